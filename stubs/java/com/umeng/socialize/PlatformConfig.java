// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** Keeps the platforms' app keys. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> sKeys = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        sKeys.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        sKeys.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        sKeys.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        sKeys.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sKeys.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setAlipay(String appId) {
        sKeys.put(SHARE_MEDIA.ALIPAY, new String[]{appId});
    }
}
