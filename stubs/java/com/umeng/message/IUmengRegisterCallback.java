// Stand-in for the Umeng push SDK (com.umeng.message); the served aar fails JVM verification. A plain stand-in.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
