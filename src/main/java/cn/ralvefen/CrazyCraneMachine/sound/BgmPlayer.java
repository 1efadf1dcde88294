package cn.ralvefen.CrazyCraneMachine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.io.IOException;

/**
 * 背景音乐: plays one URL in a loop on a MediaPlayer. pause() and resume() may be called at any
 * time, also before play() or after release(); they then do nothing.
 */
public class BgmPlayer {
    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    /**
     * Set by pause(), cleared by resume() and play(). A player that finishes preparing while paused
     * stays silent until resume().
     */
    private boolean mPaused;

    public BgmPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Stops any earlier music and starts url, looping, once it has been prepared. An empty url
     * plays nothing.
     */
    public void play(String url) {
        release();
        mPaused = false;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                if (!mPaused) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogPlus.e("背景音乐播放失败,what=" + what + ",extra=" + extra);
                if (mp == mMediaPlayer) {
                    release();
                }
                return true;
            }
        });
        mMediaPlayer = mediaPlayer;
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogPlus.e("背景音乐加载失败,url=" + url, e);
            release();
        }
    }

    public void pause() {
        mPaused = true;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        mPaused = false;
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }
}
