/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): kind of a group tips element.
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join,
    Quit
}
