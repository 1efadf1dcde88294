/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk.ext.message 3.x): listener of
 * revoked messages (the stand-in revokes none).
 */
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
