/*
 * Wraps one static SharedPreferences. init must run before any get, put or remove, because each of
 * them reads the field that init sets.
 */
package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application's default SharedPreferences, set up once in Application.onCreate.
 */
public class PrefUtil {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        // Only the application context is kept, so holding it statically does not keep an activity
        // alive.
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to memory at once and to disk in the background, so a read right after it
        // sees the new value.
        sPreferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
