/*
 * Holds an order reply whose data carries oid, notifyurl and money, all as strings.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

public class PaypalBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String oid;
        public String notifyurl;
        public String money;
    }
}
