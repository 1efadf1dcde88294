/*
 * Holds a list of items, each with icon, name, a String count called total, an int checkCount and
 * wawa_id.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.util.List;

public class CansendBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String gifticon;
        public String giftname;
        public String total;//在对应直播间中数量
        public int checkCount;
        public String wawa_id;
    }
}
