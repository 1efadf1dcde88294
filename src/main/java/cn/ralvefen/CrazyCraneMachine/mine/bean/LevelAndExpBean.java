/*
 * Holds a String code, a message and a recharge_level string with two float values,
 * recharge_level_exp and diff_exp, that read 0 when not set.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class LevelAndExpBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String recharge_level;
        public float recharge_level_exp;
        public float diff_exp;
    }
}
