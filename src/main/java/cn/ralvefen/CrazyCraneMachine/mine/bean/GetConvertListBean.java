/*
 * Holds a message and a list of conversion entries; code is a String here rather than an int.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class GetConvertListBean {

    public String code;
    public String msg;
    public List<DataBean> data;

    /**
     * Every field is a string except data_type, an int that is 0 when not set. body lists entries
     * with body_name, body_num and body_id strings.
     */
    public static class DataBean {

        public String name;
        public String img;
        public String type;
        public String user_id;
        public String id;
        public String ctime;
        public String gift_id;
        public String number;
        public String coin;
        public int data_type;

        public String num;
        public String score;

        public List<BodyBean> body;


        public static class BodyBean {

            public String body_name;
            public String body_num;
            public String body_id;
        }
    }
}
