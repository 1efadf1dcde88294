/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): a message, a list of
 * elements. Sender, conversation, seq and timestamp are stamped when it is sent
 * (TIMConversation.sendMessage) or pushed by the server side (TIMManager.pushMessage).
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    // a message not sent or received yet belongs to no conversation
    private TIMConversation conversation = new TIMConversation(TIMConversationType.Invalid, "");
    private long seq;
    private long timestamp;

    public TIMMessage() {
    }

    /** @return 0 when added, 1 for a null element */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    /** The sender's identifier; empty before the message is sent or received. */
    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile(sender);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getSeq() {
        return seq;
    }

    /** Seconds since the epoch; 0 before the message is sent or received. */
    public long timestamp() {
        return timestamp;
    }

    /** A message already stamped in this conversation keeps its stamp (it is delivered again as it was). */
    void stamp(TIMConversation conversation, String sender) {
        if (this.conversation == conversation && seq > 0) {
            return;
        }
        this.conversation = conversation;
        this.sender = sender;
        this.seq = conversation.nextSeq();
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
