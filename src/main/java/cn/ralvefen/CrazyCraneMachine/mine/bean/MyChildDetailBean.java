/*
 * Holds a code, a message and one item with gift, status, express, is_receive and other strings,
 * an int nums and a nested source object.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class MyChildDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String gifticon;
        public String giftname;
        public String status;
        public String remarks;
        public String ex_num;
        public String ctime;
        public String express;
        public String msg;
        public String is_receive;
        public String ori_id;
        public int nums;
        public SourceBean source;

        /**
         * Holds uid, user_nicename and avatar_thumb. The source field stays null when absent, so
         * read these only after a null check.
         */
        public static class SourceBean {

            public String uid;
            public String user_nicename;
            public String avatar_thumb;
        }
    }
}
