/*
 * Invitation-code screen. The exchange button posts the entered code through
 * LoginNetWorkHttp.exchangeTwoNumber and opens HomeActivity on success, while the title bar's
 * right text skips straight to HomeActivity. The back key never navigates back: a first press only
 * shows a toast. A second press within 500 ms finishes the screen and sets mForceExit, so
 * onDestroy ends the whole process.
 */
package cn.ralvefen.cranemachine.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.activity.BaseActivity;
import cn.ralvefen.cranemachine.home.activity.HomeActivity;
import cn.ralvefen.cranemachine.login.LoginNetWorkHttp;

public class InvitationActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.num)
    EditText mNumber;
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press is always
     * more than 500 ms later.
     */
    private long exittime = 0;
    /**
     * Set only by a quick second back press and read in onDestroy.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on every creation, so only a back press made during this instance's life can
        // trigger the exit.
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
        // System.exit(0) runs after super.onDestroy and ends the whole process, not just this
        // screen.
        if (mForceExit) {
            System.exit(0);
        }
    }

    @OnClick(R.id.exchange)
    public void onViewClicked() {
        String code = mNumber.getText().toString();
        // An empty field shows a toast and sends no request; a field holding only spaces is not
        // empty and is sent.
        if (code.isEmpty()) {
            showToast(getString(R.string.text50));
        } else {
            //兑换邀请码
            LoginNetWorkHttp.get().exchangeTwoNumber(code, new HttpProtocol.Callback<BaseBean>() {

                @Override
                public void onSuccess(BaseBean bean) {
                    // Shows the success message, then moves to the home screen and removes this
                    // one.
                    showToast(getString(R.string.toast_txt_11));
                    startActivity(HomeActivity.class);
                    finish();
                }

                @Override
                public void onFailed(int errorCode, ErrorMsgException e) {
                    // Shows the server's error message and keeps the user on this screen to retry.
                    showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: presses at 10000 and 10300 are 300 ms apart, which is not over 500, so the
        // screen exits. Presses at 10000 and 10600 are 600 ms apart, so the toast shows again and
        // exittime becomes 10600.
        if ((System.currentTimeMillis() - exittime) > 500) {
            showToast(getString(R.string.text49));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }
    }
}
