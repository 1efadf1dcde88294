/*
 * Stand-in for LiteAV (com.tencent.rtmp): VOD player configuration (the app sets no option).
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public TXVodPlayConfig() {
    }
}
