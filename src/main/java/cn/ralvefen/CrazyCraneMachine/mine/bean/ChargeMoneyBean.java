/*
 * Holds a code, a message and one data object with a coin string, a user_id, a firstgive entry and
 * two lists of charge options, presenter and charge.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class ChargeMoneyBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String coin;
        public String user_id;

        public FirstgiveBean firstgive;

        public List<PresenterBean> presenter;

        public List<ChargeBean> charge;

        /**
         * Presenter options keep give_coin as a String, unlike ChargeBean where it is an int, and
         * they also carry img, name and number.
         */
        public static class PresenterBean {
            public String charge_id;
            public String img;
            public String name;
            public String number;
            public String money;
            public String bodyCoin;
            public String claw;
            public String give_coin;

        }

        public static class ChargeBean {

            public String charge_id;
            public String money;
            public String bodycoin;
            public String claw;
            public int give_coin;
        }

        /**
         * Carries money and firstgive as two strings.
         */
        public static class FirstgiveBean {

            public String money;
            public String firstgive;

        }
    }
}
