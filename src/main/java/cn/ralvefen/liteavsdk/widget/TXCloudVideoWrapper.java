package cn.ralvefen.liteavsdk.widget;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * What a live item shows itself in: the SDK video view, a loading view over it, and the root that
 * holds both.
 */
public interface TXCloudVideoWrapper {

    TXCloudVideoView videoView();

    View loadingView();

    View rootView();
}
