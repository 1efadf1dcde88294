package cn.ralvefen.CrazyCraneMachine.txim.manager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

/**
 * Joins and leaves the IM group of a room (the group id is the room id).
 */
public class TXGroupMgr {
    private static final TXGroupMgr sInstance = new TXGroupMgr();

    public static TXGroupMgr getInstance() {
        return sInstance;
    }

    private TXGroupMgr() {
    }

    public void joinGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "enter room", callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
