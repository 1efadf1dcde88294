/*
 * Holds a code, a message and a list of items with gift, status, needcoin and video strings.
 * is_receive is an int here, unlike the String in MyChildDetailBean.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class MyChildItemBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ctime;
        public String w_id;
        public String gifticon;
        public String giftname;
        public String status;
        public String needcoin;
        public int is_receive;
        public String video;
    }
}
