package cn.ralvefen.CrazyCraneMachine.utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    /**
     * Width of the app's display area in pixels.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
