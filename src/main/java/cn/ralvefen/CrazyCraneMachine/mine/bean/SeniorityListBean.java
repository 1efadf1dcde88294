package cn.ralvefen.CrazyCraneMachine.mine.bean;

/**
 * Which ranking tabs are open (returnRankStatus). Like SeniorityBean it answers with status and
 * result; a tab whose value is "2" is hidden.
 */
public class SeniorityListBean {

    public int status;
    public String msg;
    public DataBean result;

    public static class DataBean {

        public String all_rank;
        public String monthly_rankings;
        public String weekly_charts;
    }
}
