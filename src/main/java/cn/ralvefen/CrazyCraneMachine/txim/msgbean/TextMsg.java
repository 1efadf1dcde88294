/*
 * Carries one text-type instant message as a flat set of public fields, where the integer type
 * code decides which of the other fields are meaningful. Static factories build the outgoing chat,
 * player-join, appointment and enter/leave messages by setting the type and only the fields that
 * kind needs, leaving the rest null. getNickName picks the nickname field by type, and toString
 * prints a subset of the fields for logging.
 */
package cn.ralvefen.CrazyCraneMachine.txim.msgbean;

import cn.ralvefen.CrazyCraneMachine.home.bean.NewNotice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文本类型的消息
 */
public class TextMsg {

    /**
     * The type codes are not contiguous (5 jumps to 10, then 11, 12, 15, 16 and 18), so a new code
     * must not reuse any of these values.
     */
    public static final int TYPE_CHAT = 1;
    /**
     * 广播玩家进入房间
     */
    public static final int TYPE_PLAYER = 2;
    /**
     * 单独发给自己的,进入房间成功
     */
    public static final int TYPE_ENTER_ROOM = 3;
    /**
     * 单独发给自己的,离开房间成功
     */
    public static final int TYPE_LEAVE_ROOM = 4;
    /**
     * 预约房间
     */
    public static final int TYPE_APPOINT_GAME = 5;
    /**
     * 发送给房主,控制娃娃机
     */
    public static final int TYPE_CONTROL = 10;
    public static final int TYPE_MY_GAME = 11;
    /**
     * 发放广告
     */
    public static final int TYPE_NOTICE = 12;
    /**
     * 封号
     */
    public static final int TYPE_BLOCK = 16;

    /**
     * 麦序列表
     */
    public static final int TYPE_ROOM_QUEUE = 18;
    /**
     * 房间状态
     */
    public static final int TYPE_ROOM_STATUS = 15;

    /**
     * Kept only in source, so it documents which int parameters should hold a TYPE_ constant, but
     * nothing at runtime checks the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Compared against the TYPE_ constants to decide which of the fields below hold data.
     */
    public int type;
    public String success;
    public String name;
    public String room_ids;//预约房间的id,逗号隔开

    public NewNotice new_notice;  //公告
    public String avatar;
    public String message;
    public String room_id;
    public String game_id;
    public String user_id;
    public String room_nums;//预约房间的数量
    public String status;   //状态
    public String user_nicename;//封号时用户名

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants, until a caller sets it.
     */
    public TextMsg() {
    }

    public TextMsg(@Type int type) {
        this.type = type;
    }

    public static TextMsg newChatText(String userId, String name, String msg) {
        TextMsg textMsg = new TextMsg(TYPE_CHAT);
        textMsg.user_id = userId;
        textMsg.name = name;
        textMsg.message = msg;
        return textMsg;
    }

    public static TextMsg newPlayerText(String userId, String gameId, String name, String avatar) {
        TextMsg textMsg = new TextMsg(TYPE_PLAYER);
        textMsg.user_id = userId;
        textMsg.game_id = gameId;
        textMsg.name = name;
        textMsg.avatar = avatar;
        return textMsg;
    }

    /**
     * 新增预约房间
     */
    public static TextMsg newAppointGameText(String userId,String roomId) {

        TextMsg textMsg = new TextMsg(TYPE_APPOINT_GAME);
        textMsg.user_id = userId;
        textMsg.room_id = roomId;
        return textMsg;
    }

    public static TextMsg newEnterLeaveRoomText(boolean isEnter, String userId) {
        // True gives TYPE_ENTER_ROOM (3) and false gives TYPE_LEAVE_ROOM (4). Only user_id is set
        // besides the type.
        TextMsg textMsg = new TextMsg(isEnter ? TYPE_ENTER_ROOM : TYPE_LEAVE_ROOM);
        textMsg.user_id = userId;
        return textMsg;
    }

    /**
     * 获取用户的昵称
     */
    public String getNickName() {
        // Control messages carry the nickname in user_nicename, and every other type uses name.
        // For example, a TYPE_CHAT message built by newChatText returns its name argument.
        if (type == TextMsg.TYPE_CONTROL) {
            return user_nicename;
        } else {
            return name;
        }
    }

    @Override
    public String toString() {
        // room_ids, room_nums, status and user_nicename are not included, so those fields never
        // appear in this output.
        return "TextMsg{" +
                "type=" + type +
                ", success=" + success +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", message='" + message + '\'' +
                ", room_id='" + room_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", new_notice=" + new_notice +
                '}';
    }
}
