// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/** A set of comments. */
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    Collection<BaseDanmaku> getCollection();
}
