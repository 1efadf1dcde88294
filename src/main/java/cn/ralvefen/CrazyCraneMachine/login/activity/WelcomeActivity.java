package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.tencent.imsdk.TIMCallBack;

/**
 * Launcher: a user with a saved login goes home once the IM login was tried again, everyone else
 * goes to the login screen.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserHelper.get().isLogin()) {
            open(PhoneLoginActivity.class);
            return;
        }
        TXLoginMgr.getInstance().reLogin(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Home retries the IM login on every start (checkAutoLogin).
                LogPlus.e("IM login failed, code=" + code + ",desc=" + desc);
                open(HomeActivity.class);
            }

            @Override
            public void onSuccess() {
                open(HomeActivity.class);
            }
        });
    }

    private void open(final Class<?> cls) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, cls));
                finish();
            }
        });
    }
}
