/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): offline push listener (TIMManager.setOfflinePushListener).
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
