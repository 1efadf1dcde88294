// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/** Display settings of a DanmakuView. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    /** Lines per comment type; 0 or absent means as many as fit. */
    private Map<Integer, Integer> mMaximumLines;
    private Map<Integer, Boolean> mPreventOverlapping;
    /** Vertical gap between lines, px. */
    private int mDanmakuMargin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        mMaximumLines = maxLinesPair;
        return this;
    }

    public int getMaximumLines(int type) {
        Integer lines = mMaximumLines == null ? null : mMaximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlappingPair) {
        mPreventOverlapping = overlappingPair;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        mDanmakuMargin = margin;
        return this;
    }

    public int getDanmakuMargin() {
        return mDanmakuMargin;
    }
}
