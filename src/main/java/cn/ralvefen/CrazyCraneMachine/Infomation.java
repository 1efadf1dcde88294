package cn.ralvefen.CrazyCraneMachine;

/**
 * App-wide constants: the ids and keys of the outside SDKs (placeholders, to be replaced by the
 * real values of a registered app) and two feature switches of the live video.
 */
public class Infomation {

    /**
     * Tencent IM SdkAppId (placeholder).
     */
    public static final int SDK_APPID = 0;

    public static final String BuglyAppId = "YOUR_BUGLY_APP_ID";

    public static final String WeChatAppkey = "YOUR_WECHAT_APP_ID";
    public static final String WeChatAppSecret = "YOUR_WECHAT_APP_SECRET";

    public static final String QQAppkey = "YOUR_QQ_APP_ID";
    public static final String QQAppSecret = "YOUR_QQ_APP_KEY";

    public static final String SinaAppkey = "YOUR_SINA_APP_KEY";
    public static final String SinaAppSecret = "YOUR_SINA_APP_SECRET";

    public static final String AlipayAppkey = "YOUR_ALIPAY_APP_ID";

    /**
     * Whether the machine's camera views show a loading view until the first frame arrives.
     */
    public static final boolean HAS_VIDEO_LOADING = true;

    /**
     * Whether the player pushes only the voice (no camera preview) to the room.
     */
    public static final boolean ONLY_PUSH_AUDIO = true;

    /**
     * Text colour of the last (cancel) row of the sex selection dialog.
     */
    public static final String SexLastSelect = "#999999";
}
