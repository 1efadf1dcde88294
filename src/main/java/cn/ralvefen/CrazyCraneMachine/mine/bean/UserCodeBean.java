/*
 * Holds an integer code, a message and a nested object with str and loginbonus text fields.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class UserCodeBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String str;
        public String loginbonus;
    }
}
