package cn.ralvefen.liteavsdk.push;

import android.os.Bundle;

/**
 * Pusher events of a PushItem, with the item and the url it pushes to.
 */
public interface TXLivePushListener<T> {

    void onPushEvent(T item, String url, int event, Bundle bundle);

    void onNetStatus(T item, String url, Bundle bundle);
}
