/*
 * Holds a String code, a message and a list of entries with money, coins, msg and url strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class GivePresentBean {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String money;
        public String coins;
        public String msg;
        public String url;
    }
}
