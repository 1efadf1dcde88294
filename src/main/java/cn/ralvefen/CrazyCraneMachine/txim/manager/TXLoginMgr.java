package cn.ralvefen.CrazyCraneMachine.txim.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.login.bean.LoginBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs the account into Tencent IM and remembers the last IM user in the preferences, so the
 * login can be made again after a restart (checkAutoLogin) or when the signature expires (reLogin).
 */
public class TXLoginMgr {
    private static final String KEY_IDENTIFIER = "im_identifier";
    private static final String KEY_USER_SIG = "im_user_sig";

    private static final TXLoginMgr sInstance = new TXLoginMgr();

    private UserInfo mLastUser = new UserInfo("", "");

    public static TXLoginMgr getInstance() {
        return sInstance;
    }

    private TXLoginMgr() {
    }

    /**
     * The IM account last logged in; identifier is empty when there is none.
     */
    public static class UserInfo {
        public final String identifier;
        public final String userSig;

        UserInfo(String identifier, String userSig) {
            this.identifier = identifier;
            this.userSig = userSig;
        }
    }

    /**
     * Restores the last IM user from the preferences; call once the preferences are ready.
     */
    public void initTLS(Context context) {
        mLastUser = new UserInfo(PrefUtil.getString(KEY_IDENTIFIER, ""), PrefUtil.getString(KEY_USER_SIG, ""));
    }

    public UserInfo getLastUserInfo() {
        return mLastUser;
    }

    /**
     * Logs in with the account's IM id and password, remembers them, then emits passThrough.
     */
    public Observable<LoginBean> rxPwdLogin(final String timUid, final String timPwd, final LoginBean passThrough) {
        return Observable.create(new ObservableOnSubscribe<LoginBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginBean> emitter) throws Exception {
                login(timUid, timPwd, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        emitter.tryOnError(new ErrorMsgException(desc, code));
                    }

                    @Override
                    public void onSuccess() {
                        emitter.onNext(passThrough);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Logs the last user in again; fails at once when no user was remembered.
     */
    public void reLogin(TIMCallBack callBack) {
        UserInfo info = getLastUserInfo();
        if (TextUtils.isEmpty(info.identifier)) {
            callBack.onError(-1, "no IM user to log in again");
            return;
        }
        login(info.identifier, info.userSig, callBack);
    }

    /**
     * Logs the last user in again if IM is not logged in, e.g. after the process was restarted.
     */
    public void checkAutoLogin() {
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                || TextUtils.isEmpty(getLastUserInfo().identifier)) {
            return;
        }
        reLogin(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("IM auto login failed, code=" + code + ",desc=" + desc);
            }

            @Override
            public void onSuccess() {
                LogPlus.i("IM auto login succeeded");
            }
        });
    }

    public void logout() {
        mLastUser = new UserInfo("", "");
        PrefUtil.remove(KEY_IDENTIFIER);
        PrefUtil.remove(KEY_USER_SIG);
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("IM logout failed, code=" + code + ",desc=" + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("IM login failed, code=" + code + ",desc=" + desc);
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                mLastUser = new UserInfo(identifier, userSig);
                PrefUtil.putString(KEY_IDENTIFIER, identifier);
                PrefUtil.putString(KEY_USER_SIG, userSig);
                callBack.onSuccess();
            }
        });
    }
}
