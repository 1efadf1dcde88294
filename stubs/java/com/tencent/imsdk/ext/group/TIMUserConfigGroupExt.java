/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk.ext.group 3.x): the group
 * settings of the user config. It wraps a config and carries all of its settings and listeners.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigGroupExt extends TIMUserConfig {

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    /** Gets a group tips element whenever the logged-in user joins or quits a group. */
    public TIMUserConfigGroupExt setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }
}
