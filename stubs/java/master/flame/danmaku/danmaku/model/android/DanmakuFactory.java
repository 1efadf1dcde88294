// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
