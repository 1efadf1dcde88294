// Stand-in for youth Banner 1.4 (com.youth.banner), not served by Maven Central at 1.4.x.
// A frame holding a ViewPager: one page per item, made by the image loader; a page click calls
// OnBannerClick(position); while shown with more than one page it advances every delayTime ms.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> mItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BannerViewPager mViewPager;
    private final BannerAdapter mAdapter = new BannerAdapter();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                // After the last page this goes back to page 0 through an ordinary setCurrentItem
                // call, while youth Banner pads its pages so that the loop runs on without a jump
                // back.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new BannerViewPager(context);
        mViewPager.setAdapter(mAdapter);
        // Only the pager is added here, so no indicator or title views exist, unlike youth Banner,
        // which shows a circle indicator by default.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** false stops the user from swiping the pages. */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        mViewPager.mScrollable = isScroll;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Replaces the items and rebuilds the pages from the first one. */
    public void update(List<?> imageUrls) {
        mItems.clear();
        if (imageUrls != null) mItems.addAll(imageUrls);
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(mAdapter);
        updateAutoPlay();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAutoPlay();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAutoPlay();
    }

    private void updateAutoPlay() {
        // Autoplay here follows attachment, window visibility and item count on its own, while
        // youth Banner starts it from start() or update() and stops it while the banner is
        // touched.
        boolean play = isAttachedToWindow() && getWindowVisibility() == VISIBLE && mItems.size() > 1;
        if (play == mAutoPlaying) return;
        mAutoPlaying = play;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (play) mHandler.postDelayed(mAutoPlayTask, mDelayTime);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            if (mImageLoader != null) {
                view = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mItems.get(position), view);
            } else {
                view = new ImageView(getContext());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class BannerViewPager extends ViewPager {
        boolean mScrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mScrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScrollable && super.onTouchEvent(ev);
        }
    }
}
