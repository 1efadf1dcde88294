/*
 * One stream-pushing slot built on PushItemImpl, created either as audio-only or as camera video.
 * configPush chooses the pusher configuration for that mode. onPause, onResume and onDestroy
 * forward to the base class's pause, resume and destroy, and tryStopPush forwards to stopPush.
 * tryPush wraps the URL and starts pushing only when the result is non-empty.
 */
package cn.ralvefen.CrazyCraneMachine.txlive;

import android.text.TextUtils;

import cn.ralvefen.liteavsdk.LiveUrlWarpper;
import cn.ralvefen.liteavsdk.push.PushItemImpl;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

/**
 * Description:推流的item
 */
public class TXPushItem extends PushItemImpl<TXPushItem> {

    /**
     * @param cloudVideoWrapper
     * @param isAudioPush       true:只推送音频流
     */
    public TXPushItem(TXCloudVideoWrapper cloudVideoWrapper, boolean isAudioPush) {
        super(cloudVideoWrapper, isAudioPush);
    }

    public void onPause() {
        pausePush();
    }

    @Override
    protected void configPush(TXLivePusher livePusher, TXCloudVideoWrapper cloudVideoWrapper, boolean isAudioPush) {
        TXLivePushConfig config = new TXLivePushConfig();
        // Audio-only mode enables pure-audio pushing and never starts the camera preview. The
        // video branch instead starts the preview in the wrapper's view and sets hardware
        // acceleration.
        if (isAudioPush) {
            //纯音频推流
            config.enablePureAudioPush(true);
            config.setPauseFlag(2);
            mLivePusher.setVideoQuality(5, false, false);//配置视频流的质量，分辨率，码率等
        } else {
            config.setHardwareAcceleration(2);
            mLivePusher.startCameraPreview(cloudVideoWrapper.videoView());//开启相机预览
            mLivePusher.setVideoQuality(5, true, false);//配置视频流的质量，分辨率，码率等
        }
        // The config is applied after the branch so either mode's settings reach the pusher. The
        // loading indicator is kept off for pushing.
        mLivePusher.setConfig(config);
        setShouldShowLoading(false);
    }

    public void onResume() {
        resumePush();
    }

    public void onDestroy() {
        destroyPush();
    }

    public void tryPush(String url) {
        url = LiveUrlWarpper.wrapUrl(url);
        // Unlike TXPlayItem.tryPlay, there is no check for an active push here, so every call with
        // a non-empty wrapped URL reaches startPush.
        if (!TextUtils.isEmpty(url)) {
            startPush(url);
        }
    }

    public void tryStopPush() {
        stopPush();
    }

    @Override
    protected TXPushItem getThis() {
        return this;
    }

}
