// Stand-in for TwinklingRefreshLayout's ProgressLayout header (com.lcodecore.tkrefreshlayout), not served by Maven Central.
// A frame holding a ProgressBar tinted with the first colour given.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar mProgressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Only the first colour is used and any others are ignored, unlike the library's spinner,
     * which cycles through every colour given.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorResIds[0]);
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        mProgressBar.setVisibility(INVISIBLE);
    }
}
