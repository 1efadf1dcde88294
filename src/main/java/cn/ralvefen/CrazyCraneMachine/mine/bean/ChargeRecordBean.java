/*
 * Has the same record fields as ChargeDetailsBean's data, but here data is a list, so one object
 * can carry many records.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class ChargeRecordBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String user_id;
        public String type;
        public String oid;
        public String money;
        public String log;
        public String ctime;
        public String status;
        public String coin;
    }
}
