/*
 * Holds the home slide list: data wraps slide, whose entries hold picture, link and text strings.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 首页热门的bean信息
 */
public  class HomeHotBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<SlideBean> slide;

        /**
         * Serializable, so a whole slide can be put into an Intent or Bundle.
         */
        public static class SlideBean implements Serializable {

            public String slide_pic;
            public String slide_url;
            public String slide_content;
        }
    }
}
