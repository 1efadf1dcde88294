/*
 * Holds a code, a message and one data object with two image strings, avatar_thumb and avatar.
 */
package cn.ralvefen.CrazyCraneMachine.mine.bean;

public class GetHeadingBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String avatar_thumb;
        public String avatar;
    }
}
