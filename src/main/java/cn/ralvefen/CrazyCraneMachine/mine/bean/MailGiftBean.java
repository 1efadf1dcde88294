/*
 * Holds a code, a message and data as a plain string.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class MailGiftBean {

    public int code;
    public String msg;
    public String data;

}
