/*
 * Holds a reply with an integer code, a message and a list of users, each carrying id, nickname,
 * time and avatar as text.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class SameGfitListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String user_id;
        public String user_nicename;
        public String ctime;
        public String avatar;
    }
}
