// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, ALIPAY
}
