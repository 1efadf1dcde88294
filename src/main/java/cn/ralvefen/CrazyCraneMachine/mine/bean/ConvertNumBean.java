/*
 * Holds a code, a message and one record with avatar, id, name and sex strings and two int counts,
 * body_num and number.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class ConvertNumBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String avatar;
        public String id;
        public String name;
        public int body_num;
        public int number;
        public String sex;
    }
}
