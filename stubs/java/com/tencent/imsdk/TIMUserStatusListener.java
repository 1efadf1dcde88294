/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): user status events, given through TIMUserConfig.
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    /** The account logged in elsewhere; this login is gone. */
    void onForceOffline();

    /** The UserSig expired; this login is gone until the next login. */
    void onUserSigExpired();
}
