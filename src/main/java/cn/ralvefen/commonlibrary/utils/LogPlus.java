package cn.ralvefen.commonlibrary.utils;

import android.util.Log;

/**
 * Logcat under one tag, with the calling class and line in front of every message.
 */
public class LogPlus {
    private static final String TAG = "LogPlus";

    private static String withCaller(String msg) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] withCaller, [1] the LogPlus method, [2] its caller
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            return "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + msg;
        }
        return msg;
    }

    public static void i(String msg) {
        Log.i(TAG, withCaller(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, withCaller(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, withCaller(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, withCaller(msg));
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, withCaller(msg), throwable);
    }
}
