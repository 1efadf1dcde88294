/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk 3.x): new-message listener (TIMManager.addMessageListener).
 * Written from the app's callers; see TIMManager for how the stand-in works.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /**
     * @return true to stop the messages here, false to hand them on to the listeners added later
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
