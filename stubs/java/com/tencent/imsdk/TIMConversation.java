/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): a conversation with a
 * peer (the other user for C2C, the group id for Group). Got from TIMManager.getConversation, one
 * object per type and peer.
 */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private long lastSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Sends as the logged-in user: the message gets its sender, seq, timestamp and this
     * conversation, then callback.onSuccess(msg) follows on the main thread. Fails (onError) when
     * nobody is logged in, or for a group the user has not joined. Like the SDK, the sender's own
     * message listeners do not get the message back.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    synchronized long nextSeq() {
        return ++lastSeq;
    }
}
