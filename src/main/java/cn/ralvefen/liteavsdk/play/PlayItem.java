package cn.ralvefen.liteavsdk.play;

import com.tencent.rtmp.ITXLivePlayListener;

/**
 * A pull stream shown in one video view. It is the player's listener, and hands each event on to
 * its TXLivePlayListener with the item itself (T) and the url.
 */
public interface PlayItem<T> extends ITXLivePlayListener {

    void startPlay(String url);

    void resumePlay();

    void pausePlay();

    void stopPlay(boolean isNeedClearLastImg);

    void destroyPlay();

    int getPlayType(String url);

    void setMute(boolean isMute);

    void setTXLivePlayListener(TXLivePlayListener<T> livePlayListener);
}
