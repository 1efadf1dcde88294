/*
 * Holds a code, a message and one data object with a coin string and a list of bill entries.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class MyBillBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String coin;
        public List<ListBean> list;

        /**
         * Every entry field is a string except givecoin, an int that reads 0 when not set.
         */
        public static class ListBean {

            public String id;
            public String uid;
            public String totalcoin;
            public String giftid;
            public String giftcount;
            public String showid;
            public String type;
            public String action;
            public String realmoney;
            public int givecoin;
            public String givemoney;
            public String addtime;
            public String actiontitle;
            public String touid;
            public String room_id;
        }
    }
}
