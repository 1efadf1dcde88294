/*
 * Confirmation screen shown after a successful password reset. The title bar's left action exits
 * it, and the back button opens PhoneLoginActivity and closes this screen. Its fields are filled
 * by FinishPwdActivity_ViewBinding.
 */
package cn.ralvefen.cranemachine.login.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.activity.BaseActivity;

/**
 * 修改密码成功页面
 */
public class FinishPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.back)
    Button mBack;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_finish_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives the title bar this activity so its left control can close it.
        mTitleBar.leftExit(this);


    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        // Starts the phone login screen first and then finishes, so this confirmation does not
        // stay on the back stack.
        startActivity(PhoneLoginActivity.class);
        finish();
    }
}
