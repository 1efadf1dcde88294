/*
 * Stand-in for the Tencent IM SDK, legacy TIM API (com.tencent.imsdk.ext.message 3.x): locates a
 * revoked message. Only used as a type: the stand-in revokes no messages.
 */
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    TIMMessageLocator() {
    }
}
