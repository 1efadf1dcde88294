/*
 * Holds a code, a message and one game record with user, room, name, image, success and time
 * strings, plus a video string that GameRecordListBean's entries lack.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class GameRecordDetailBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public String user_id;
        public String room_id;
        public String hid;
        public String name;
        public String img;
        public String success;
        public String ctime;
        public String video;
    }
}
