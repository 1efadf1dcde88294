/*
 * init reads the default display's metrics through WindowManager and caches the width in a static
 * field. getRealWidth returns 0 until init has run.
 */
package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen's real size, read once at start-up.
 */
public class DimenUtil {
    private static int sRealWidth;

    public static void init(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics exists from API 17. Earlier versions use getMetrics, which leaves out
        // system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        // The width is fixed when init runs, so later rotation does not change it.
        sRealWidth = metrics.widthPixels;
    }

    /**
     * Full screen width in pixels, system bars included.
     */
    public static int getRealWidth() {
        return sRealWidth;
    }
}
