package cn.ralvefen.liteavsdk.widget;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Base of the play and push items: the views of its TXCloudVideoWrapper. The loading view shows
 * from the start until the stream begins; an item that should not show loading hides it for good.
 */
public abstract class BaseLiveItem {

    protected View mRootView;
    protected TXCloudVideoView mVideoView;
    protected View mLoadingView;
    private boolean mShouldShowLoading = true;

    public BaseLiveItem(TXCloudVideoWrapper wrapper) {
        mRootView = wrapper.rootView();
        mVideoView = wrapper.videoView();
        mLoadingView = wrapper.loadingView();
    }

    public void showLoading(boolean show) {
        mLoadingView.setVisibility(show && mShouldShowLoading ? View.VISIBLE : View.GONE);
    }

    public void setShouldShowLoading(boolean shouldShowLoading) {
        mShouldShowLoading = shouldShowLoading;
        if (!shouldShowLoading) {
            showLoading(false);
        }
    }

    public void showRoot(boolean show) {
        mRootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
