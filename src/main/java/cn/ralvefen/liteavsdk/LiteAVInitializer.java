package cn.ralvefen.liteavsdk;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;

/**
 * 用来初始化LiteAVSDK
 */
public class LiteAVInitializer {

    /**
     * Like the IM SDK setup, the SDK's console log is turned off.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        TXLiveBase.setConsoleEnabled(false);
    }
}
