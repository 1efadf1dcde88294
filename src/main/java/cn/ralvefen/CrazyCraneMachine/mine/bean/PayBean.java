/*
 * Holds a code, a message and a list of entries, each with an id and a paytype string.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class PayBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String paytype;
    }
}
