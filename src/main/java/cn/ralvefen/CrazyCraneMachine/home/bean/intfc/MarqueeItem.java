/*
 * Read-only view of one marquee message: a type, two users with their avatars, and the text.
 */
package cn.ralvefen.CrazyCraneMachine.home.bean.intfc;

public interface MarqueeItem {

    String getType();

    String getUser();

    String getAvatar();

    String getUser2();

    String getAvatar2();

    String getMessage();
}
