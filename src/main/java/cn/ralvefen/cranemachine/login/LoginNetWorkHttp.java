/*
 * Wraps the server's login, registration, password-reset, verification-code and usage endpoints as
 * HTTP POST calls on one shared instance. Each method builds a fresh HttpParams form and fills in
 * the keys its endpoint expects. It then hands the form either to the inherited rxPost, which
 * returns an Observable parsed into the given bean class, or to post, which reports to a
 * HttpProtocol.Callback. The LoginBean produced by rxMailLogin, rxPhoneLogin or rxThirdPartyLogin
 * is the input rxImLogin needs, so those calls can be chained. The token-bearing calls read the
 * current token from UserHelper at call time.
 */
package cn.ralvefen.cranemachine.login;

import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.http.WrapHttpProtocol;
import cn.ralvefen.cranemachine.login.bean.AppUrlBean;
import cn.ralvefen.cranemachine.login.bean.LoginBean;
import cn.ralvefen.cranemachine.login.bean.WelcomeLoginBean;
import cn.ralvefen.cranemachine.txim.manager.TXLoginMgr;
import cn.ralvefen.cranemachine.utils.helper.UserHelper;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

public class LoginNetWorkHttp extends WrapHttpProtocol {
    /**
     * The holder class is initialized only when get() first reads it, so the instance is created
     * on first use.
     */
    private static class InstanceHolder {
        private static final LoginNetWorkHttp sProtocol = new LoginNetWorkHttp();
    }

    /**
     * Returns the instance held by InstanceHolder, the same one on every call.
     */
    public static LoginNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * 邮箱登陆
     *
     * @param mail     邮箱
     * @param password 密码
     */
    public Observable<LoginBean> rxMailLogin(String mail, String password) {
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        // Mail login sends "sys" as 1.
        params.put("sys", 1);
        return rxPost("https://server.example/api/public/?service=Login.userLogin", params, LoginBean.class);
    }

    /**
     * 手机号登陆
     *
     * @param phone    手机号
     * @param password 密码
     */
    public Observable<LoginBean> rxPhoneLogin(String phone, String password) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        // Uses the same Login.userLogin service and the same user_login/user_pass keys as
        // rxMailLogin, but sends no "sys" field.
        return rxPost("https://server.example/api/public/?service=Login.userLogin", params, LoginBean.class);
    }

    /**
     * 第三方登录
     *
     * @param type     登录类型
     * @param openid   第三方 openid
     * @param avatar  用户头像地址
     * @param nicename 用户昵称
     * @param sex 性别
     */
    public Observable<LoginBean> rxThirdPartyLogin(String type, String openid, String avatar, String nicename, String sex) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("openid", openid);
        params.put("nicename", nicename);
        params.put("avatar", avatar);
        params.put("sex", sex);
        // Sends the same "sys" value of 1 as mail login, to a separate Login.userLoginByThird
        // service.
        params.put("sys", 1);
        return rxPost("https://server.example/api/public/?service=Login.userLoginByThird", params, LoginBean.class);
    }

    /**
     * IM登陆
     */
    public Observable<LoginBean> rxImLogin(LoginBean loginBean) {
        // loginBean and its data must be non-null, or this throws NullPointerException before any
        // IM call; the user id is only logged at warning level.
        LoginBean.DataBean data = loginBean.data;
        LogPlus.w("userId=" + data.id);
        // Hands the IM account id and password from the server's login response to TXLoginMgr,
        // together with the bean itself. TXLoginMgr decides what the returned Observable emits.
        return TXLoginMgr.getInstance().rxPwdLogin(loginBean.data.tim_uid, loginBean.data.tim_pwd, loginBean);
    }

    /**
     * 获取邮箱验证码
     */
    public void getCode(String mail, int type, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("email", mail);

        // type 1 maps to action "register" and 2 to "forget_password". Any other value leaves
        // "action" unset, so only the email is sent.
        switch (type) {
            case 1:
                params.put("action", "register");
                break;
            case 2:
                params.put("action", "forget_password");
                break;
        }
        // The outcome reaches the caller only through callback, since the method itself returns
        // nothing.
        post("https://server.example/api/mail/send", params, BaseBean.class, callback);
    }

    /**
     * 获取手机注册验证码
     */
    public void getPhoneRegistCode(String phone, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        // Registration codes go to Login.getCode, while getPhoneForgetPwdCode uses
        // Login.getForgetCode with the same "mobile" key.
        post("https://server.example/api/public/?service=Login.getCode", params, BaseBean.class, callback);
    }

    /**
     * 获取手机忘记密码验证码
     */
    public void getPhoneForgetPwdCode(String phone, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        post("https://server.example/api/public/?service=Login.getForgetCode", params, BaseBean.class, callback);
    }

    /**
     * 邮箱注册
     */
    public void mailRegist(String mail, String password, String code, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        params.put("code", code);
        // Differs from phoneRegist only in its service, Login.userReg versus Login.userMobileReg;
        // both parse the reply as a LoginBean.
        post("https://server.example/api/public/?service=Login.userReg", params, LoginBean.class, callback);
    }

    /**
     * 手机号注册
     */
    public void phoneRegist(String phone, String password, String code, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("code", code);
        post("https://server.example/api/public/?service=Login.userMobileReg", params, LoginBean.class, callback);
    }

    /**
     * 修改密码
     */
    public void mailForgetPwd(String mail, String password, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        params.put("code", code);
        // Resets the password using the emailed code via Login.userFindPass; the reply is parsed
        // only as a BaseBean.
        post("https://server.example/api/public/?service=Login.userFindPass", params, BaseBean.class, callback);

    }

    /**
     * 手机修改密码
     */
    public void phoneForgetPwd(String phone, String password, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("code", code);
        post("https://server.example/api/public/?service=Login.userMobileFindPass", params, BaseBean.class, callback);

    }

    /**
     * 判断是否启用邮箱登录
     */
    public void getEmailStatus(HttpProtocol.Callback<WelcomeLoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "email_status");
        // Takes no input; the endpoint action is chosen by api_name alone.
        post("https://server.example/api/set/api", params, WelcomeLoginBean.class, callback);

    }

    /**
     * app在线统计
     */
    public Observable<BaseBean> rxOnline() {
        HttpParams params = new HttpParams();
        params.put("api_name", "online");
        // The token is read from UserHelper at the moment the Observable is built, not when it is
        // subscribed.
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://server.example/api/usercode/api", params, BaseBean.class);
    }

    /**
     * 兑换邀请码
     */
    public void exchangeTwoNumber(String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "convert_code");
        params.put("token", UserHelper.get().getToken());
        params.put("code", code);
        // Shares the usercode/api endpoint with rxOnline and getAppUrl; api_name selects the
        // action, here convert_code with the code the user entered.
        post("https://server.example/api/usercode/api", params, BaseBean.class, callback);


    }

    /**
     * 获取app链接
     */
    public void getAppUrl(HttpProtocol.Callback<AppUrlBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_app_url");
        params.put("token", UserHelper.get().getToken());
        // Same endpoint and token as the other usercode calls; the reply is parsed into an
        // AppUrlBean.
        post("https://server.example/api/usercode/api", params, AppUrlBean.class, callback);


    }
}
