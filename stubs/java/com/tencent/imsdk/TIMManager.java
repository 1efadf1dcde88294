/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): the SDK entry point.
 *
 * The stand-in delivers messages inside the process, with no IM server. It keeps the logged-in
 * identifier (login/logout), the groups that user joined (TIMGroupManager; the set is emptied when
 * the login ends), one TIMConversation per type and peer, and the message listeners. Callbacks
 * and listeners run on the main thread, posted like the SDK posts them. A message the user sends
 * is stamped and confirmed but, as in the SDK, not handed back to the sender's own listeners
 * (the app shows its own messages itself).
 *
 * Server side of the stand-in (not SDK members; the backend stand-in and tests, which run in the
 * same JVM, call them on TIMManager.getInstance(), from any thread):
 *   boolean pushMessage(TIMConversationType type, String peer, String sender, TIMMessage msg)
 *       A message from another sender reaches the logged-in user: Group (peer = group id, only if
 *       the user joined it), C2C (peer = the other user, normally the sender) or System. The
 *       message is stamped (sender, seq, timestamp, conversation) and given to the message
 *       listeners; pushing the same message object again re-delivers it with its first stamp
 *       (so a read report still covers it, as when the SDK syncs a message twice). Returns false, delivering nothing, when nobody is logged in or the group is
 *       not joined.
 *   boolean forceOffline()
 *       The account logged in elsewhere: ends the login, then TIMUserStatusListener.onForceOffline
 *       of the user config set with setUserConfig. False when nobody is logged in.
 *   boolean expireUserSig()
 *       The UserSig expired: ends the login, then TIMUserStatusListener.onUserSigExpired; a later
 *       login with that UserSig is refused (70001), as the SDK refuses an expired one. False when
 *       nobody is logged in.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    // error codes of the SDK
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;
    private static final int ERR_USER_SIG_EXPIRED = 70001;

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final Set<String> joinedGroups = new HashSet<>();
    /** "identifier/userSig" of the UserSigs that expired */
    private final Set<String> expiredSigs = new HashSet<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    // kept; the stand-in raises no offline push (see TIMOfflinePushNotification)
    private TIMOfflinePushListener offlinePushListener;
    private String loginUser = "";
    private String loginSig = "";

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    /** Takes the listeners of this config (the outermost ext wrapper carries them all). */
    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /**
     * Any non-empty identifier and userSig are accepted (the stand-in cannot check a UserSig),
     * except one that expired (expireUserSig).
     * Logging in as another user first ends the current login. The refresh listener of the user
     * config gets onRefresh after the login.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        final TIMRefreshListener refreshListener;
        synchronized (this) {
            if (sdkConfig == null) {
                postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                postError(callback, ERR_INVALID_PARAMETERS, "identifier and userSig must not be empty");
                return;
            }
            if (expiredSigs.contains(identifier + "/" + userSig)) {
                postError(callback, ERR_USER_SIG_EXPIRED, "userSig expired");
                return;
            }
            if (!identifier.equals(loginUser)) {
                joinedGroups.clear();
            }
            loginUser = identifier;
            loginSig = userSig;
            refreshListener = userConfig.refreshListener;
        }
        postSuccess(callback);
        if (refreshListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            endLogin();
        }
        postSuccess(callback);
    }

    /** The logged-in identifier, empty when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    // ----- server side of the stand-in (see the top of this file)

    public boolean pushMessage(TIMConversationType type, String peer, String sender, TIMMessage msg) {
        synchronized (this) {
            if (loginUser.isEmpty() || (type == TIMConversationType.Group && !joinedGroups.contains(peer))) {
                return false;
            }
            msg.stamp(getConversation(type, peer), sender);
        }
        deliver(msg);
        return true;
    }

    public boolean forceOffline() {
        final TIMUserStatusListener listener;
        synchronized (this) {
            if (loginUser.isEmpty()) {
                return false;
            }
            endLogin();
            listener = userConfig.userStatusListener;
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onForceOffline();
                }
            });
        }
        return true;
    }

    public boolean expireUserSig() {
        final TIMUserStatusListener listener;
        synchronized (this) {
            if (loginUser.isEmpty()) {
                return false;
            }
            expiredSigs.add(loginUser + "/" + loginSig);
            endLogin();
            listener = userConfig.userStatusListener;
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserSigExpired();
                }
            });
        }
        return true;
    }

    // ----- used by TIMConversation and TIMGroupManager

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        synchronized (this) {
            if (loginUser.isEmpty()) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversation.getType() == TIMConversationType.Group && !joinedGroups.contains(conversation.getPeer())) {
                postError(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + conversation.getPeer());
                return;
            }
            msg.stamp(conversation, loginUser);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(msg);
            }
        });
    }

    void joinGroup(String groupId, TIMCallBack callback) {
        final TIMGroupEventListener listener;
        synchronized (this) {
            if (loginUser.isEmpty()) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupId)) {
                postError(callback, ERR_INVALID_PARAMETERS, "group id must not be empty");
                return;
            }
            joinedGroups.add(groupId);
            listener = userConfig.groupEventListener;
        }
        postSuccess(callback);
        postGroupTips(listener, new TIMGroupTipsElem());
    }

    void quitGroup(String groupId, TIMCallBack callback) {
        final TIMGroupEventListener listener;
        synchronized (this) {
            if (loginUser.isEmpty()) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!joinedGroups.remove(groupId)) {
                postError(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId);
                return;
            }
            listener = userConfig.groupEventListener;
        }
        postSuccess(callback);
        postGroupTips(listener, new TIMGroupTipsElem());
    }

    // ----- internals

    private void endLogin() {
        loginUser = "";
        joinedGroups.clear();
    }

    /** Hands the message to the listeners in the order they were added, until one returns true. */
    private void deliver(TIMMessage msg) {
        final List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    private static void postGroupTips(final TIMGroupEventListener listener, final TIMGroupTipsElem elem) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onGroupTipsEvent(elem);
                }
            });
        }
    }

    private static void postSuccess(final TIMCallBack callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private static void postError(final TIMCallBack callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    private static void postError(final TIMValueCallBack<?> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
