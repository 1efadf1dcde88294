/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): the user configuration
 * given to TIMManager.setUserConfig. The ext.* configs wrap one another; each wrapper copies every
 * setting of the config it wraps, so the outermost one carries all listeners.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMRefreshListener refreshListener;
    // ext.message: kept and carried; the stand-in stores no messages and revokes none
    protected TIMMessageRevokedListener messageRevokedListener;
    protected boolean storageEnabled = true;
    protected boolean readReceiptEnabled;
    // ext.group
    protected TIMGroupEventListener groupEventListener;
    // ext.sns: kept and carried; the stand-in has no friend list
    protected TIMFriendshipProxyListener friendshipProxyListener;

    public TIMUserConfig() {
    }

    /** Copies every setting of the wrapped config (used by the ext.* wrappers). */
    protected TIMUserConfig(TIMUserConfig config) {
        userStatusListener = config.userStatusListener;
        refreshListener = config.refreshListener;
        messageRevokedListener = config.messageRevokedListener;
        storageEnabled = config.storageEnabled;
        readReceiptEnabled = config.readReceiptEnabled;
        groupEventListener = config.groupEventListener;
        friendshipProxyListener = config.friendshipProxyListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }
}
