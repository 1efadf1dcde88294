/*
 * Phone password-reset screen. The user requests an SMS code through getPhoneForgetPwdCode; on
 * success a 60-second countdown starts on the get-code view. The user then submits phone, new
 * password and code through phoneForgetPwd, and on success moves to FinishPwdActivity. The eye
 * icon toggles password visibility, tracked in isopen, and all three clicks reach onViewClicked,
 * which switches on the view id.
 */
package cn.ralvefen.cranemachine.login.activity;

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

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.activity.BaseActivity;
import cn.ralvefen.cranemachine.home.widget.MyCountDownTimer;
import cn.ralvefen.cranemachine.login.LoginNetWorkHttp;

/**
 * 手机忘记密码
 */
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
     * True while the new password is shown as plain text; it mirrors mIslook's selected state.
     */
    private boolean isopen=false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
    }

    @OnClick({R.id.sure, R.id.getCode, R.id.islook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                String phone =  mEditPhone.getText().toString();
                String password = mNewPassword.getText().toString();
                String code =mCode.getText().toString();
                // The phone number is accepted only if it is exactly 11 characters; its content is
                // not checked. Checks run in order (phone, password, code), and the first failure
                // shows a toast and sends nothing.
                if (phone.length()!=11){
                    ToastUtil.show(PhoneForgetPwdActivity.this,getString(R.string.toast_txt_17));
                }else  if (password.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                } else if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                } else {
                    //修改密码
                    LoginNetWorkHttp.get().phoneForgetPwd(phone, password,code, new HttpProtocol.Callback<BaseBean>() {

                        @Override
                        public void onSuccess(BaseBean bean) {
                            startActivity(FinishPwdActivity.class);
                            // Finishing here means going back from FinishPwdActivity does not
                            // return to this form.
                            finish();
                        }

                        @Override
                        public void onFailed(int errorCode, ErrorMsgException e) {
                            // On failure the form stays filled in so the user can correct it and
                            // resubmit.
                            showToast(e.getMessage());
                        }
                    });
                }
                break;
            case R.id.getCode:
                //获取手机验证码
                String number = mEditPhone.getText().toString();
                // Applies the same exactly-11-characters rule as the submit path.
                if (number.length()!=11){
                    ToastUtil.show(PhoneForgetPwdActivity.this,getString(R.string.toast_txt_17));
                }else {
                // The dialog opens before the request, and both callbacks dismiss it.
                showWaitingDialog(getString(R.string.toast_txt_2), true);
                LoginNetWorkHttp.get().getPhoneForgetPwdCode(number, new HttpProtocol.Callback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Starts the countdown only after the server accepts the request: 60 *
                        // 1000 = 60000 ms in total at 1000 ms steps, which gives 60 ticks. A new
                        // timer is built on each success.
                        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(mGetCode, 60 * 1000, 1000);
                        myCountDownTimer.start();
                        // Shows the server's own message text from the reply.
                        showToast(bean.msg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailed(int errorCode, ErrorMsgException e) {
                        showToast(e.getMessage());
                        dismissWaitingDialog();
                    }
                });
                }
                break;
            case R.id.islook:
                // HideReturnsTransformationMethod shows the typed characters, and
                // PasswordTransformationMethod masks them. The icon's selected state and isopen
                // are always changed together.
                if (!isopen){
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen=true;
                }else {
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen=false;
                }
                break;
        }
    }
}
