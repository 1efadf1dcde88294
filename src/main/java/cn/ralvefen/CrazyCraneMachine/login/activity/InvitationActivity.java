/*
 * Screen for entering an invitation number. The exchange button sends the number through
 * LoginNetWorkHttp and opens HomeActivity on success, and the title bar's right text skips
 * straight to HomeActivity. Back uses a double-press rule: a first press shows a toast and records
 * the time in exittime, and a second press within 500 ms sets mForceExit and finishes. When that
 * flag is set, onDestroy ends the whole process with System.exit.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.login.LoginNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationActivity extends BaseActivity {

    private long exittime = 0;
    private boolean mForceExit;//强制退出

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.num)
    EditText mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a double back press sets this flag, so ordinary finishes, such as moving on to
        // HomeActivity, leave the process running.
        mForceExit = false;
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mForceExit) {
            System.exit(0);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation;
    }

    @OnClick(R.id.exchange)
    public void onViewClicked() {
        String num = mNumber.getText().toString();
        // An empty number is refused with a toast, and no request is sent.
        if (num.isEmpty()) {
            showToast(getString(R.string.text50));
            return;
        }
        LoginNetWorkHttp.get().exchangeTwoNumber(num, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showToast(getString(R.string.toast_txt_11));
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it never reaches the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: exittime starts at 0, so the first press always shows the toast and sets
        // exittime to, say, 10000. A press at 10300 is 300 ms later and exits, while one at 10600
        // is 600 ms later and starts over. A gap of exactly 500 ms also exits.
        if ((System.currentTimeMillis() - exittime) > 500) {
            showToast(getString(R.string.text49));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }

    }
}
