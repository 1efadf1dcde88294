/*
 * Narrows the IM element callbacks down to text elements. Each one is converted into a TextMsg
 * through MessageFactory.unzipText and handed, with its TIMMessage, to the subclass's
 * onNewTextMsg. Elements of any other type are ignored.
 */
package cn.ralvefen.CrazyCraneMachine.txim.observer;

import cn.ralvefen.CrazyCraneMachine.txim.MessageFactory;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.imsdk.observer.TIMElemObserver;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

/**
* 文本消息的观察者
*/
public abstract class TextMsgObserver extends TIMElemObserver {
    @Override
    public void onNewTIMElem(TIMMessage message, TIMElemType timElemType, TIMElem timElem) {
        if (timElemType == TIMElemType.Text) {
            TextMsg textMsg = MessageFactory.unzipText(timElem);
            // A null result means the element could not be turned into a TextMsg. It is dropped
            // without calling the subclass.
            if (textMsg == null) {
                return;
            }
            onNewTextMsg(message, textMsg);
        }
    }

    /**
     * Called only with a non-null TextMsg taken from a text element.
     */
    public abstract void onNewTextMsg(TIMMessage message, TextMsg textMsg);
}
