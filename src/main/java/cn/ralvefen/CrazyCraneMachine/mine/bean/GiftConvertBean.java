/*
 * Holds an int code and a string field named mgs; it has no data field.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class GiftConvertBean {

    public int code;
    public String mgs;
}
