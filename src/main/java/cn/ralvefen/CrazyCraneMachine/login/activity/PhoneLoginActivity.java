/*
 * Drives one screen between two modes held in mRegistMode. Login sends phone and password;
 * register also needs an SMS code, requested with the getCode button. Both submit paths end in
 * imLogin, which runs an RxJava chain on the IO scheduler, delivers on the main thread and is
 * bound to the activity's lifecycle. The waiting dialog opened in submit is closed either by the
 * register failure callback or by imLogin's doFinally. After success the user is saved, the
 * getTwoNumber request is fired without waiting for it, and the next screen replaces this one.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.home.widget.MyCountDownTimer;
import cn.ralvefen.CrazyCraneMachine.login.LoginNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.login.bean.LoginBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.UserCodeBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Phone + password login, and in register mode phone registration with an SMS code. Either way
 * the account is then logged into IM and kept; a login opens home, a registration the invitation
 * code screen.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A message to show on opening, e.g. why the session ended.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * View references are filled in onCreate after super.onCreate and are used by every later
     * method.
     */
    private TextView mTvTitle;
    private EditText mEditPhone;
    private EditText mEditPassword;
    private View mLayoutCode;
    private EditText mCode;
    private TextView mGetCode;
    private Button mSure;
    private TextView mTvSwitch;
    private TextView mTvForget;
    /**
     * True while the register form is shown; submit reads it to pick the request path, and the
     * switch link toggles it.
     */
    private boolean mRegistMode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle = findViewById(R.id.tv_title);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPassword = findViewById(R.id.edit_password);
        mLayoutCode = findViewById(R.id.layout_code);
        mCode = findViewById(R.id.code);
        mGetCode = findViewById(R.id.getCode);
        mSure = findViewById(R.id.sure);
        mTvSwitch = findViewById(R.id.tv_switch);
        mTvForget = findViewById(R.id.tv_forget);
        mGetCode.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mTvSwitch.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        // Starting in login mode sets all mode texts and hides the code row, whatever the layout's
        // defaults are.
        setRegistMode(false);

        // A missing or empty extra shows nothing, since TextUtils.isEmpty covers both null and "".
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Sets every mode-dependent view in one place so the title, button, switch text, code row and
     * forgot link always change together.
     */
    private void setRegistMode(boolean regist) {
        mRegistMode = regist;
        mTvTitle.setText(regist ? R.string.login_regist_title : R.string.login_title);
        mSure.setText(regist ? R.string.login_regist_button : R.string.login_button);
        mTvSwitch.setText(regist ? R.string.login_go_login : R.string.login_go_regist);
        mLayoutCode.setVisibility(regist ? View.VISIBLE : View.GONE);
        // The forgot-password link shows only in login mode, and the code row only in register
        // mode.
        mTvForget.setVisibility(regist ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the four views given this listener in onCreate reach here; any other id falls
        // through the switch and is ignored.
        switch (view.getId()) {
            case R.id.getCode:
                getRegistCode();
                break;
            case R.id.sure:
                submit();
                break;
            case R.id.tv_switch:
                setRegistMode(!mRegistMode);
                break;
            case R.id.tv_forget:
                startActivity(PhoneForgetPwdActivity.class);
                break;
        }
    }

    private void getRegistCode() {
        String phone = mEditPhone.getText().toString();
        // Only the length is checked: exactly 11 characters, with no digit check. For example, 10
        // or 12 characters shows toast_txt_17 and sends no request.
        if (phone.length() != 11) {
            showToast(R.string.toast_txt_17);
            return;
        }
        // Both callbacks below close this dialog, so it is hidden whatever the request's outcome.
        showWaitingDialog(R.string.toast_txt_2, true);
        LoginNetWorkHttp.get().getPhoneRegistCode(phone, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Counts 60 s down on the button, which stays disabled meanwhile.
                new MyCountDownTimer(mGetCode, 60000, 1000);
                showToast(bean.msg);
                dismissWaitingDialog();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Checks run in order: phone, password, then (registering) the code; the first failing one
     * shows its toast and nothing is sent.
     */
    private void submit() {
        // The code is read in both modes but is checked and sent only when registering.
        String phone = mEditPhone.getText().toString();
        String password = mEditPassword.getText().toString();
        String code = mCode.getText().toString();
        if (phone.length() != 11) {
            showToast(R.string.toast_txt_17);
            return;
        }
        if (password.isEmpty()) {
            showToast(R.string.toast_txt_4);
            return;
        }
        // In login mode an empty code is accepted because the code row is hidden.
        if (mRegistMode && code.isEmpty()) {
            showToast(R.string.toast_txt_5);
            return;
        }

        // Opened before either request; the register path closes it itself on failure, and
        // imLogin's doFinally closes it in every other case.
        showWaitingDialog(R.string.login_logging_in, false);
        if (mRegistMode) {
            LoginNetWorkHttp.get().phoneRegist(phone, password, code, new HttpProtocol.Callback<LoginBean>() {
                @Override
                public void onSuccess(LoginBean bean) {
                    // Registration already returned the account, so only the IM login remains;
                    // success leads to InvitationActivity instead of home.
                    imLogin(LoginNetWorkHttp.get().rxImLogin(bean), InvitationActivity.class);
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    dismissWaitingDialog();
                    showToast(e.getMessage());
                }
            });
            // This return keeps the phone-login request below from also running in register mode.
            return;
        }
        // flatMap chains phone login and IM login, so the IM step starts only after the phone
        // login emits. An error from the phone login never reaches the IM step.
        imLogin(LoginNetWorkHttp.get().rxPhoneLogin(phone, password)
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(LoginBean bean) {
                        return LoginNetWorkHttp.get().rxImLogin(bean);
                    }
                }), HomeActivity.class);
    }

    /**
     * Runs the login chain ending with the IM login; on success keeps the user, fetches the user's
     * invitation code and opens next.
     */
    private void imLogin(Observable<LoginBean> login, final Class<?> next) {
        // subscribeOn runs the requests on the IO scheduler, and observeOn brings results back to
        // the main thread for the toasts and navigation.
        login.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<LoginBean>bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The user is saved first. The getTwoNumber request is then only started;
                        // navigation does not wait for it, so saveTwoNumber may run after this
                        // activity has finished.
                        UserHelper.get().saveLogin(bean);
                        MineNetWorkHttp.get().getTwoNumber(new HttpProtocol.Callback<UserCodeBean>() {
                            @Override
                            public void onSuccess(UserCodeBean codeBean) {
                                UserHelper.get().saveTwoNumber(codeBean.data.str);
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                // The code is fetched again with the next login.
                            }
                        });
                        // finish removes this screen from the back stack, so pressing back on the
                        // next screen does not return to login.
                        startActivity(next);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        // The waiting dialog is already handled by doFinally, so a failure only
                        // shows the error text and leaves the user on this screen to retry.
                        showToast(e.getMessage());
                    }
                });
    }
}
