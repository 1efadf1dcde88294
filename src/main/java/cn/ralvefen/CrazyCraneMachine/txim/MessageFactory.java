package cn.ralvefen.CrazyCraneMachine.txim;

import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * Packs a TextMsg into an IM text element as JSON, and unpacks it again.
 */
public class MessageFactory {
    private static final Gson GSON = new Gson();

    public static TIMMessage makeTextMessage(TextMsg textMsg) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(GSON.toJson(textMsg));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return message;
    }

    /**
     * Returns null for an element that is not text or whose text is not a TextMsg JSON object.
     */
    public static TextMsg unzipText(TIMElem elem) {
        if (!(elem instanceof TIMTextElem)) {
            return null;
        }
        String text = ((TIMTextElem) elem).getText();
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            return GSON.fromJson(text, TextMsg.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
