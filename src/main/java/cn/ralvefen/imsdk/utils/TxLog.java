package cn.ralvefen.imsdk.utils;

import android.util.Log;

/**
 * Warning-level log of the IM wrapper.
 */
public class TxLog {

    private static final String TAG = "TxLog";

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }
}
