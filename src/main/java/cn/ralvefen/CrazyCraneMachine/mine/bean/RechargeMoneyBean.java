/*
 * Holds a code, a message, a paystatus int, a params string and a DataBean of payment parameters.
 * The outer fields are private and reached through getters and setters, and both levels have
 * toString methods that print every field.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import com.google.gson.annotations.SerializedName;

public class RechargeMoneyBean {

    private int code;
    private String msg;
    private DataBean data;
    private int paystatus;
    private String params;

    public int getCode() {
        return code;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through DataBean.toString, or as "null" when data is not set, and wraps msg and
     * params in single quotes.
     */
    @Override
    public String toString() {
        return "RechargeMoneyBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", paystatus=" + paystatus +
                ", params='" + params + '\'' +
                '}';
    }

    /**
     * The payment parameters are all public strings, timestamp included, so no number conversion
     * happens on them.
     */
    public static class DataBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Gson reads and writes this field under the JSON key "package", which cannot be a Java
         * field name because it is a keyword.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String paySign;

        @Override
        public String toString() {
            return "DataBean{" +
                    "appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", packageX='" + packageX + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", paySign='" + paySign + '\'' +
                    '}';
        }
    }
}
