/*
 * One stream-pulling slot built on PlayItemImpl, bound to a video view and tagged with an index so
 * log lines from several players can be told apart. tryPlay wraps the URL through LiveUrlWarpper
 * and starts playback only when nothing is already playing. restartPlay stops and replays the
 * stored URL. configPlay gives the base class the player's view, render mode, decoding and
 * loading-indicator settings, and each player event is logged with its decoded meaning before the
 * base class handles it.
 */
package cn.ralvefen.CrazyCraneMachine.txlive;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.Infomation;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.liteavsdk.LiveUrlWarpper;
import cn.ralvefen.liteavsdk.play.PlayItemImpl;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

/**
 * Description:拉流的item
 */
public class TXPlayItem extends PlayItemImpl<TXPlayItem> {

    /**
     * Fixed at construction and used only by getIndex and as a prefix in log lines.
     */
    private int mIndex;

    public TXPlayItem(TXCloudVideoWrapper cloudVideoWrapper, int index) {
        super(cloudVideoWrapper);
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void tryPlay(String url) {
        url = LiveUrlWarpper.wrapUrl(url);
        // The URL is checked after wrapping, so an empty result skips playback. While mIsPlay is
        // true, a second call is ignored rather than switching streams.
        if (!mIsPlay && !TextUtils.isEmpty(url)) {
            startPlay(url);
        }
    }

    @Override
    protected void configPlay(TXLivePlayer livePlayer, TXCloudVideoWrapper cloudVideoWrapper) {
        TXLivePlayConfig config = new TXLivePlayConfig();
        livePlayer.setPlayerView(cloudVideoWrapper.videoView());
        livePlayer.setRenderMode(0);
        livePlayer.enableHardwareDecode(true);
        livePlayer.setConfig(config);
        // Whether the loading indicator shows depends on the app-wide Infomation.HAS_VIDEO_LOADING
        // flag.
        setShouldShowLoading(Infomation.HAS_VIDEO_LOADING);
    }

    public void restartPlay() {
        if (!TextUtils.isEmpty(mPlayUrl)) {
            // Stops before starting again on the stored mPlayUrl. If no URL has been recorded, the
            // call does nothing.
            stopPlay(true);
            startPlay(mPlayUrl);
        }
    }

    @Override
    protected boolean hideViewOnStop() {
        return true;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogPlus.e("index=" + mIndex + ",播放event=" + LiveCodePaser.parse(event));
        // Logging comes first, and the base class still handles the event afterwards, so this
        // override must keep the super call.
        super.onPlayEvent(event, param);
    }

    @Override
    protected TXPlayItem getThis() {
        return this;
    }

}
