// Stand-in for the Umeng push SDK (com.umeng.message); the served aar fails JVM verification. A plain stand-in.
// register() hands out this install's device token: a random UUID kept in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static PushAgent sInstance;

    private final SharedPreferences mPrefs;
    private UHandler mNotificationClickHandler;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent(context);
        return sInstance;
    }

    public void setNotificationClickHandler(UHandler handler) {
        mNotificationClickHandler = handler;
    }

    /** Where a notification click goes. */
    public UHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    /** Calls back on the calling thread with the device token, made on the first registration. */
    public void register(IUmengRegisterCallback callback) {
        String token = mPrefs.getString(KEY_DEVICE_TOKEN, "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            if (!mPrefs.edit().putString(KEY_DEVICE_TOKEN, token).commit()) {
                if (callback != null) callback.onFailure("-1", "device token not stored");
                return;
            }
        }
        if (callback != null) callback.onSuccess(token);
    }

    /** The device token, or "" before the first registration. */
    public String getRegistrationId() {
        return mPrefs.getString(KEY_DEVICE_TOKEN, "");
    }
}
