/*
 * Holds one user's full account record under data: profile fields, login and activation values,
 * coin and level figures, the tim_uid, tim_pwd and user_sig strings, and a nested user_setting
 * object. Almost every field is a String, including numeric-looking ones such as coin, score and
 * level, so readers must parse them. Only isvip is an int.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

public  class FuckTheBodyBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String user_login;
        public String user_nicename;
        public String user_email;
        public String sex;
        public String birthday;
        public String signature;
        public String avatar;
        public String avatar_thumb;
        public String last_login_ip;
        public String last_login_time;
        public String create_time;
        public String user_activation_key;
        public String score;
        public String city;
        public String weixin;
        public String mobile;
        public String issuper;
        public String coin;
        public String tim_uid;
        public String tim_pwd;
        public String user_type;
        public String token;
        public int isvip;
        public String isauth;
        public String gifttotal;
        public String last_active_time;
        public String votestotal;
        public String iszombie;
        public String iszombiep;
        public String recommendorderby;
        public String level;
        public String strong;
        public String isrecommend;
        public String votes;
        public String invit_switch;
        public String identifier;
        public String giftcount;
        public String expiretime;
        public String isrecord;
        public String coin_sys_give;
        public String claw;
        public String claw_give_time;
        public String province;
        public String is_code;
        public String openid;
        public String login_type;
        public String ishot;
        public String user_url;
        public String bonus_time;
        public String bonus_day;
        /**
         * Stays null until something fills it in, so code that reads it should check for null
         * first.
         */
        public UserSettingBean user_setting;
        public String pid;
        public String user_sig;

        /**
         * The settings bgmusic, yx and lan are Strings, so any on/off meaning is decided by the
         * code that reads them.
         */
        public static class UserSettingBean {

            public String bgmusic;
            public String yx;
            public String lan;
        }
    }
}
