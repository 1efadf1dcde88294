/*
 * Holds a code, a message and one large user record made of many profile and account strings, a
 * nested user_setting object and several int counters.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class GetInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Nearly every field is a String, even values such as coin, level or score, so arithmetic on
     * them needs parsing first. The int fields are isvip, coin_bill_count, gift_count, wawa_count,
     * lives and noread, and they read 0 when not set.
     */
    public static class DataBean {

        public String id;
        public String user_login;
        public String user_pass;
        public String user_nicename;
        public String user_email;
        public String sex;
        public String birthday;
        public String city;
        public String avatar;
        public String avatar_thumb;
        public String user_url;
        public String create_time;
        public String user_activation_key;
        public String last_login_ip;
        public String last_login_time;
        public String user_status;
        public String score;
        public String user_type;
        public String signature;
        public String coin;
        public String follows;
        public String fans;
        public String province;
        public String consumption;
        public String votes;
        public String login_type;
        public String recommendorderby;
        public String isrecommend;
        public String ishot;
        public String bonus_time;
        public String iszombiep;
        public String authorlevel;
        public String level;
        public String iszombie;
        public String issuper;
        public String votestotal;
        public String giftcount;
        public String isauth;
        public String mobile;
        public int isvip;
        public String expiretime;
        public String bonus_day;
        public String claw;
        public String recharge_level;
        public String is_code;
        public String input_code;
        public String last_active_time;
        public String strong;
        public String gifttotal;
        public String isrecord;
        public String weixin;
        public String coin_sys_give;
        public String token;
        public String openid;
        public int coin_bill_count;
        /**
         * A nested object that stays null when not set, so reading yx, lan or bgmusic needs a null
         * check first.
         */
        public UserSettingBean user_setting;
        public int gift_count;
        public int wawa_count;
        public int lives;
        public int noread;

        /**
         * Holds three strings: yx, lan and bgmusic.
         */
        public static class UserSettingBean {

            public String yx;
            public String lan;
            public String bgmusic;
        }
    }
}
