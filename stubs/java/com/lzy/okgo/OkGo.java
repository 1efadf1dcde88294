// Stands in for OkGo 3.x (com.lzy.okgo.OkGo), which Maven Central does not serve; runs on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the application and the OkHttpClient that every request runs on.
 */
public class OkGo {
    private Application mContext;
    private OkHttpClient mOkHttpClient;

    private OkGo() {
        mOkHttpClient = new OkHttpClient();
    }

    private static class InstanceHolder {
        private static final OkGo sInstance = new OkGo();
    }

    public static OkGo getInstance() {
        return InstanceHolder.sInstance;
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
