/*
 * Holds a text code, a message and a single text payload.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class SignBean {

    public String code;
    public String msg;
    public String data;
}
