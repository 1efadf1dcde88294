/*
 * Splits each received message into its elements and calls onNewTIMElem once per element in index
 * order, passing the element type alongside; a message with no elements produces no calls.
 */
package cn.ralvefen.imsdk.observer;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

public abstract class TIMElemObserver extends MessageObserver {

    @Override
    public void onNewMessages(TIMMessage msg) {
        long elemCount = msg.getElementCount();
        if (elemCount > 0) {
            for (int i = 0; i < elemCount; ++i) {
                TIMElem elem = msg.getElement(i);
                onNewTIMElem(msg, elem.getType(), elem);
            }
        }
    }

    public abstract void onNewTIMElem(TIMMessage msg, TIMElemType type, TIMElem elem);
}
