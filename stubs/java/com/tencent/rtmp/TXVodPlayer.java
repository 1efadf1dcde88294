/*
 * Stand-in for LiteAV (com.tencent.rtmp): on-demand video player. It fetches and decodes nothing:
 * every url plays as a clip of CLIP_SECONDS seconds on a main-thread clock. startPlay with a
 * non-empty url returns 0; with auto play on (the default) it then sends 2004 (play begin), with
 * it off it waits for resume(). While playing, 2005 (progress) follows every second with the
 * Bundle ints EVT_PLAY_PROGRESS, EVT_PLAY_DURATION and EVT_PLAYABLE_DURATION (seconds; the whole
 * clip counts as loaded), and 2006 (play end) at the end of the clip.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int CLIP_SECONDS = 30;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private int renderMode;
    private boolean hardwareDecode;
    private boolean autoPlay = true;
    private String playUrl;
    private boolean started;  // accepted by startPlay, not stopped or ended
    private boolean begun;    // play begun (2004)
    private boolean playing;
    private int progress;     // seconds

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** @return 0 when accepted, -1 for an empty url */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        stopPlay(false);
        playUrl = url;
        started = true;
        if (autoPlay) {
            begin();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        begun = false;
        playing = false;
        progress = 0;
        if (clearLastFrame) {
            TXLiveBase.showFrame(playerView, false);
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    /** Starts a clip that waits (auto play off), or goes on after pause. */
    public void resume() {
        if (!started || playing) {
            return;
        }
        if (!begun) {
            begin();
        } else {
            playing = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void seek(int seconds) {
        if (started) {
            progress = Math.max(0, Math.min(seconds, CLIP_SECONDS));
        }
    }

    private void begin() {
        begun = true;
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                TXLiveBase.showFrame(playerView, true);
                send(2004, new Bundle());
            }
        });
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        progress = Math.min(progress + 1, CLIP_SECONDS);
        boolean end = progress == CLIP_SECONDS;
        if (end) {
            started = false;
            playing = false;
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_PLAY_PROGRESS", progress);
        bundle.putInt("EVT_PLAY_DURATION", CLIP_SECONDS);
        bundle.putInt("EVT_PLAYABLE_DURATION", CLIP_SECONDS);
        send(2005, bundle);
        if (end) {
            send(2006, new Bundle());
        }
    }

    private void send(int event, Bundle bundle) {
        TXLiveBase.log(this, event);
        if (listener != null) {
            listener.onPlayEvent(event, bundle);
        }
    }
}
