/*
 * Holds a list of a user's gift items, each with icon, name, id, creation time, status, video
 * string, receive flag and coin cost.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.util.List;

/**
 * Describe: 获取用户娃娃
 */
public  class AudienceWawaBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String gifticon;
        public String w_id;
        public String giftname;
        public long ctime;
        public int status;
        public String video;
        public int is_receive;
        public int needcoin;
    }
}
