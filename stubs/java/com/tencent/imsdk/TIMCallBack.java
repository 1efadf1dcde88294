/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): result callback of an asynchronous call (called on the main thread).
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
