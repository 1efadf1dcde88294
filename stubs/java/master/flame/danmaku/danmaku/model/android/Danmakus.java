// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by Maven Central; a plain engine that just lets the code run.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** IDanmakus kept in adding order. */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return item != null && mItems.add(item);
    }

    @Override
    public boolean removeItem(BaseDanmaku item) {
        return mItems.remove(item);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public void clear() {
        mItems.clear();
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return mItems;
    }
}
