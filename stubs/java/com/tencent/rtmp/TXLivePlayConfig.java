/*
 * Stand-in for LiteAV (com.tencent.rtmp): live player configuration (the app sets no option).
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public TXLivePlayConfig() {
    }
}
