/*
 * Holds a code, a message and a list of entries with total, gifticon, giftname, needcoin and
 * wawa_id strings, plus an int checkCount that starts at 0.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class DialogExchangeGiftBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String total;
        public String gifticon;
        public String giftname;
        public String needcoin;
        public String wawa_id;
        public int checkCount;
    }
}
