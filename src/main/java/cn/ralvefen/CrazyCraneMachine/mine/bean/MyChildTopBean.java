/*
 * Holds a code, a message and one summary with user, avatar, sex and level strings, plus three
 * totals, total, ztotal and gtotal, also stored as strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class MyChildTopBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public String user_nicename;
        public String avatar;
        public String total;
        public String ztotal;
        public String gtotal;
        public String sex;
        public String recharge_level;

    }
}
