/*
 * Holds a code, a message and one gift record with its id, name, image, convert_num, user_id and a
 * list of body entries.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class BodyNumListBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public String convert_num;
        public String gfit_img;
        public String gfit_name;

        public String gfit_id;

        public String user_id;

        public List<BodyBean> body;

        /**
         * Each body entry carries its name, image and id as strings and two int counters, count
         * and checkCount, both 0 until set.
         */
        public static class BodyBean {

            public String body_name;
            public String body_img;
            public String body_id;

            public int count;
            public int checkCount;
        }
    }
}
