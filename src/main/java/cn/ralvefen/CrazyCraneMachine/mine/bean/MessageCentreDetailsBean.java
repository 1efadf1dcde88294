/*
 * Holds one notice with the summary fields of MessageCenterBean's entries, minus status_name and
 * plus the full content string.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class MessageCentreDetailsBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String notice_id;
        public String user_id;
        public String title;
        public String status;
        public String content;
        public String ctime;

        public String desc;
    }
}
