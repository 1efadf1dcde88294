/*
 * Holds a code, a message and a list of game records, each with the same fields as
 * GameRecordDetailBean's data except video.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class GameRecordListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String user_id;
        public String room_id;
        public String hid;
        public String name;
        public String img;
        public String success;
        public String ctime;
    }
}
