package cn.ralvefen.liteavsdk.play;

import android.os.Bundle;

/**
 * Player events of a PlayItem, with the item and the url it plays.
 */
public interface TXLivePlayListener<T> {

    void onPlayEvent(T item, String url, int event, Bundle bundle);

    void onNetStatus(T item, String url, Bundle bundle);
}
