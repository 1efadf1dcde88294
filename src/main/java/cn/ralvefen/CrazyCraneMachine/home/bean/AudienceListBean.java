/*
 * Holds viewer entries with a total count. Each entry gives its avatar to AudienceLayout through
 * AudienceItem.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import cn.ralvefen.CrazyCraneMachine.home.widget.AudienceLayout;

import java.util.List;

public class AudienceListBean {

    public int code;
    public String msg;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements AudienceLayout.AudienceItem {

        public String user_id;
        public String user_nicename;
        public String avatar;
        /**
         * UserlistAdapter treats this as seconds and subtracts it from the current time in
         * seconds.
         */
        public long ctime;
        public String video;

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
