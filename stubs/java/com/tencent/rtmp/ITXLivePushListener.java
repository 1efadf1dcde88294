/*
 * Stand-in for LiteAV (com.tencent.rtmp): listener of a pusher's events (on the main thread).
 * Event the stand-in sends: 1002 push begin.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
