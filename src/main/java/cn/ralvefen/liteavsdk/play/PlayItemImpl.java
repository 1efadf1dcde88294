/*
 * Wraps a TXLivePlayer in a view item that tracks whether a stream is playing or paused and
 * forwards player callbacks to a typed listener. Subclasses supply the player configuration and
 * the typed self reference passed to listeners. They may also choose whether the view is cleared
 * when playback stops on its own. Start, pause, resume and stop are guarded by the stored URL and
 * two state flags. Player events first update the loading indicator and play state in
 * receivePlayEvent before being forwarded.
 */
package cn.ralvefen.liteavsdk.play;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.BaseLiveItem;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayer;

public abstract class PlayItemImpl<T extends PlayItemImpl> extends BaseLiveItem implements PlayItem<T> {

    protected String mPlayUrl;
    protected TXLivePlayer mTXLivePlayer;
    protected TXLivePlayListener<T> mTXLivePlayListener;
    protected boolean mIsPlay;
    protected boolean mIsPausePlay;

    public PlayItemImpl(TXCloudVideoWrapper wrapper) {
        super(wrapper);
        mPlayUrl = "";
        // configPlay runs inside this constructor, before any field initializers of the subclass,
        // so it can rely only on its arguments and on fields set here.
        mTXLivePlayer = new TXLivePlayer(mRootView.getContext());
        mTXLivePlayer.setPlayListener(this);
        configPlay(mTXLivePlayer, wrapper);
    }

    protected abstract void configPlay(TXLivePlayer livePlayer, TXCloudVideoWrapper wrapper);

    @Override
    public void startPlay(String url) {
        // An empty or null URL is ignored and leaves the previous state and URL untouched.
        if (!TextUtils.isEmpty(url)) {
            mIsPlay = true;
            mPlayUrl = url;
            int playType = getPlayType(url);

            System.out.println("url=" + url + ",type=" + playType);
            mTXLivePlayer.startPlay(url, playType);
        }
    }

    @Override
    public void resumePlay() {
        // Resumes only after a pausePlay while still playing; a stopPlay in between clears mIsPlay
        // and blocks the resume.
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPausePlay && mIsPlay) {
            mIsPausePlay = false;
            mVideoView.onResume();
            mTXLivePlayer.resume();
        }
    }

    @Override
    public void pausePlay() {
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPlay) {
            mIsPausePlay = true;
            mVideoView.onPause();
            mTXLivePlayer.pause();
        }
    }

    @Override
    public void stopPlay(boolean isNeedClearLastImg) {
        if (!TextUtils.isEmpty(mPlayUrl)) {
            mIsPlay = false;
            mVideoView.onPause();
            mTXLivePlayer.stopPlay(isNeedClearLastImg);
        }
    }

    @Override
    public void destroyPlay() {
        // Clears the last frame, then releases the view and detaches this listener so the player
        // sends no further callbacks here.
        stopPlay(true);
        mVideoView.onDestroy();
        mTXLivePlayer.setPlayListener(null);
    }

    @Override
    public int getPlayType(String url) {
        int playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        if (url != null) {
            if (url.contains("txSecret")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC;
            } else if (url.contains("rtmp")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            }
        }

        return playType;
    }

    @Override
    public void setMute(boolean isMute) {
        mTXLivePlayer.setMute(isMute);
    }

    @Override
    public void setTXLivePlayListener(TXLivePlayListener<T> livePlayListener) {
        mTXLivePlayListener = livePlayListener;
    }

    /**
     * 接收视频流状态、播放器状态事件
     *
     * @param event 事件码，参考TXLiveConstants
     * @param bundle
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        receivePlayEvent(event);

        // Events arriving before any URL has been set still update internal state but are not
        // forwarded.
        if (mTXLivePlayListener != null && !TextUtils.isEmpty(mPlayUrl)) {
            mTXLivePlayListener.onPlayEvent(getThis(), mPlayUrl, event, bundle);
        }
    }

    /**
     * 提供视频流播放信息的接口
     *
     * @param bundle
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        if (mTXLivePlayListener != null && !TextUtils.isEmpty(mPlayUrl)) {
            mTXLivePlayListener.onNetStatus(getThis(), mPlayUrl, bundle);
        }
    }

    protected void receivePlayEvent(int event) {
        switch (event) {
            case -2301:// 网络断连,且经多次重连亦不能恢复
            case 2006:// 播放结束
                mIsPlay = false;
                // Only the unrecoverable disconnect shows the loading indicator; both cases stop
                // the player, with hideViewOnStop deciding whether the last image is cleared.
                if (event == -2301) {
                    showLoading(true);
                }
                stopPlay(hideViewOnStop());
                break;
            case 2007:// 视频加载中
                showLoading(true);
                break;
            case 2002:
            case 2003:
            case 2004:
                showLoading(false);
                break;
        }
    }

    protected abstract T getThis();

    protected boolean hideViewOnStop() {
        return false;
    }

    public boolean isPlay() {
        return mIsPlay;
    }

    public boolean isPausePlay() {
        return mIsPausePlay;
    }
}
