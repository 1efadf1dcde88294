/*
 * A single shared client for login, registration, verification code and user-code requests. Each
 * method builds HttpParams for a fixed endpoint and posts them. Results are parsed into the given
 * bean class, either returned as an Observable from rxPost or delivered to a HttpProtocol.Callback
 * through post. Login requests add sys=1 and the push device token. User-code requests add the
 * session token from UserHelper. rxImLogin takes a server LoginBean and continues into the
 * TXLoginMgr login using the credentials it carries.
 */
package cn.ralvefen.CrazyCraneMachine.login;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.http.WrapHttpProtocol;
import cn.ralvefen.CrazyCraneMachine.login.bean.AppUrlBean;
import cn.ralvefen.CrazyCraneMachine.login.bean.LoginBean;
import cn.ralvefen.CrazyCraneMachine.login.bean.WelcomeLoginBean;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.utils.helper.PushHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

/**
 * 登录注册 网络接口
 */
public class LoginNetWorkHttp extends WrapHttpProtocol {

    /**
     * Holder idiom: the JVM creates the instance on the first get() call, and class initialisation
     * guarantees only one is built.
     */
    public static LoginNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * 登录 -- 邮箱和密码
     * <p>
     * user_login  登录帐号
     * user_pass  登陆密码
     * sys  1 安卓
     * androidtoken  androidtoken
     *
     * @param mail     邮箱号
     * @param password 登录密码
     */
    public Observable<LoginBean> rxMailLogin(String mail, String password) {
        // rxMailLogin and rxPhoneLogin send identical requests to the same endpoint; only the
        // argument name differs.
        String url = "https://crane.example/api/public/?service=Login.userLogin";
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        params.put("sys", 1);//安卓
        // Read on every call, so the token current at login time is sent.
        params.put("androidtoken", PushHelper.get().getDeviceToken());
        return rxPost(url, params, LoginBean.class);
    }


    /**
     * 登录--手机号和密码
     *
     * @param phoneNumber 手机号
     * @param password    密码
     */
    public Observable<LoginBean> rxPhoneLogin(String phoneNumber, String password) {
        String url = "https://crane.example/api/public/?service=Login.userLogin";
        HttpParams params = new HttpParams();
        params.put("user_login", phoneNumber);
        params.put("user_pass", password);
        params.put("sys", 1);//安卓
        params.put("androidtoken", PushHelper.get().getDeviceToken());
        return rxPost(url, params, LoginBean.class);
    }

    /**
     * 第三方登陆
     * userLoginByThird
     *
     * @param type        第三方登陆类型
     * @param openid      第三方登陆openid
     * @param headPicUrl  第三方登陆头像
     * @param userName    第三方登陆用户名
     * @param userSexType 第三方登陆性别
     */
    public Observable<LoginBean> rxThirdPartyLogin(String type, String openid, String headPicUrl, String userName, String userSexType) {
        String url = "https://crane.example/api/public/?service=Login.userLoginByThird";
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("openid", openid);
        // The server field names differ from the argument order: userName goes out as nicename and
        // headPicUrl as avatar.
        params.put("nicename", userName);
        params.put("avatar", headPicUrl);
        params.put("sex", userSexType);
        params.put("sys", 1);//安卓
        params.put("androidtoken", PushHelper.get().getDeviceToken());
        LogPlus.e("androidtoken", PushHelper.get().getDeviceToken());
        return rxPost(url, params, LoginBean.class);
    }

    /**
     * 腾讯 登录
     */
    public Observable<LoginBean> rxImLogin(LoginBean loginBean) {
        // loginBean and its data must be non-null. data.id is used only for logging.
        final LoginBean.DataBean data = loginBean.data;
        LogPlus.w("userId=" + data.id);

        // The IM credentials come from the server login response. The bean itself is passed on to
        // the TXLoginMgr call.
        return TXLoginMgr.getInstance().rxPwdLogin(loginBean.data.tim_uid, loginBean.data.tim_pwd, loginBean);
    }

