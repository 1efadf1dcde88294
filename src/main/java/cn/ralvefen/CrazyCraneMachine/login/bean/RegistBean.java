/*
 * Mirrors a nested reply: an int status code and a message, then a data object that describes one
 * user entirely in strings, which in turn holds a settings object of three ints. Gson-style or
 * similar mapping can fill it by matching the public field names, so each name must match its
 * payload key exactly.
 */
package cn.ralvefen.CrazyCraneMachine.login.bean;

public class RegistBean {

    /**
     * This code is an int, unlike the string code kept in AppUrlBean.
     */
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Every user attribute is a String, numeric-looking ones such as score and coin included, so
     * callers must parse them before doing arithmetic.
     */
    public static class DataBean {

        public String id;
        public String user_login;
        public String user_pass;
        public String user_nicename;
        public String sex;
        public String birthday;
        public String user_url;
        public String avatar;
        public String signature;
        public String last_login_ip;
        public String last_login_time;
        public String create_time;
        public String user_activation_key;
        public String user_status;
        public String score;
        public String coin;
        public String isauth;
        public String user_type;
        public String consumption;
        public String votestotal;
        public String province;
        public String city;
        public String weixin;
        public String issuper;
        public String ishot;
        public String isrecommend;
        public String iszombie;
        public String recommendorderby;
        public String mobile;
        public String giftcount;
        public String gifttotal;
        public String bonus_day;
        public String avatar_thumb;
        public String expiretime;
        public String iszombiep;
        public String openid;
        public String login_type;
        public String token;
        public String user_email;
        public String votes;
        public String bonus_time;
        public String isrecord;

        /**
         * The only nested object in the user data; it holds int values rather than strings.
         */
        public UserSettingBean user_setting;

        public static class UserSettingBean {
            public int bgmusic;
            public int yx;
            public int lan;
        }
    }
}
