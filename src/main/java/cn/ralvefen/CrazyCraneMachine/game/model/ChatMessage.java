package cn.ralvefen.CrazyCraneMachine.game.model;

import cn.ralvefen.CrazyCraneMachine.game.model.intfc.MessageItem;

/**
 * 聊天消息: one line of the room chat; me marks a message sent by this user.
 */
public class ChatMessage implements MessageItem {
    private String name;
    private boolean me;
    private String message;

    public ChatMessage() {
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
