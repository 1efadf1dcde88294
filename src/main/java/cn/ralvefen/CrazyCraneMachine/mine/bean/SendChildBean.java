/*
 * Holds an integer code, a message and a single text payload.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class SendChildBean {

    public int code;
    public String msg;
    public String data;
}
