/*
 * Holds a code, a message and one gift with id, name, body_name, content and convert_num strings
 * and a list of image strings.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

import java.util.List;

public class GiftDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String name;
        public String body_name;
        public String content;

        public String convert_num;
        public List<String> gift_img;//gift_img是一个String类型的链表
    }
}
