// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
// share(): onStart, then, if the platform's app is installed, an ACTION_SEND text Intent with the
// link to that app and onResult; otherwise onError saying the app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            if (mListener != null) mListener.onError(mPlatform, new Throwable(mPlatform + " app is not installed"));
            return;
        }
        StringBuilder text = new StringBuilder();
        if (mWeb != null) {
            append(text, mWeb.getTitle());
            append(text, mWeb.getDescription());
            append(text, mWeb.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(UMShareAPI.packageOf(mPlatform));
        if (mWeb != null && mWeb.getTitle() != null) intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) mListener.onError(mPlatform, e);
            return;
        }
        if (mListener != null) mListener.onResult(mPlatform);
    }

    private static void append(StringBuilder text, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (text.length() > 0) text.append('\n');
        text.append(part);
    }
}
