/*
 * Stand-in for LiteAV (com.tencent.rtmp): pusher configuration. Kept as given; the stand-in
 * captures and sends nothing.
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    private boolean pureAudioPush;
    private int pauseFlag;
    private int hardwareAcceleration;

    public TXLivePushConfig() {
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudioPush = enable;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }
}
