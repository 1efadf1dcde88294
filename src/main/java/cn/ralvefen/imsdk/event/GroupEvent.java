package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;

import java.util.Observable;

/**
 * Eager singleton. init registers it as the group event listener on a wrapping group config; each
 * group tips event (a member joined or quit a group) is passed, unchanged, to its observers.
 */
public class GroupEvent extends Observable implements TIMGroupEventListener {

    private static GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        TIMUserConfigGroupExt groupExt = new TIMUserConfigGroupExt(config);
        groupExt.setGroupEventListener(this);//设置群组事件监听器
        // Callers must keep using the returned wrapper, since the listener is set on it.
        return groupExt;
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        setChanged();
        notifyObservers(elem);
    }
}
