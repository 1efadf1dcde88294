/*
 * Wraps a TXLivePusher in a view item that starts and stops publishing to a URL, with camera
 * preview unless audio-only, and forwards pusher callbacks to a typed listener. Subclasses
 * configure the pusher and supply the typed self reference. receivePushEvent is a hook that sees
 * every event before it is forwarded.
 */
package cn.ralvefen.liteavsdk.push;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.BaseLiveItem;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePusher;

public abstract class PushItemImpl<T extends PushItemImpl> extends BaseLiveItem implements PushItem<T> {

    protected TXLivePusher mLivePusher;
    protected boolean mOnlyAudio;
    private boolean mIsPausePush;
    private boolean mIsPush;
    private String mPushUrl;
    private TXLivePushListener<T> mTxLivePushListener;

    public PushItemImpl(TXCloudVideoWrapper wrapper, boolean onlyAudio) {
        super(wrapper);
        mLivePusher = new TXLivePusher(mRootView.getContext());
        mLivePusher.setPushListener(this);
        mOnlyAudio = onlyAudio;
        configPush(mLivePusher, wrapper, onlyAudio);
    }

    protected abstract void configPush(TXLivePusher livePusher, TXCloudVideoWrapper wrapper, boolean onlyAudio);

    @Override
    public void startPush(String url) {
        // Runs even when the new URL is empty, so startPush with an empty URL only stops the
        // current push.
        stopPush();//先停止上一次的推流

        if (!TextUtils.isEmpty(url)) {
            mIsPush = true;
            mPushUrl = url;

            // The audio-only flag is read here, so setOnlyAudio takes effect at the next
            // startPush.
            if (!onlyAudio()) {
                mLivePusher.startCameraPreview(mVideoView);
            }
            mLivePusher.startPusher(url);
        }
    }

    @Override
    public void resumePush() {
        // Resumes only after a pausePush while still pushing.
        if (!TextUtils.isEmpty(mPushUrl) && mIsPausePush && mIsPush) {
            mIsPausePush = false;
            mLivePusher.resumePusher();
        }
    }

    @Override
    public void pausePush() {
        if (!TextUtils.isEmpty(mPushUrl) && mIsPush) {
            mIsPausePush = true;
            mLivePusher.pausePusher();
        }
    }

    @Override
    public void stopPush() {
        // Runs unconditionally, whether or not a push was started, and keeps the last URL.
        mIsPush = false;
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
    }

    @Override
    public void destroyPush() {
        stopPush();
    }

    @Override
    public void setTXLivePushListener(TXLivePushListener<T> livePushListener) {
        mTxLivePushListener = livePushListener;
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        receivePushEvent(event);

        // Events that arrive before a URL has been set reach receivePushEvent but not the
        // listener.
        if (mTxLivePushListener != null && !TextUtils.isEmpty(mPushUrl)) {
            mTxLivePushListener.onPushEvent(getThis(), mPushUrl, event, bundle);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        if (mTxLivePushListener != null && !TextUtils.isEmpty(mPushUrl)) {
            mTxLivePushListener.onNetStatus(getThis(), mPushUrl, bundle);
        }
    }

    @Override
    public void setOnlyAudio(boolean onlyAudio) {
        mOnlyAudio = onlyAudio;
    }

    @Override
    public boolean onlyAudio() {
        return mOnlyAudio;
    }

    protected void receivePushEvent(int event) {
    }

    protected abstract T getThis();

}
