// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central.
// A plain container: startRefresh()/startLoadMore() show the header and call the listener on the
// main thread; finishRefreshing()/finishLoadmore() end that state. No pull gesture.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IHeaderView mHeaderView;
    private View mTargetView;
    private RefreshListenerAdapter mListener;
    private boolean mFloatRefresh;
    private boolean mEnableOverScroll = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        if (headerView != null) {
            View view = headerView.getView();
            view.setVisibility(mRefreshing ? VISIBLE : GONE);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            addView(view, params);
        }
    }

    /**
     * The flag is stored but never read here, so the header never floats over the content, as it
     * does in the library.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /**
     * Stored only: this stub has no over-scroll bounce, while the library uses this flag to turn
     * its bounce on or off.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
        mEnableOverScroll = enableOverScroll;
    }

    /** The scrolling child. */
    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Shows the header and calls onRefresh; ignored while a refresh is already running. */
    public void startRefresh() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) return;
                mRefreshing = true;
                if (mHeaderView != null) {
                    mHeaderView.getView().setVisibility(VISIBLE);
                    mHeaderView.startAnim();
                }
                if (mListener != null) mListener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    /** Calls onLoadMore; ignored while a load is already running. */
    public void startLoadMore() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore) return;
                mLoadingMore = true;
                if (mListener != null) mListener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                if (mHeaderView != null) {
                    mHeaderView.reset();
                    mHeaderView.getView().setVisibility(GONE);
                }
            }
        });
    }

    public void finishLoadmore() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mLoadingMore = false;
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
