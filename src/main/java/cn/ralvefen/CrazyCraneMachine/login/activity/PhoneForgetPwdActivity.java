/*
 * Password-reset screen for a phone account. Tapping getCode checks the number and asks
 * LoginNetWorkHttp to send a verification code. Tapping the eye icon toggles whether the new
 * password is masked. Tapping sure checks the phone, password and code before sending the reset
 * request. A successful reset opens FinishPwdActivity and closes this screen, and any failure only
 * shows the error message.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.widget.MyCountDownTimer;
import cn.ralvefen.CrazyCraneMachine.login.LoginNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

public class PhoneForgetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.islook)
    ImageView mIslook;
    @BindView(R.id.sure)
    Button mSure;
    /**
     * True while the new password shows as plain text; flipped on every tap of the eye icon.
     */
    private boolean isopen = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    /**
     * One handler serves three views: the clicked view's id picks the branch, and any other id
     * passes through the switch doing nothing.
     */
    @OnClick({R.id.getCode, R.id.islook, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                String number = mEditPhone.getText().toString();
                // Only the length is checked: exactly 11 characters. A 10- or 12-character entry
                // is refused before any request, while 11 characters that are not digits pass.
                if (number.length() != 11) {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                    return;
                }
                // The waiting dialog is dismissed in both callbacks, so every reply closes it.
                showWaitingDialog(getString(R.string.toast_txt_2), true);
                LoginNetWorkHttp.get().getPhoneForgetPwdCode(number, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The countdown runs on mGetCode for 60000 ms in 1000 ms steps. It starts
                        // only after the server accepts the request.
                        new MyCountDownTimer(mGetCode, 60000, 1000).start();
                        showToast(bean.msg);
                        PhoneForgetPwdActivity.this.dismissWaitingDialog();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                        PhoneForgetPwdActivity.this.dismissWaitingDialog();
                    }
                });
                break;

            case R.id.islook:
                if (!isopen) {
                    // HideReturnsTransformationMethod shows the text as typed. The icon's selected
                    // state is kept equal to isopen so its look matches the mode.
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen = true;
                } else {
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen = false;
                }
                break;
            case R.id.sure:
                String phone = mEditPhone.getText().toString();
                String pwd = mNewPassword.getText().toString();
                String code = mCode.getText().toString();
                // Checks run in the order phone length, password, code; only the first failure is
                // toasted, and nothing is sent. Unlike getCode, this branch shows no waiting
                // dialog.
                if (phone.length() != 11) {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                    return;
                }
                if (pwd.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                    return;
                }
                if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                    return;
                }
                LoginNetWorkHttp.get().phoneForgetPwd(phone, pwd, code, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        startActivity(FinishPwdActivity.class);
                        finish();
                    }

                    // Here code is the failure code passed to the callback, and it shadows the
                    // verification-code string of the enclosing method.
                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }
}
