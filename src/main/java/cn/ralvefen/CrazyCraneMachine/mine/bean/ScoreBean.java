/*
 * Holds a text code, a message and a list of entries with id, score, num and coin, all as strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class ScoreBean {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String score;
        public String num;
        public String coin;
    }
}
