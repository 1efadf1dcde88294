// Stand-in for the backend's login and account endpoints that LoginNetWorkHttp calls on
// crane.example: PhalApi services Login.* (log in, register, reset password, verification codes),
// /api/mail/send, and /api/usercode/api (online, invitation codes, app url, version).
package backend;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Refusal;
import backend.BackendStandIn.Routes;
import backend.Store.User;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class LoginApi {
    static final String PUBLIC = "/api/public/";
    static final String USERCODE = "/api/usercode/api";
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(Routes r) {
        r.on(PUBLIC, "Login.userLogin", LoginApi::login);
        r.on(PUBLIC, "Login.userLoginByThird", LoginApi::loginByThird);
        r.on(PUBLIC, "Login.getCode", c -> sendCode(c, c.need("mobile"), "register"));
        r.on(PUBLIC, "Login.getForgetCode", c -> sendCode(c, c.need("mobile"), "forget_password"));
        r.on("/api/mail/send", "", c -> sendCode(c, c.need("email"), c.need("action")));
        r.on(PUBLIC, "Login.userReg", c -> register(c, false));
        r.on(PUBLIC, "Login.userMobileReg", c -> register(c, true));
        r.on(PUBLIC, "Login.userFindPass", LoginApi::findPassword);
        r.on(PUBLIC, "Login.userMobileFindPass", LoginApi::findPassword);
        r.on("/api/set/api", "email_status", c -> c.store.config.email_status);
        r.on(USERCODE, "online", c -> {
            c.user().online_beats++;
            return null;
        });
        r.on(USERCODE, "convert_code", LoginApi::convertCode);
        r.config(USERCODE, "get_app_url", config -> config.app_url);
        r.on(USERCODE, "get_code", c -> BackendStandIn.map("str", c.user().code, "loginbonus", String.valueOf(c.store.config.invite_reward)));
        r.on(USERCODE, "get_code_config", c -> BackendStandIn.map("str", c.store.config.code_config, "loginbonus", String.valueOf(c.store.config.invite_reward)));
        r.on(USERCODE, "get_version", c -> c.store.config.version);
    }

    /** The user as the login, register and profile calls return it (GetInfoBean's fields). */
    static Map<String, Object> profile(Store s, User u, boolean self) {
        int gifts = 0;
        int bills = 0;
        int unread = 0;
        for (Store.UserGift g : s.user_gifts) if (g.user_id.equals(u.id)) gifts++;
        for (Store.Bill b : s.bills) if (b.uid.equals(u.id)) bills++;
        for (Store.Notice n : s.notices) if (MineApi.isFor(n, u) && !n.read.contains(u.id)) unread++;
        return BackendStandIn.map("id", u.id, "user_login", u.user_login, "user_nicename", u.user_nicename,
                "user_email", u.user_email, "mobile", u.mobile, "sex", u.sex, "birthday", u.birthday,
                "signature", u.signature, "city", u.city, "province", u.province, "avatar", u.avatar,
                "avatar_thumb", u.avatar, "create_time", String.valueOf(u.create_time),
                "last_login_time", String.valueOf(u.last_login_time), "last_active_time", String.valueOf(u.last_active_time),
                "coin", String.valueOf(u.coin), "score", String.valueOf(u.score), "level", s.level(u.id).name,
                "recharge_level", s.level(u.id).name, "code", u.code, "is_code", u.input_code == null ? "0" : "1",
                "input_code", u.input_code, "login_type", u.login_type, "openid", self ? u.openid : null,
                "bonus_day", String.valueOf(u.sign_days), "bonus_time", u.last_sign_day,
                "token", self ? u.token : null, "tim_uid", self ? u.tim_uid : null, "tim_pwd", self ? u.tim_pwd : null,
                "identifier", u.tim_uid, "user_setting", u.user_setting, "coin_bill_count", bills,
                "gift_count", gifts, "wawa_count", s.dollsOf(u.id, "0").size(), "noread", self ? unread : 0);
    }

    static String randomCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /**
     * Logs in with a new token, so an older token of the same user stops working, and a new IM
     * UserSig (tim_pwd), so one that expired is replaced.
     */
    static Map<String, Object> signIn(Store s, User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        // Tencent IM's own login expects a UserSig signed with the app's secret key; here tim_pwd
        // is just "tim-" followed by six random digits, with no signature.
        u.tim_pwd = "tim-" + randomCode();
        u.last_login_time = Store.now();
        return profile(s, u, true);
    }

    private static Object login(Call c) {
        User u = c.store.userByLogin(c.need("user_login"));
        String password = c.need("user_pass");
        if (u == null || u.user_pass == null) throw new Refusal(BackendStandIn.NOT_FOUND, "账号不存在");
        if (!u.user_pass.equals(password)) throw new Refusal(BackendStandIn.FAILED, "密码错误");
        if (c.param("androidtoken") != null) u.androidtoken = c.param("androidtoken");
        c.msg = "登录成功";
        return signIn(c.store, u);
    }

    /** A third-party login creates the user on its first visit. */
    private static Object loginByThird(Call c) {
        String type = c.need("type");
        String openid = c.need("openid");
        User u = null;
        for (User each : c.store.users) if (openid.equals(each.openid) && type.equals(each.login_type)) u = each;
        if (u == null) {
            u = newUser(c.store, null, null, null);
            u.openid = openid;
            u.login_type = type;
            u.user_nicename = c.param("nicename") != null ? c.param("nicename") : u.user_nicename;
            u.avatar = c.param("avatar");
            u.sex = c.param("sex") != null ? c.param("sex") : "0";
        }
        c.msg = "登录成功";
        return signIn(c.store, u);
    }

    /** "Sends" a code: keeps it for the phone or e-mail address (tests read it by lastSmsCode). */
    private static Object sendCode(Call c, String to, String purpose) {
        boolean phone = !to.contains("@");
        if (phone ? !to.matches("1\\d{10}") : !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(BackendStandIn.FAILED, phone ? "手机号格式错误" : "邮箱格式错误");
        }
        boolean known = c.store.userByLogin(to) != null;
        if ("register".equals(purpose) && known) throw new Refusal(BackendStandIn.FAILED, "该账号已注册");
        if ("forget_password".equals(purpose) && !known) throw new Refusal(BackendStandIn.NOT_FOUND, "该账号未注册");
        if (!"register".equals(purpose) && !"forget_password".equals(purpose)) {
            throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 action");
        }
        c.store.codes.put(to, new String[]{randomCode(), purpose});
        c.msg = "验证码已发送";
        return null;
    }

    /** A code is good once, for the login and purpose it was sent for. */
    private static void useCode(Call c, String login, String purpose) {
        String[] sent = c.store.codes.get(login);
        String code = c.need("code");
        if (sent == null || !sent[1].equals(purpose) || !sent[0].equals(code)) {
            throw new Refusal(BackendStandIn.FAILED, "验证码错误");
        }
        c.store.codes.remove(login);
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw new Refusal(BackendStandIn.FAILED, "密码长度为6-20位");
    }

    private static Object register(Call c, boolean phone) {
        String login = c.need("user_login");
        String password = c.need("user_pass");
        checkPassword(password);
        if (c.store.userByLogin(login) != null) throw new Refusal(BackendStandIn.FAILED, "该账号已注册");
        useCode(c, login, "register");
        User u = newUser(c.store, phone ? login : null, phone ? null : login, password);
        c.msg = "注册成功";
        return signIn(c.store, u);
    }

    private static Object findPassword(Call c) {
        String login = c.need("user_login");
        String password = c.need("user_pass");
        checkPassword(password);
        User u = c.store.userByLogin(login);
        if (u == null) throw new Refusal(BackendStandIn.NOT_FOUND, "该账号未注册");
        useCode(c, login, "forget_password");
        u.user_pass = password;
        c.msg = "密码修改成功";
        return null;
    }

    private static User newUser(Store s, String mobile, String email, String password) {
        User u = new User();
        u.id = s.nextId();
        u.mobile = mobile;
        u.user_email = email;
        u.user_login = mobile != null ? mobile : email != null ? email : "user" + u.id;
        u.user_pass = password;
        u.user_nicename = "用户" + u.id;
        u.sex = "0";
        u.tim_uid = u.id;
        u.code = "C" + u.id;
        u.create_time = Store.now();
        u.user_setting.put("bgmusic", "1");
        u.user_setting.put("yx", "1");
        u.user_setting.put("lan", "1");
        s.users.add(u);
        return u;
    }

    /** Redeems another user's invitation code once: both get the invitation reward. */
    private static Object convertCode(Call c) {
        User u = c.user();
        String code = c.need("code");
        User owner = null;
        for (User each : c.store.users) if (code.equalsIgnoreCase(each.code)) owner = each;
        if (owner == null) throw new Refusal(BackendStandIn.NOT_FOUND, "邀请码不存在");
        if (owner == u) throw new Refusal(BackendStandIn.FAILED, "不能填写自己的邀请码");
        if (u.input_code != null) throw new Refusal(BackendStandIn.FAILED, "已经填写过邀请码");
        int reward = c.store.config.invite_reward;
        u.input_code = owner.code;
        u.coin += reward;
        owner.coin += reward;
        c.store.bill(u, "income", "填写邀请码", reward, 0, null);
        c.store.bill(owner, "income", "邀请好友", reward, 0, null);
        c.msg = "兑换成功，获得" + reward + "娃娃币";
        return null;
    }
}
