/*
 * Holds a code, a message and one charge record whose fields are all strings, money and coin
 * included, so any arithmetic on them needs parsing first.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class ChargeDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String user_id;
        public String type;
        public String oid;
        public String money;
        public String log;
        public String ctime;
        public String status;
        public String coin;
    }
}
