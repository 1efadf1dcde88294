/*
 * Holds a code, a message and a list of entries with id, name, img, type and ctime strings, each
 * with an isCheck boolean that starts false.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class ConvertListBean {

    public int code;
    public String msg;
    public List<DataBean> data;
    public static class DataBean {

        public String id;
        public String user_id;
        public String gift_id;
        public String name;
        public String img;
        public String type;
        public String ctime;

        public boolean isCheck;
    }
}
