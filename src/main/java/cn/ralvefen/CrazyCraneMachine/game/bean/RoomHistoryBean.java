/*
 * Wraps a status code, a message and a list of catch records for a room. Each record exposes its
 * avatar thumbnail, nickname, ctime and video through RecentCatchItem, so RecentCatchAdapter can
 * display it.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean;

import cn.ralvefen.CrazyCraneMachine.game.bean.intfc.RecentCatchItem;

import java.util.List;

public class RoomHistoryBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements RecentCatchItem {

        public String hid;
        public String room_id;
        public String user_id;
        public String img;
        public String video;
        /**
         * getCatchTime returns this value, and RecentCatchAdapter subtracts it from the current
         * time in seconds.
         */
        public long ctime;
        public String passtime;
        public String user_nicename;
        public String avatar_thumb;
        public int success;

        @Override
        public String getAvatar() {
            return avatar_thumb;
        }

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public long getCatchTime() {
            return ctime;
        }

        @Override
        public String getVideoUrl() {
            return video;
        }
    }
}
