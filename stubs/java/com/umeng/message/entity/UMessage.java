// Stand-in for the Umeng push SDK (com.umeng.message); the served aar fails JVM verification. A plain stand-in.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** A push message: {"msg_id", "display_type", "body": {"title", "text", "after_open", "custom"}}. */
public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String custom;
    private final JSONObject mRaw;

    public UMessage(JSONObject json) throws JSONException {
        mRaw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        custom = body.optString("custom");
    }

    @Override
    public String toString() {
        return mRaw.toString();
    }
}
