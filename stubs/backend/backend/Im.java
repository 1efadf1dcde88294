// Stand-in for the backend's side of the IM service (the server's "send a message" calls): a
// TextMsg as the app reads it (one text element holding JSON whose keys are TextMsg's field names,
// see txim.MessageFactory) pushed through the IM stand-in's server-side hook TIMManager.pushMessage.
package backend;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

final class Im {
    /** The system account the backend sends as (MessageEvent.ADMIN in the app). */
    static final String ADMIN = "wawaji";
    private static final Gson GSON = new Gson();

    private Im() {
    }

    /** A TextMsg from fields given as key, value, key, value... (type first: an int). */
    static TIMMessage textMsg(Object... keysAndValues) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(GSON.toJson(BackendStandIn.map(keysAndValues)));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    /** Into a group (a room's group id is the room id); false when the app's user is not in it. */
    static boolean toGroup(String groupId, Object... keysAndValues) {
        return TIMManager.getInstance().pushMessage(TIMConversationType.Group, groupId, ADMIN, textMsg(keysAndValues));
    }

    /**
     * To the lobby: every logged-in user gets the system account's messages (C2C from ADMIN; the
     * app reads them on every screen, whatever group it is in); false when nobody is logged in.
     */
    static boolean toLobby(Object... keysAndValues) {
        return TIMManager.getInstance().pushMessage(TIMConversationType.C2C, ADMIN, ADMIN, textMsg(keysAndValues));
    }
}
