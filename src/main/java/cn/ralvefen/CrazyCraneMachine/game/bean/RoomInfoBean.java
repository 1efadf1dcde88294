/*
 * Holds a room's details: machine and stream addresses, coin costs, counters, the current player,
 * the running game, the caller's place in the queue, and image URLs. Info and its nested NowUser
 * and NowGame types implement Serializable, so a room can go through Java serialization; the outer
 * wrapper with code and msg does not.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean {

    public int code;
    public String msg;
    public Info data;

    public static class Info implements Serializable {

        public String id;
        public String room_no;
        public String device_id;
        public String type_id;
        public String status;
        public String user_id;
        public String room_name;
        public String ctime;
        public String fac_id;
        public String proba_model;
        public String convert;
        /**
         * spendcoin and needcoin are ints. Most count-like fields, such as wawa_num, count and
         * claw_count, are strings and must be parsed before any arithmetic.
         */
        public int spendcoin;
        public int needcoin;
        public String audio_pull;
        public String video1_pull;
        public String video2_pull;
        public String audio_push;
        public String gifticon;
        public String giftname;
        public String wawa_num;
        public String count;
        public String zhuazhong_count;
        public String claw_count;
        public String bgmusic;
        public int is_to_chat;
        public String is_show;
        public String max_user;
        public String game_config_id;
        public NowUser now_user;
        /**
         * The two queue positions are ints, but the total queue length all_wait_num is a string.
         */
        public int my_wait_rownum;
        public int front_wait_num;
        public String all_wait_num;
        public NowGame now_game;
        public List<String> img;

        public static class NowUser implements Serializable {
            /** 正在玩的用户id */
            public String id;
            /** 正在玩的用户头像 */
            public String avatar;
            /** 正在玩的用户昵称 */
            public String user_nicename;
            /**
             * Kept separately from avatar.
             */
            public String avatar_thumb;
        }

        public static class NowGame implements Serializable {

            public String id;
            public String room_id;
            public String user_id;
            /** 游戏币 */
            public String coin;
            public String coin_sys_give;
            public String status;
            /** 游戏录像 */
            public String video;
            /**
             * Here ctime is a long, while Info.ctime is a string.
             */
            public long ctime;
            public String gametime;
            public String img;
            public String success;
            public String usetime;
            public String totals;
            public String name;
        }
    }
}
