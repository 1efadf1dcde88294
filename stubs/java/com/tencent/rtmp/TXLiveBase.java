/*
 * Stand-in for LiteAV (com.tencent.rtmp): SDK-wide settings. With the console on (the default),
 * the stand-in players and pusher log each event they send.
 */
package com.tencent.rtmp;

import android.graphics.Color;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLiveBase {
    private static volatile boolean consoleEnabled = true;

    private TXLiveBase() {
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    /** A running stream shows as a dark frame in its view; cleared, the view is transparent. */
    static void showFrame(TXCloudVideoView view, boolean show) {
        if (view != null) {
            view.setBackgroundColor(show ? 0xFF202020 : Color.TRANSPARENT);
        }
    }

    static void log(Object source, int event) {
        if (consoleEnabled) {
            Log.d("TXLiveBase", source.getClass().getSimpleName() + " event " + event);
        }
    }
}
