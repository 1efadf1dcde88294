// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to go with a share: a URL or a drawable resource. */
public class UMImage {
    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

    public String asUrlImage() {
        return mUrl;
    }

    public int getResId() {
        return mResId;
    }
}
