/*
 * Holds a code, a message and a list of notice summaries with notice_id, user_id, title, status,
 * status_name, desc and ctime strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class MessageCenterBean {

    public int code;
    public List<DataBean> data;
    public String msg;

    public static class DataBean {

        public String notice_id;
        public String user_id;
        public String title;
        public String status;
        public String status_name;


        public String desc;
        public String ctime;
    }
}
