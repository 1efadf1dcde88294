package cn.ralvefen.CrazyCraneMachine.game.danmaku;

import android.content.Context;
import android.support.annotation.DimenRes;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹幕: runs one danmaku view with right-to-left scrolling comments. Call initConfig, then
 * setDanmakuView; addDanmaku shows a text at once. pause, resume and destroy follow the screen.
 */
public class DanmakuMgr {
    private final Context mContext;
    private DanmakuContext mDanmakuContext;
    private IDanmakuView mDanmakuView;

    public DanmakuMgr(Context context) {
        mContext = context;
    }

    /**
     * @param maxLines           lines the scrolling comments may use
     * @param lineMarginRes      gap between two lines
     * @param preventOverlapping keep comments of the same line from overlapping
     */
    public void initConfig(int maxLines, @DimenRes int lineMarginRes, boolean preventOverlapping) {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, maxLines);
        Map<Integer, Boolean> overlappingPair = new HashMap<>();
        overlappingPair.put(BaseDanmaku.TYPE_SCROLL_RL, preventOverlapping);

        mDanmakuContext = DanmakuContext.create()
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair)
                .setDanmakuMargin(mContext.getResources().getDimensionPixelSize(lineMarginRes));
    }

    /**
     * Prepares the view with no comments of its own and starts it. A view set earlier is released.
     */
    public void setDanmakuView(IDanmakuView danmakuView) {
        if (mDanmakuView != null && mDanmakuView != danmakuView) {
            mDanmakuView.release();
        }
        mDanmakuView = danmakuView;
        if (mDanmakuView == null) {
            return;
        }
        if (mDanmakuContext == null) {
            mDanmakuContext = DanmakuContext.create();
        }
        mDanmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, mDanmakuContext);
        mDanmakuView.start();
    }

    /**
     * Shows text now, scrolling right to left. Nothing is shown before a view is set or after
     * destroy.
     *
     * @param isLive a comment sent live, not one replayed from a list
     */
    public void addDanmaku(String text, @DimenRes int textSizeRes, boolean isLive) {
        if (mDanmakuView == null || !mDanmakuView.isPrepared()) {
            return;
        }
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.textSize = mContext.getResources().getDimension(textSizeRes);
        danmaku.isLive = isLive;
        danmaku.setTime(mDanmakuView.getCurrentTime());
        mDanmakuView.addDanmaku(danmaku);
    }

    public void pause() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}
