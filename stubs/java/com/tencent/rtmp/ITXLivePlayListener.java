/*
 * Stand-in for LiteAV (com.tencent.rtmp): listener of a player's events (on the main thread).
 * Events the stand-in sends: 2003 first frame, 2004 play begin, 2005 progress (VOD, Bundle ints
 * EVT_PLAY_PROGRESS, EVT_PLAY_DURATION, EVT_PLAYABLE_DURATION in seconds), 2006 play end (VOD).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
