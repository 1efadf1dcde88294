/*
 * Application entry point that sets up process-wide services at startup and exposes the single
 * instance and a main-thread Handler. onCreate records the instance first. Then, only in the main
 * process, it initializes the resource, preference, file and dimension helpers, an OkGo HTTP
 * client with persistent cookies, the live-video and IM SDKs with crash reporting, the image
 * picker and social sharing. Push setup runs in every process. IM status callbacks send the user
 * back to login when the account is kicked offline, or when a re-login after signature expiry
 * fails.
 */
package cn.ralvefen.CrazyCraneMachine.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.ralvefen.CrazyCraneMachine.Infomation;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.widget.PicassoImageLoader;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.utils.FileUtil;
import cn.ralvefen.CrazyCraneMachine.utils.helper.DimenUtil;
import cn.ralvefen.CrazyCraneMachine.utils.helper.LoginHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.PushHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.SystemUtil;
import cn.ralvefen.imsdk.TxImInitializer;
import cn.ralvefen.liteavsdk.LiteAVInitializer;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import okhttp3.OkHttpClient;

public class App extends Application {
    private static App sInstance;
    public ImagePicker imagePicker = ImagePicker.getInstance();
    private Handler mUiHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance and getUiHandler work for code invoked
        // during the rest of startup.
        sInstance = this;
        // Created on the thread running onCreate, which is the main thread, so runnables posted to
        // it run on the UI thread.
        mUiHandler = new Handler();

        // Any other process of this app skips all of this setup and gets only the push
        // initialization below.
        if (SystemUtil.isMainProcess(this)) {
            ResUtil.init(this);
            PrefUtil.init(this);
            FileUtil.init(this);
            DimenUtil.init(this);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Cookies go through a SharedPreferences-backed store, so server sessions survive app
            // restarts.
            builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
            OkGo.getInstance().init(this).setOkHttpClient(builder.build());

            initTx();
            initImgPicker();
            initShare();
        }

        // Outside the main-process check, so push is initialized in every process of the app.
        initPush();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Must happen in attachBaseContext, before onCreate runs and before any class from a
        // secondary dex file is loaded.
        MultiDex.install(this);
    }

    public static App getInstance() {
        return sInstance;
    }

    /**
     * Unchecked cast; it works for any Context of this app because they all share this Application
     * object.
     */
    public static App getAppContext(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * Valid only after onCreate has assigned sInstance; before that, getInstance returns null and
     * this call would throw.
     */
    public static Handler getUiHandler() {
        return getInstance().mUiHandler;
    }

    /**
     * Configures the shared picker singleton once, so these settings apply to every later use of
     * the picker in the app.
     */
    private void initImgPicker() {
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);  //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);  //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800); //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);    //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);   //保存文件的高度。单位像素
    }

    private void initShare() {
        UMShareAPI mShareAPI = UMShareAPI.get(App.this);
        UMShareConfig config = new UMShareConfig();
        // Forces an authorization step whenever user info is requested through the share API.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);

        {
            // 微信 appid appsecret
            PlatformConfig.setWeixin(Infomation.WeChatAppkey, Infomation.WeChatAppSecret);
            Config.DEBUG = true;

        }
        {
            // QQ appid appsecret
            PlatformConfig.setQQZone(Infomation.QQAppkey, Infomation.QQAppSecret);
            Config.DEBUG = true;
        }
        {
            // 新浪微博 appkey appsecret
            PlatformConfig.setSinaWeibo(Infomation.SinaAppkey, Infomation.SinaAppSecret, "http://sns.whalecloud.com");
            Config.DEBUG = true;
        }
        {
            // 支付宝
            PlatformConfig.setAlipay(Infomation.AlipayAppkey);
        }
    }

    private void initPush() {
        PushHelper.get().clearUploadStatus();
        PushAgent pushAgent = PushAgent.getInstance(this);

        // 点击自定义推送通知时打开启动页
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                LogPlus.e("收到自定义推送=" + uMessage);

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(context, WelcomeActivity.class);
                // NEW_TASK is required because the activity is started from the Application
                // context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                App.this.startActivity(intent);
            }
        });

        // Registers only after the click handler above is in place and the upload status has been
        // cleared.
        PushHelper.get().registerOnIO(this);
    }

    private void initTx() {
        // 打印 sdk 版本
        Log.d("liteavsdk", "liteav sdk version is : " + TXLiveBase.getSDKVersionStr());

        Bugly.init(getApplicationContext(), Infomation.BuglyAppId, false);

        LiteAVInitializer.init(this);
        TxImInitializer.initImsdk(this, Infomation.SDK_APPID);
        // Reacts to two IM session events: being forced offline sends the user straight to login,
        // and an expired signature first attempts a silent re-login.
        TxImInitializer.initUserConfig(this, new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                LoginHelper.goLoginAgain(App.this, R.string.login_other_place);
            }

            @Override
            public void onUserSigExpired() {
                TXLoginMgr.getInstance().reLogin(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // Only a failed re-login forces the login screen; on success nothing more
                        // is done.
                        LoginHelper.goLoginAgain(App.this, R.string.usersig_expired_login_again);
                    }

                    @Override
                    public void onSuccess() {
                        // relogin to IM server
                    }
                });
            }
        });

        // 初始化 TLS
        TXLoginMgr.getInstance().initTLS(this);
    }
}
