/*
 * Stand-in for LiteAV (com.tencent.rtmp): live stream player. It fetches and decodes nothing:
 * startPlay with a non-empty url returns 0 and then sends 2003 (first frame, shown as a plain
 * frame in the player view) and 2004 (play begin) to the listener on the main thread. stopPlay
 * cancels events not yet sent.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private int renderMode;
    private boolean hardwareDecode;
    private String playUrl;
    private int playType;
    private boolean playing;
    private boolean paused;
    private boolean mute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** @return 0 when started, -1 for an empty url */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        playUrl = url;
        this.playType = playType;
        playing = true;
        paused = false;
        postEvent(2003);
        postEvent(2004);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        if (clearLastFrame) {
            TXLiveBase.showFrame(playerView, false);
        }
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    private void postEvent(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event == 2003) {
                    TXLiveBase.showFrame(playerView, true);
                }
                TXLiveBase.log(TXLivePlayer.this, event);
                if (listener != null) {
                    listener.onPlayEvent(event, new Bundle());
                }
            }
        });
    }
}
