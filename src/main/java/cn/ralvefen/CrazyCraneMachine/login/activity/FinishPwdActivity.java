/*
 * The last screen of the password-reset flow, opened by PhoneForgetPwdActivity after a successful
 * reset; its back button sends the user to PhoneLoginActivity and closes this screen.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class FinishPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.back)
    Button mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_finish_pwd;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Opens the login screen and then finishes, so this screen is removed rather than left
        // behind it.
        this.startActivity(PhoneLoginActivity.class);
        finish();
    }
}
