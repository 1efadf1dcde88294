/*
 * Holds an integer code, a message and one text payload.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class UserAgreementBean {

    public int code;
    public String msg;
    public String data;
}
