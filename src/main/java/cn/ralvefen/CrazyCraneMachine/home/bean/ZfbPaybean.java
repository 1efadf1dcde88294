/*
 * Holds a single paycode string under data, beside code and msg.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

public  class ZfbPaybean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String paycode;
    }
}
