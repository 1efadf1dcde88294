/*
 * Holds a code, a message and one data object with a pic string and a content string.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class KnowBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String pic;
        public String content;
    }
}
