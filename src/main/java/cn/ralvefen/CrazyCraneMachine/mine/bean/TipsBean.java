/*
 * Holds a text code, the message and one text payload.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class TipsBean {

    public String code;

    /**
     * 操作消息
     */
    public String msg;

    public String data;
}
