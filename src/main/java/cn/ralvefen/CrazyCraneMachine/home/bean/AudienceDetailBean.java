/*
 * Holds one viewer's detail reply: code and msg beside a single data object with id, nickname,
 * avatar, sex and three integer totals.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

/**
 * Describe:观众详情信息
 */
public  class AudienceDetailBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String user_id;
        public String user_nicename;
        public String avatar;
        public int ztotal;
        public int gtotal;
        public String sex;
        public int total;
    }
}
