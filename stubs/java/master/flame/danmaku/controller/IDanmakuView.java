// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** A view that shows comments: prepare, start, add, pause/resume, release. */
public interface IDanmakuView {
    /** Takes the settings and the parser's comments; the view is prepared when this returns. */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    /** Starts the clock (0 at start); does nothing before prepare. */
    void start();

    void addDanmaku(BaseDanmaku item);

    void pause();

    void resume();

    boolean isPaused();

    /** Stops and drops every comment; prepare again to reuse. */
    void release();

    /** ms on the view's clock, which stands still while paused. */
    long getCurrentTime();

    /** The comments still waiting or on screen. */
    IDanmakus getCurrentVisibleDanmakus();
}
