/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk.ext.message 3.x): read reports
 * of a conversation. A read report marks the message and every earlier one (lower seq) of its
 * conversation as read; TIMMessageExt.isRead answers from it.
 */
package com.tencent.imsdk.ext.message;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;
import java.util.WeakHashMap;

public class TIMConversationExt {
    // highest read seq per conversation
    private static final Map<TIMConversation, Long> readSeqs = new WeakHashMap<>();

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Marks msg and the earlier messages as read; the callback (may be null) follows on the main thread. */
    public void setReadMessage(TIMMessage msg, final TIMCallBack callback) {
        synchronized (readSeqs) {
            Long readSeq = readSeqs.get(conversation);
            if (readSeq == null || readSeq < msg.getSeq()) {
                readSeqs.put(conversation, msg.getSeq());
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static boolean isRead(TIMMessage msg) {
        synchronized (readSeqs) {
            Long readSeq = readSeqs.get(msg.getConversation());
            return readSeq != null && msg.getSeq() > 0 && msg.getSeq() <= readSeq;
        }
    }
}
