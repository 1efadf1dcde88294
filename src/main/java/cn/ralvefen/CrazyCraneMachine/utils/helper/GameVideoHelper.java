package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the game screen's video area.
 */
public class GameVideoHelper {

    /**
     * Makes the container as tall as the screen below the status bar and the title bar.
     */
    public static void setGameLayoutHeight(View container, @DimenRes int titleBarHeight) {
        Resources resources = container.getResources();
        int statusBarHeight = 0;
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId);
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = resources.getDisplayMetrics().heightPixels - statusBarHeight
                - resources.getDimensionPixelSize(titleBarHeight);
        container.setLayoutParams(params);
    }
}