    /**
     * 获取邮箱验证码/忘记密码
     *
     * @param mailNumber 邮箱号
     * @param action     1 注册 2 忘记密码
     */
    public void getCode(String mailNumber, int action, HttpProtocol.Callback<BaseBean> callback) {
        String url = "https://crane.example/api/mail/send";
        HttpParams params = new HttpParams();
        params.put("email", mailNumber);
        // Any action other than 1 or 2 adds no action parameter, but the request is still sent.
        switch (action) {
            case 1:
                //注册
                params.put("action", "register");
                break;
            case 2:
                //忘记密码
                params.put("action", "forget_password");
                break;
        }
        // The callback form returns nothing; the parsed BaseBean or the failure reaches the
        // callback.
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 获取手机注册验证码
     * getCode
     *
     * @param mobile   手机号
     */
    public void getPhoneRegistCode(String mobile, HttpProtocol.Callback<BaseBean> callback) {
        // Phone codes use a separate endpoint for each purpose, unlike the mail code, which shares
        // one endpoint and picks the purpose with action.
        String url = "https://crane.example/api/public/?service=Login.getCode";
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 获取手机忘记密码验证码
     * getForgetCode
     *
     * @param mobile   手机号
     */
    public void getPhoneForgetPwdCode(String mobile, HttpProtocol.Callback<BaseBean> callback) {
        String url = "https://crane.example/api/public/?service=Login.getForgetCode";
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 注册(邮箱)
     * userReg
     */
    public void mailRegist(String mail, String password, String code, HttpProtocol.Callback<LoginBean> callback) {
        // Registration parses into LoginBean, while the password reset calls below parse into
        // BaseBean.
        String url = "https://crane.example/api/public/?service=Login.userReg";
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        params.put("code", code);
        post(url, params, LoginBean.class, callback);
    }

    /**
     * 注册(手机号)
     * userMobileReg
     *
     * @param phone    手机号
     */
    public void phoneRegist(String phone, String password, String code, HttpProtocol.Callback<LoginBean> callback) {
        String url = "https://crane.example/api/public/?service=Login.userMobileReg";
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("code", code);
        post(url, params, LoginBean.class, callback);
    }

    /**
     * 忘记密码（邮箱）
     * userFindPass
     */
    public void mailForgetPwd(String mail, String password, String code, HttpProtocol.Callback<BaseBean> callback) {
        String url = "https://crane.example/api/public/?service=Login.userFindPass";
        HttpParams params = new HttpParams();
        params.put("user_login", mail);
        params.put("user_pass", password);
        params.put("code", code);
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 忘记密码（手机号）
     * userMobileFindPass
     */
    public void phoneForgetPwd(String phone, String password, String code, HttpProtocol.Callback<BaseBean> callback) {
        String url = "https://crane.example/api/public/?service=Login.userMobileFindPass";
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("code", code);
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 获取邮箱状态
     */
    public void getEmailStatus(HttpProtocol.Callback<WelcomeLoginBean> callback) {
        // This endpoint picks its operation by api_name, and no session token is sent.
        String url = "https://crane.example/api/set/api";
        HttpParams params = new HttpParams();
        params.put("api_name", "email_status");
        post(url, params, WelcomeLoginBean.class, callback);
    }

    /**
     * 保持在线
     */
    public Observable<BaseBean> rxOnline() {
        // rxOnline, exchangeTwoNumber and getAppUrl share this endpoint and are told apart only by
        // api_name. Each reads the session token at call time.
        String url = "https://crane.example/api/usercode/api";
        HttpParams params = new HttpParams();
        params.put("api_name", "online");
        params.put("token", UserHelper.get().getToken());
        return rxPost(url, params, BaseBean.class);
    }

    /**
     * 兑换码兑换
     */
    public void exchangeTwoNumber(String code, HttpProtocol.Callback<BaseBean> callback) {
        String url = "https://crane.example/api/usercode/api";
        HttpParams params = new HttpParams();
        params.put("api_name", "convert_code");
        params.put("token", UserHelper.get().getToken());
        params.put("code", code);
        post(url, params, BaseBean.class, callback);
    }

    /**
     * 获取app链接
     */
    public void getAppUrl(HttpProtocol.Callback<AppUrlBean> callback) {
        String url = "https://crane.example/api/usercode/api";
        HttpParams params = new HttpParams();
        params.put("api_name", "get_app_url");
        params.put("token", UserHelper.get().getToken());
        post(url, params, AppUrlBean.class, callback);
    }

    /**
     * Holding the instance in a nested class defers its creation until get() first touches
     * InstanceHolder.
     */
    private static class InstanceHolder {
        private static final LoginNetWorkHttp sProtocol = new LoginNetWorkHttp();
    }
}
