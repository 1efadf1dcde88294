// Stand-in for the Umeng push SDK (com.umeng.message); the served aar fails JVM verification. A plain stand-in.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Receives a push message, e.g. a notification click. */
public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
