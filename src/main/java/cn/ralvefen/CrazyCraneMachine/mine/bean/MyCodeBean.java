/*
 * Holds a code, a message and a DataBeanX wrapper with a text, a score string and an inner list of
 * records.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class MyCodeBean {

    public int code;
    public String msg;
    public DataBeanX data;

    public static class DataBeanX {

        public String text;
        public String score;
        public List<DataBean> data;

        /**
         * Each inner record keeps score as an int, while the wrapper's score is a String.
         */
        public static class DataBean {

            public String id;
            public String user_id;
            public int score;
            public String type;
            public String ctime;
        }
    }
}
