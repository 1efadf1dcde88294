/*
 * Holds a code, a message and a list of items, each with an id, a text and an isSelect flag that
 * starts false.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class AppealListBean {

    public int code;
    public String msg;
    public List<DataBean> data;



    public static class DataBean {

        public String id;

        public String text;

        public boolean isSelect=false;

    }
}
