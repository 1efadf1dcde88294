/*
 * Holds the payment parameters returned under data, all kept as strings, timestamp included.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import com.google.gson.annotations.SerializedName;

public class WxPaybean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String noncestr;
        /**
         * package is a Java keyword, so Gson maps that JSON key to packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String paySign;
        public String partnerid;
        public String prepayid;
        public String timestamp;
    }
}
