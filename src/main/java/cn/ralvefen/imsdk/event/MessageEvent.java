/*
 * Receives new IM messages as a process-wide singleton and rebroadcasts them to registered
 * MessageObserver instances through java.util.Observable. The constructor registers the singleton
 * with TIMManager. init adds local-storage, read-receipt and revoke-listener settings to a user
 * config. onNewMessages logs each message, reports ADMIN messages as read and notifies observers,
 * skipping ADMIN messages that were already read. onNewMessage lets callers send any message
 * through the same observers.
 */
package cn.ralvefen.imsdk.event;

import cn.ralvefen.imsdk.observer.MessageObserver;
import cn.ralvefen.imsdk.utils.TxLog;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessageEvent extends Observable implements TIMMessageListener, TIMMessageRevokedListener {

    /**
     * Peer identifier whose conversation setReadMessage treats as the system channel.
     */
    public static final String ADMIN = "wawaji";

    private static volatile MessageEvent sInstance;

    /**
     * Used only to serialize elements for the log output.
     */
    Gson mGson = new Gson();

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // The returned extension object stands in for the caller's config, so callers must keep
        // using the return value.
        TIMUserConfigMsgExt msgExt = new TIMUserConfigMsgExt(config);
        msgExt.enableStorage(false);//不在本地存储消息
        msgExt.enableReadReceipt(true);// 开启已读上报
        msgExt.setMessageRevokedListener(this);//设置消息撤回通知监听器
        return msgExt;
    }

    //-----------------单例

    public static MessageEvent getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized read see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating and registering one.
        if (sInstance == null) {
            synchronized (MessageEvent.class) {
                if (sInstance == null) {
                    sInstance = new MessageEvent();
                }
            }
        }
        return sInstance;
    }

    /**
     * Unregisters the listener added in the constructor and drops the reference; a later
     * getInstance builds and registers another instance.
     */
    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        sInstance = null;
    }

    //-----------------观察者模式

    @Override
    public synchronized void addObserver(Observer o) {
        // Rejects plain Observer instances so every update argument is a TIMMessage, which
        // MessageObserver casts without checking.
        if (!(o instanceof MessageObserver))
            throw new IllegalArgumentException("只允许MessageObserver");
        super.addObserver(o);
    }

    public void addMessageObserver(MessageObserver observer) {
        addObserver(observer);
    }

    public void deleteMessageObserver(MessageObserver observer) {
        deleteObserver(observer);
    }

    public void clearMessageObservers() {
        deleteObservers();
    }

    //-----------------消息接收

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            log(msg);

            // For example, an unread message from ADMIN is reported read and still delivered,
            // while an already read one is skipped; messages from any other peer are always
            // delivered.
            if (setReadMessage(msg))
                continue;
            // setChanged is needed before each notifyObservers call, otherwise Observable sends
            // nothing.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }

    private void log(TIMMessage msg) {
        //消息的内容是消息元素数组，从0开始
        long elemCount = msg.getElementCount();
        // Messages with no elements produce no log lines.
        if (elemCount < 1)
            return;

        TIMConversation conversation = msg.getConversation();//获取消息所在会话
        for (int i = 0; i < elemCount; ++i) {
            TIMElem elem = msg.getElement(i);

            TxLog.w("MESSAGE_EVNET", "收到消息,type=" + elem.getType() + ",from=" + conversation.getPeer() + ",消息体=" + mGson.toJson(elem));
        }
    }

    /**
     * 将系统消息设置为已读
     *
     * @return msg是否已读
     */
    public boolean setReadMessage(TIMMessage msg) {
        TIMConversation conversation = msg.getConversation();
        if (ADMIN.equals(conversation.getPeer())) {//系统消息
            TIMMessageExt msgExt = new TIMMessageExt(msg);
            // The read flag is captured before the read report, so the return value reflects the
            // state on arrival.
            boolean read = msgExt.isRead();//msg 是否已读
            TxLog.w("设置消息已读,seq=" + msg.getSeq() + ",time=" + msg.timestamp() + ",read=" + read);
            TIMConversationExt conExt = new TIMConversationExt(conversation);//获取会话扩展实例
            //上报消息已读，不关心回调结果
            conExt.setReadMessage(msg, null);
            return read;
        }
        return false;
    }

    //----------------msg send

    /**
     * 将一条消息分发给所有观察者
     *
     * @param msg
     */
    public void onNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
    }
}
