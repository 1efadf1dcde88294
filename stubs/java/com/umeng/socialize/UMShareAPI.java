// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private UMShareConfig mShareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mShareConfig = config;
    }

    /** Shares here are plain startActivity calls, so no activity result belongs to them. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the platform's app is installed. */
    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        String packageName = packageOf(platform);
        if (packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package of the platform's app. */
    static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) return null;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case ALIPAY:
                return "com.eg.android.AlipayGphone";
            default:
                return null;
        }
    }
}
