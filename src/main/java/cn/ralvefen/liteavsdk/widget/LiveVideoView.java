/*
 * A FrameLayout that builds its children in code, so it works the same from XML or from a
 * constructor call. As a TXCloudVideoWrapper it gives live items three views: the SDK video view
 * as the full-size background, a centred ProgressBar as the loading view, and the layout itself as
 * the root.
 */
package cn.ralvefen.liteavsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video view for layouts: the SDK video view filling it, with a loading spinner centred over it
 * (shown until a live item hides it).
 */
public class LiveVideoView extends FrameLayout implements TXCloudVideoWrapper {

    private TXCloudVideoView mVideoView;
    private ProgressBar mLoadingView;

    public LiveVideoView(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        // The spinner is added second so that it draws above the video view.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public TXCloudVideoView videoView() {
        return mVideoView;
    }

    @Override
    public View loadingView() {
        return mLoadingView;
    }

    @Override
    public View rootView() {
        // Returning the layout itself lets showRoot hide the video and the spinner together.
        return this;
    }
}
