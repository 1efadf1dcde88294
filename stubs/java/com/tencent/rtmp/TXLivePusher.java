/*
 * Stand-in for LiteAV (com.tencent.rtmp): live stream pusher. It captures and sends nothing: the
 * camera preview shows as a plain frame in the preview view, and startPusher with a non-empty url
 * returns 0 and then sends 1002 (push begin) to the listener on the main thread. stopPusher
 * cancels events not yet sent.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config;
    private TXCloudVideoView previewView;
    private int videoQuality;
    private boolean adjustBitrate;
    private boolean adjustResolution;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        TXLiveBase.showFrame(view, true);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (clearLastFrame) {
            TXLiveBase.showFrame(previewView, false);
        }
        previewView = null;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
        this.adjustBitrate = adjustBitrate;
        this.adjustResolution = adjustResolution;
    }

    /** @return 0 when started, -1 for an empty url */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        pushUrl = url;
        pushing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                TXLiveBase.log(TXLivePusher.this, 1002);
                if (listener != null) {
                    listener.onPushEvent(1002, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        if (pushing) {
            paused = true;
        }
    }

    public void resumePusher() {
        paused = false;
    }
}
