/*
 * Static resource and string lookup through one stored context. init must run before getResources
 * or the formatting getString, which otherwise throw NullPointerException; the two-argument
 * getString uses the caller's context and needs no init.
 */
package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;

/**
 * Resource access through the application context, set up once in Application.onCreate.
 */
public class ResUtil {
    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context, not the caller's, keeps no Activity alive for the life
        // of the process.
        sContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }
}
