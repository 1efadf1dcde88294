/*
 * A notice entry read through MarqueeItem, which takes its type, two avatars, two user names and
 * message from here.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean;

import cn.ralvefen.CrazyCraneMachine.home.bean.intfc.MarqueeItem;

public class NewNotice implements MarqueeItem {

    public String notice_id;
    public String user_id;
    public String avatar_thumb;
    public String avatar_thumb2;
    public String user;
    public String user2;
    public String type;
    public String status;
    public String status_name;
    public String title;
    public String content;
    public String to_user_id;
    public String desc;
    public long ctime;

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getAvatar() {
        return avatar_thumb;
    }

    /**
     * The message is content; title, desc and status_name are not exposed through MarqueeItem.
     */
    @Override
    public String getMessage() {
        return content;
    }

    @Override
    public String getAvatar2() {
        return avatar_thumb2;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public String getUser2() {
        return user2;
    }

}
