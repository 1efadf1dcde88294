/*
 * Adapts java.util.Observer to a typed callback by casting each update argument to TIMMessage.
 */
package cn.ralvefen.imsdk.observer;

import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public abstract class MessageObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        onNewMessages((TIMMessage) arg);
    }

    public abstract void onNewMessages(TIMMessage msg);

}
