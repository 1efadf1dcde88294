// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.danmaku.model;

import android.graphics.Color;

/** One comment: its text, look and the time (on the view's clock, ms) it enters the screen. */
public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    /** Text size in px; 0 keeps the view's default. */
    public float textSize;
    public int textColor = Color.WHITE;
    public int padding;
    public boolean isLive;
    private final int mType;
    private long mTime;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        return "BaseDanmaku[" + text + " @" + mTime + "]";
    }
}
