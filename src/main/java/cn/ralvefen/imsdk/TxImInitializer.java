/*
 * Sets up the Tencent IM SDK in three separate static steps, all acting on the shared TIMManager
 * instance. initImsdk builds the SDK configuration and initializes the manager. initUserConfig
 * builds the per-user configuration from a status listener plus the message, group and friendship
 * event singletons. initNotification installs the offline push handler. No call order among the
 * three is enforced here.
 */
package cn.ralvefen.imsdk;

import android.content.Context;

import cn.ralvefen.imsdk.event.FriendshipEvent;
import cn.ralvefen.imsdk.event.GroupEvent;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

/**
 * 用来初始化CLOUD_IMSDK
 */
public class TxImInitializer {
    /**
     * 初始化离线推送消息
     *
     * @param context
     * @param drawableResId
     */
    public static void initNotification(final Context context, final int drawableResId) {
        //添加离线消息处理
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                //离线推送消息通知
                if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    // Only notifications whose group receive option is ReceiveAndNotify are shown,
                    // using the application context; any other option is dropped without
                    // notifying.
                    notification.doNotify(context.getApplicationContext(), drawableResId);//集成IMSDK提供的接口
                }
            }
        });
    }


    /**
     * sdk初始化
     *
     * @param context  上下文
     * @param SDK_APPID 您的SDK_APPID，从腾讯官网获取
     */
    public static void initImsdk(Context context, int SDK_APPID) {
        TIMSdkConfig config = new TIMSdkConfig(SDK_APPID);
        // Warnings and above are logged, while console log printing and crash reporting are turned
        // off.
        config.setLogLevel(TIMLogLevel.WARN)
                .enableLogPrint(false)
                .enableCrashReport(false);
        //初始化SDK基本配置
        TIMManager.getInstance().init(context, config);
    }

    /**
     * im用户配置
     *
     * @param context
     * @param statusListener
     */
    public static void initUserConfig(Context context, TIMUserStatusListener statusListener) {
        TIMUserConfig userConfig = new TIMUserConfig();
        //设置用户状态变化事件监听器
        userConfig.setUserStatusListener(statusListener);

        // Each init call receives the config returned by the one before it, and only the final
        // result reaches setUserConfig; the first getInstance call here also registers
        // MessageEvent as a message listener through its constructor.
        userConfig = MessageEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);
    }

}
