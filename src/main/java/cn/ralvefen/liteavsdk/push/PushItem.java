package cn.ralvefen.liteavsdk.push;

import com.tencent.rtmp.ITXLivePushListener;

/**
 * A push stream previewed in one video view. It is the pusher's listener, and hands each event on
 * to its TXLivePushListener with the item itself (T) and the url.
 */
public interface PushItem<T> extends ITXLivePushListener {

    void startPush(String url);

    void resumePush();

    void pausePush();

    void stopPush();

    void destroyPush();

    void setTXLivePushListener(TXLivePushListener<T> livePushListener);

    void setOnlyAudio(boolean onlyAudio);

    boolean onlyAudio();
}
