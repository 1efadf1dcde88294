// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
// Keeps the added comments in a list and draws each one's text scrolling right to left over
// SCROLL_DURATION ms, on lines cycled up to the context's maximum; a comment is dropped when it
// has left the screen.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public class DanmakuView extends View implements IDanmakuView {
    private static final long SCROLL_DURATION = 4000;

    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float mDefaultTextSize;
    private final Danmakus mDanmakus = new Danmakus();
    private final Map<BaseDanmaku, Integer> mLines = new IdentityHashMap<>();
    private DanmakuContext mConfig = DanmakuContext.create();
    private int mNextLine;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private long mStartUptime;
    private long mPauseUptime;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * This prepares synchronously, with no callback, while DanmakuFlameMaster's view prepares on a
     * handler thread and reports it later through a DrawHandler callback.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        if (config != null) mConfig = config;
        clearItems();
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        if (initial != null) {
            for (BaseDanmaku item : initial.getCollection()) addDanmaku(item);
        }
        mPrepared = true;
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void start() {
        if (!mPrepared) return;
        mStarted = true;
        mPaused = false;
        mStartUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        // A comment timed in the past enters now.
        if (item.getTime() < getCurrentTime()) item.setTime(getCurrentTime());
        mDanmakus.addItem(item);
        int maxLines = mConfig.getMaximumLines(item.getType());
        // Lines are handed out in turn, whatever the text widths, and the context's overlap
        // setting is never read; DanmakuFlameMaster instead places each comment on a line that has
        // free room.
        mLines.put(item, maxLines > 0 ? mNextLine % maxLines : mNextLine);
        mNextLine = maxLines > 0 ? (mNextLine + 1) % maxLines : mNextLine + 1;
        invalidate();
    }

    @Override
    public void pause() {
        if (!mStarted || mPaused) return;
        mPaused = true;
        mPauseUptime = SystemClock.uptimeMillis();
    }

    @Override
    public void resume() {
        if (!mPaused) return;
        mPaused = false;
        mStartUptime += SystemClock.uptimeMillis() - mPauseUptime;
        invalidate();
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void release() {
        mStarted = false;
        mPaused = false;
        mPrepared = false;
        clearItems();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!mStarted) return 0;
        return (mPaused ? mPauseUptime : SystemClock.uptimeMillis()) - mStartUptime;
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        removeGone(getCurrentTime());
        Danmakus visible = new Danmakus();
        for (BaseDanmaku item : new ArrayList<>(mDanmakus.getCollection())) visible.addItem(item);
        return visible;
    }

    private void clearItems() {
        mDanmakus.clear();
        mLines.clear();
        mNextLine = 0;
    }

    /** Drops the comments that have scrolled off the left edge. */
    private void removeGone(long now) {
        Iterator<BaseDanmaku> iterator = mDanmakus.getCollection().iterator();
        while (iterator.hasNext()) {
            BaseDanmaku item = iterator.next();
            if (item.getTime() <= now && left(item, now) + textWidth(item) < 0) {
                iterator.remove();
                mLines.remove(item);
            }
        }
    }

    private float textWidth(BaseDanmaku item) {
        mPaint.setTextSize(item.textSize > 0 ? item.textSize : mDefaultTextSize);
        return mPaint.measureText(item.text == null ? "" : item.text.toString()) + 2 * item.padding;
    }

    private float left(BaseDanmaku item, long now) {
        return getWidth() - (now - item.getTime()) * (getWidth() + textWidth(item)) / SCROLL_DURATION;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) return;
        long now = getCurrentTime();
        removeGone(now);
        for (BaseDanmaku item : mDanmakus.getCollection()) {
            if (item.getTime() > now) continue;
            float x = left(item, now);
            mPaint.setColor(item.textColor);
            Integer line = mLines.get(item);
            float lineHeight = mPaint.getTextSize() + 2 * item.padding + mConfig.getDanmakuMargin();
            float y = (line == null ? 0 : line) * lineHeight + item.padding - mPaint.ascent();
            canvas.drawText(item.text == null ? "" : item.text.toString(), x + item.padding, y, mPaint);
        }
        if (!mPaused && !mDanmakus.isEmpty()) postInvalidateOnAnimation();
    }
}
