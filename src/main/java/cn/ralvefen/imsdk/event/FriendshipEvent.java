package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.List;
import java.util.Observable;

/**
 * Eager singleton. init registers it as the friendship listener on a wrapping sns config; each
 * friend list change (the added or updated profiles, or the removed identifiers) is passed,
 * unchanged, to its observers.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        TIMUserConfigSnsExt snsExt = new TIMUserConfigSnsExt(config);
        snsExt.setFriendshipProxyListener(this);//设置关系链变化监听器
        // Callers must keep using the returned wrapper, since the listener is set on it.
        return snsExt;
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> profiles) {
        setChanged();
        notifyObservers(profiles);
    }

    @Override
    public void onDelFriends(List<String> identifiers) {
        setChanged();
        notifyObservers(identifiers);
    }

    @Override
    public void onFriendProfileUpdate(List<TIMUserProfile> profiles) {
        setChanged();
        notifyObservers(profiles);
    }
}
