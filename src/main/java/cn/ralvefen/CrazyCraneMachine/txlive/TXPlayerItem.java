/*
 * A TXPlayItem variant that always shows the loading indicator, regardless of the app-wide flag.
 * It overrides pause and resume to act on both the view and the player directly. Both are guarded
 * by the shared mPlayUrl, mIsPlay and mIsPausePlay state, so they only take effect after playback
 * has started.
 */
package cn.ralvefen.CrazyCraneMachine.txlive;

import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

/**
 * Description:拉流的item
 */
public class TXPlayerItem extends TXPlayItem {
    public TXPlayerItem(TXCloudVideoWrapper cloudVideoWrapper, int index) {
        super(cloudVideoWrapper, index);
    }

    @Override
    protected void configPlay(TXLivePlayer livePlayer, TXCloudVideoWrapper cloudVideoWrapper) {
        TXLivePlayConfig config = new TXLivePlayConfig();
        livePlayer.setPlayerView(cloudVideoWrapper.videoView());
        livePlayer.setRenderMode(0);
        livePlayer.enableHardwareDecode(true);
        livePlayer.setConfig(config);
        setShouldShowLoading(true);
    }

    @Override
    public void resumePlay() {
        // Resumes only a paused stream that is still playing. Calling it twice, or without a prior
        // pausePlay, does nothing because mIsPausePlay is then false.
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPausePlay && mIsPlay) {
            mIsPausePlay = false;
            mVideoView.onResume();
            mTXLivePlayer.resume();
        }
    }

    @Override
    public void pausePlay() {
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPlay) {
            // The flag is set before pausing so that resumePlay will accept its next call.
            // Repeated pauses just repeat the calls on the view and the player.
            mIsPausePlay = true;
            mVideoView.onPause();
            mTXLivePlayer.pause();
        }
    }
}
