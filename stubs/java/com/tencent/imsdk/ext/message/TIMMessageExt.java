/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk.ext.message 3.x): read state
 * of a message (see TIMConversationExt).
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    /** True once a read report covered this message. */
    public boolean isRead() {
        return TIMConversationExt.isRead(msg);
    }
}
