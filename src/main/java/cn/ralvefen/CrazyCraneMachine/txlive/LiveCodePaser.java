/*
 * Maps a live-player event code to a readable line for logs, giving the event's constant name, its
 * number and a Chinese description. Codes 2001–2007 are normal progress events, 2101–2107 and
 * 3001–3003 are warnings, and -2301 is the fatal disconnect. Any other code comes back as its
 * plain decimal string.
 */
package cn.ralvefen.CrazyCraneMachine.txlive;

/**
 * 腾讯云开播返回码
 */
public class LiveCodePaser {

    /**
     * Never returns null. An unlisted code such as 9999 falls to default, where concatenating with
     * an empty string returns "9999".
     */
    public static String parse(int code) {
        switch (code) {
            case 2001:
                return "PLAY_EVT_CONNECT_SUCC   2001    已经连接服务器";
            case 2002:
                return "PLAY_EVT_RTMP_STREAM_BEGIN  2002    已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）";
            case 2003:
                return "PLAY_EVT_RCV_FIRST_I_FRAME  2003    网络接收到首个可渲染的视频数据包(IDR)";
            case 2004:
                return "PLAY_EVT_PLAY_BEGIN     2004    视频播放开始，如果有转菊花什么的这个时候该停了";
            case 2005:
                return "PLAY_EVT_PLAY_PROGRESS  2005    视频播放进度，会通知当前进度和总体进度，仅在点播时有效";
            case 2006:
                return "PLAY_EVT_PLAY_END   2006    视频播放结束";
            case 2007:
                return "PLAY_EVT_PLAY_LOADING   2007    视频播放loading，如果能够恢复，之后会有BEGIN事件";
            /**
             * 直播警告信息
             */
            case 2101:
                return "PLAY_WARNING_VIDEO_DECODE_FAIL  2101    当前视频帧解码失败";
            case 2102:
                return "PLAY_WARNING_AUDIO_DECODE_FAIL  2102    当前音频帧解码失败";
            case 2103:
                // The text notes that after more than three reconnects the player reports -2301
                // instead of repeating this code.
                return "PLAY_WARNING_RECONNECT  2103    网络断连, 已启动自动重连 (重连超过三次就直接抛送 PLAY_ERR_NET_DISCONNECT 了)";
            case 2104:
                return "PLAY_WARNING_RECV_DATA_LAG  2104    网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀";
            case 2105:
                return "PLAY_WARNING_VIDEO_PLAY_LAG     2105    当前视频播放出现卡顿";
            case 2106:
                return "PLAY_WARNING_HW_ACCELERATION_FAIL   2106    硬解启动失败，采用软解";
            case 2107:
                return "PLAY_WARNING_VIDEO_DISCONTINUITY    2107    当前视频帧不连续，可能丢帧";
            case 3001:
                return "PLAY_WARNING_DNS_FAIL   3001    RTMP-DNS解析失败（仅播放RTMP地址时会抛送）";
            case 3002:
                return "PLAY_WARNING_SEVER_CONN_FAIL    3002    RTMP服务器连接失败（仅播放RTMP地址时会抛送）";
            case 3003:
                return "PLAY_WARNING_SHAKE_FAIL     3003    RTMP服务器握手失败（仅播放RTMP地址时会抛送）";
            // The only negative code handled, and the only error rather than an event or warning.
            // Its message says playback must be restarted to retry.
            case -2301:
                return "PLAY_ERR_NET_DISCONNECT     -2301   网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放";
            default:
                return code + "";
        }
    }


}
