// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), published only on JitPack, not on Maven Central.
// Draws a line at the bottom, under the selected title (sliding while the pager scrolls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Treated as MODE_MATCH_EDGE here. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth long, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = new ArrayList<>(dataList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mPositionDataList.size();
        if (size == 0) return;
        PositionData current = mPositionDataList.get(Math.min(mPosition, size - 1));
        PositionData next = mPositionDataList.get(Math.min(mPosition + 1, size - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * mPositionOffset;
        float width = mMode == MODE_EXACTLY ? mLineWidth : current.width() + (next.width() - current.width()) * mPositionOffset;
        // The colour is picked from the list by page index and never blended, unlike the library,
        // which mixes the current and next page's colours by positionOffset while scrolling.
        mPaint.setColor(mColors.isEmpty() ? Color.WHITE : mColors.get(mPosition % mColors.size()));
        canvas.drawRect(center - width / 2, getHeight() - mLineHeight, center + width / 2, getHeight(), mPaint);
    }
}
