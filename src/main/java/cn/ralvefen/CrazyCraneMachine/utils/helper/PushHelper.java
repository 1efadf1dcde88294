package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.content.Context;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.schedulers.Schedulers;

/**
 * Registers the device with Umeng push and hands its device token to the server: with every
 * login (LoginNetWorkHttp sends it) and, once per start, to the user already logged in.
 */
public class PushHelper {
    private static final PushHelper sInstance = new PushHelper();

    private volatile String mDeviceToken = "";
    private volatile boolean mUploaded;

    public static PushHelper get() {
        return sInstance;
    }

    private PushHelper() {
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    /**
     * Makes the next registration upload the token again.
     */
    public void clearUploadStatus() {
        mUploaded = false;
    }

    /**
     * Registers on an io thread, as the Umeng registration blocks.
     */
    public void registerOnIO(final Context context) {
        final Context appContext = context.getApplicationContext();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                PushAgent.getInstance(appContext).register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        LogPlus.i("push registered, deviceToken=" + deviceToken);
                        mDeviceToken = deviceToken;
                        uploadDeviceToken();
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        LogPlus.e("push register failed: " + s + "," + s1);
                    }
                });
            }
        });
    }

    /**
     * Sends the token for the logged-in user unless it was already sent; does nothing while no
     * user is logged in.
     */
    private void uploadDeviceToken() {
        if (mUploaded || !UserHelper.get().isLogin()) {
            return;
        }
        MineNetWorkHttp.get().setUmengPushToken(mDeviceToken, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                mUploaded = true;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("push token upload failed: " + e.getMessage());
            }
        });
    }
}
