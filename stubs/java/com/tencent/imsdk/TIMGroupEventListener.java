/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): group tips listener (set on ext.group.TIMUserConfigGroupExt).
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
