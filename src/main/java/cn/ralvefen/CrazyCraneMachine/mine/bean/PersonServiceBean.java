/*
 * Holds a code, a message and a list of entries, each with id, coin and content strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class PersonServiceBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String coin;
        public String content;
    }
}
