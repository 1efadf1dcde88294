/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): a message element.
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
