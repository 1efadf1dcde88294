/*
 * Eagerly created singleton that registers itself as the refresh listener on whatever user config
 * is passed to init; both refresh callbacks have empty bodies.
 */
package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;

public class RefreshEvent implements TIMRefreshListener {

    private static RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    public void init(TIMUserConfig userConfig) {
        userConfig.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }
}
