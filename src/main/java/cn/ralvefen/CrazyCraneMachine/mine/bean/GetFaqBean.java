/*
 * Holds a code, a message and data as a single string rather than an object.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class GetFaqBean {

    public int code;
    public String msg;
    public String data;
}
