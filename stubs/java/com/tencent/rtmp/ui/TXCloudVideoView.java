/*
 * Stand-in for LiteAV (com.tencent.rtmp.ui): the view a player renders into or a pusher previews
 * in. The stand-in decodes no video: a player or pusher shows a running stream as a plain
 * dark frame (the view's background) and clears it when asked to.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to resume: the stand-in has no render surface. */
    public void onResume() {
    }

    /** Nothing to pause: the stand-in has no render surface. */
    public void onPause() {
    }

    /** Drops the last frame. */
    public void onDestroy() {
        setBackground(null);
    }
}
