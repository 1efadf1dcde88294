/*
 * Holds a code, a message and a list of waybill entries, each with shipping and address strings
 * and a list of goods lines.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class AllWayBillBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Only waybill_id, status and goods have accessors, but every field, those three included, is
     * also public, so both routes read the same value.
     */
    public static class DataBean{

        public String getWaybill_id() {
            return waybill_id;
        }

        public void setWaybill_id(String waybill_id) {
            this.waybill_id = waybill_id;
        }

        public String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String waybill_id;
        public String waybillno;
        public String kdno;
        public String kdname;
        public String fhtime;
        public String ctime;
        public String addr;
        public String addr_info;
        public String shtime;
        public String remark;
        public List<GoodsBean> goods;

        public String uname;
        public String phone;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line: its name and an int quantity that is 0 when not set.
         */
        public static class GoodsBean {
            public String name;
            public int num;
        }
    }
}
