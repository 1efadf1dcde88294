/*
 * Exercises phone login, registration with an SMS code and an invitation code, password reset,
 * forced returns to the login screen, the push token and the online heartbeat. Backend data is
 * read and edited through the backend helper. Tests move across screens with launch(), type(),
 * click() and follow(), and poll asynchronous outcomes with waitUntil(). logIn() is the shared
 * entry that returns the screen after login. sentBackToLogin() is the shared check that the app
 * reopened login with a given message and cleared the user from UserHelper and the IM manager. One
 * test answers API calls from a local HttpServer, and another swaps RxJava's io scheduler for a
 * TestScheduler and restores it in finally.
 */
package cn.ralvefen.CrazyCraneMachine.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.http.WrapHttpProtocol;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.home.service.OnlineStateService;
import cn.ralvefen.CrazyCraneMachine.login.activity.FinishPwdActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.InvitationActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneForgetPwdActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneLoginActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset a password, being sent back to login, push token, staying online. */
public class LoginTest extends AppTestCase {
    /**
     * The account that logs in as user 10001, with PASSWORD as its password unless a test resets
     * it.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456";

    @Test
    public void logInByPhoneThenStartAgainGoesHome() {
        Activity home = logIn(PHONE, PASSWORD);

        assertTrue(home instanceof HomeActivity);
        assertEquals("10001", UserHelper.get().getId());
        // The saved token must equal the one the backend stored for this phone, and the IM login
        // user is the same id as the app user.
        assertEquals(BackendStandIn.userField(PHONE, "token"), UserHelper.get().getToken());
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        // The invitation code arrives after login and is not set at once, so it is polled.
        waitUntil("the user's invitation code", () -> "C10001".equals(UserHelper.get().getTwoNumber()));
        // the saved login: the launcher goes home
        assertTrue(follow(launch(WelcomeActivity.class)) instanceof HomeActivity);
    }

    @Test
    public void loginRefusesBadInputBeforeAnyCallAndShowsTheServersRefusal() {
        Activity login = launch(PhoneLoginActivity.class);
        // Each local check toasts before any request is made. An empty phone and a 10-digit one
        // both give toast_txt_17, and an 11-digit phone without a password gives toast_txt_4.
        // After tv_switch changes the form, a password alone gives toast_txt_5.
        clickForToast(login, R.id.sure, R.string.toast_txt_17);
        type(login, R.id.edit_phone, "1380000000");
        clickForToast(login, R.id.sure, R.string.toast_txt_17);
        type(login, R.id.edit_phone, PHONE);
        clickForToast(login, R.id.sure, R.string.toast_txt_4);
        click(login, R.id.tv_switch);
        type(login, R.id.edit_password, PASSWORD);
        clickForToast(login, R.id.sure, R.string.toast_txt_5);
        assertNull("no request, no waiting dialog", ShadowDialog.getLatestDialog());

        click(login, R.id.tv_switch);
        type(login, R.id.edit_password, "654321");
        // Only a well-formed wrong password reaches the server. Its refusal text is toasted while
        // the screen stays open and nobody is logged in.
        clickForToast(login, R.id.sure, "密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.get().isLogin());
    }

    @Test
    public void registerByPhoneThenRedeemAnInvitationCode() {
        String phone = "13900000009";
        Activity login = launch(PhoneLoginActivity.class);
        click(login, R.id.tv_switch);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.getCode);
        waitUntil("the code", () -> BackendStandIn.lastSmsCode(phone) != null);
        // The getCode button stays unclickable while the resend countdown runs.
        waitUntil("the countdown", () -> !login.findViewById(R.id.getCode).isClickable());
        String code = BackendStandIn.lastSmsCode(phone);
        // Picks a code sure to differ from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000, so the server must refuse it.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        clickForToast(login, R.id.sure, "验证码错误");
        type(login, R.id.code, code);
        click(login, R.id.sure);
        // Registration closes the login screen and opens the invitation screen, with the new user
        // already logged in to both the app and the IM manager.
        waitUntil("the registration", login::isFinishing);
        Activity invitation = follow(login);

        assertTrue(invitation instanceof InvitationActivity);
        assertEquals(BackendStandIn.userField(phone, "id"), UserHelper.get().getId());
        assertEquals(UserHelper.get().getId(), TIMManager.getInstance().getLoginUser());
        type(invitation, R.id.num, "C99999");
        // An unknown code is refused; C10001 is user 10001's own invitation code, the one the
        // first test reads for PHONE.
        clickForToast(invitation, R.id.exchange, "邀请码不存在");
        type(invitation, R.id.num, "C10001");
        clickForToast(invitation, R.id.exchange, R.string.toast_txt_11);
        assertTrue(follow(invitation) instanceof HomeActivity);
        // Redeeming credits both sides: the inviter ends with 250 coins and the new user with 50.
        assertEquals(250L, (long) BackendStandIn.coins(PHONE));
        assertEquals(50L, (long) BackendStandIn.coins(phone));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        Activity login = launch(PhoneLoginActivity.class);
        click(login, R.id.tv_forget);
        Activity forget = follow(login);
        assertTrue(forget instanceof PhoneForgetPwdActivity);
        type(forget, R.id.edit_phone, PHONE);
        click(forget, R.id.getCode);
        waitUntil("the code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        type(forget, R.id.code, BackendStandIn.lastSmsCode(PHONE));
        type(forget, R.id.new_password, "newpass1");
        click(forget, R.id.sure);
        waitUntil("the reset", forget::isFinishing);
        Activity finish = follow(forget);
        assertTrue(finish instanceof FinishPwdActivity);
        click(finish, R.id.back);
        Activity again = follow(finish);

        assertTrue(again instanceof PhoneLoginActivity);
        type(again, R.id.edit_phone, PHONE);
        type(again, R.id.edit_password, PASSWORD);
        // After the reset the old PASSWORD is refused, which shows the change reached the server;
        // newpass1 then logs in.
        clickForToast(again, R.id.sure, "密码错误");
        type(again, R.id.edit_password, "newpass1");
        click(again, R.id.sure);
        waitUntil("the login", again::isFinishing);
        assertTrue(follow(again) instanceof HomeActivity);
    }

    @Test
    public void sentBackToLoginOnTokenErrorForceOfflineAndExpiredUserSig() {
        Activity home = logIn(PHONE, PASSWORD);
        // the account logs in on another device: this one's token stops working (code 700)
        LoginNetWorkHttp.get().rxPhoneLogin(PHONE, PASSWORD).blockingFirst();
        // Tapping the fourth tab makes a request with the stale token, and its refusal sends the
        // app back to login with token_error_login.
        home.findViewById(R.id.radiobutton4).performClick();
        sentBackToLogin(R.string.token_error_login);

        logIn(PHONE, PASSWORD);
        // forceOffline and expireUserSig make the IM manager report those events, and each must
        // send the app back to login with its own message.
        assertTrue(TIMManager.getInstance().forceOffline());
        sentBackToLogin(R.string.login_other_place);

        logIn(PHONE, PASSWORD);
        assertTrue(TIMManager.getInstance().expireUserSig());
        sentBackToLogin(R.string.usersig_expired_login_again);
    }

    @Test
    public void tokenCode101SendsBackToLoginOtherCodesDoNot() throws Exception {
        final AtomicInteger reply = new AtomicInteger();
        // The local server binds to crane.example on a free port (0) and answers every path with
        // the code held in reply, so each loop turn sets the code for the next request.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("crane.example"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"code\":" + reply.get() + ",\"msg\":\"refused\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            logIn(PHONE, PASSWORD);
            final String url = "http://crane.example:" + server.getAddress().getPort() + "/api/usercode/api";
            for (int code : new int[]{0, 3, 101}) {
                reply.set(code);
                final AtomicInteger failed = new AtomicInteger();
                // The anonymous WrapHttpProtocol posts from its instance initializer, so the
                // request goes out as soon as the object is built; onFailed records the code the
                // wrapper reports.
                new WrapHttpProtocol() {
                    {
                        post(url, new HttpParams(), BaseBean.class, new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean data) {
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                failed.set(code);
                            }
                        });
                    }
                };
                waitUntil("the reply", () -> failed.get() == code);
                // For 0 and 3 the test lets 200 ms pass, then checks that no screen was started
                // and that the user is still logged in.
                if (code != 101) {
                    runFor(200);
                    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                    assertTrue(UserHelper.get().isLogin());
                }
            }
            // Only the 101 reply, the last one, must sign the user out with token_error_login.
            sentBackToLogin(R.string.token_error_login);
        } finally {
            // stop(0) closes the server without waiting, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void pushTokenGoesWithTheLoginAndOncePerStartAndAClickOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push registration completes asynchronously, so its id is polled until non-empty
        // before logging in.
        waitUntil("the push registration", () -> !PushAgent.getInstance(app).getRegistrationId().isEmpty());
        String token = PushAgent.getInstance(app).getRegistrationId();
        logIn(PHONE, PASSWORD);
        // Logging in uploads that id as the user's androidtoken field.
        assertEquals(token, BackendStandIn.userField(PHONE, "androidtoken"));

        // the next start of the app uploads it for the saved user
        BackendStandIn.setUserField(PHONE, "androidtoken", null);
        // The field is cleared and onCreate runs again, as on a new start of the app, so the id
        // must be uploaded once more for the saved user.
        app.onCreate();
        waitUntil("the upload", () -> token.equals(BackendStandIn.userField(PHONE, "androidtoken")));

        ((UHandler) PushAgent.getInstance(app).getNotificationClickHandler()).handleMessage(app,
                new UMessage(new JSONObject("{\"body\":{\"after_open\":\"go_custom\",\"custom\":\"room\"}}")));
        // A notification click with a custom action is handled by opening WelcomeActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeKeepsTheUserOnlineWhileTheServiceRuns() {
        logIn(PHONE, PASSWORD);
        // Logging in starts OnlineStateService, and its intent is reused to build the service
        // under test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnlineStateService.class.getName(), started.getComponent().getClassName());

        TestScheduler time = new TestScheduler();
        // Routing the io scheduler to a TestScheduler lets the test step the heartbeat's clock. It
        // is set before the service is built so the service's timer uses it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> time);
        try {
            ServiceController<OnlineStateService> service = Robolectric.buildService(OnlineStateService.class, started)
                    .create().startCommand(0, 1);
            // triggerActions runs the first beat at once (1), and 60 seconds later comes a second
            // beat (2). After destroy, another 120 seconds add none, so the beats stop with the
            // service.
            time.triggerActions();
            assertEquals("1", BackendStandIn.userField(PHONE, "online_beats"));
            time.advanceTimeBy(60, TimeUnit.SECONDS);
            assertEquals("2", BackendStandIn.userField(PHONE, "online_beats"));
            service.destroy();
            time.advanceTimeBy(120, TimeUnit.SECONDS);
            assertEquals("2", BackendStandIn.userField(PHONE, "online_beats"));
        } finally {
            // Resetting the handler restores the real io scheduler for later tests, even if an
            // assertion failed.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Logs in through the login screen and returns the screen that follows. */
    private Activity logIn(String phone, String password) {
        Activity login = launch(PhoneLoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.sure);
        // Waiting for the login screen to finish makes sure the reply has arrived before follow()
        // reads the next screen.
        waitUntil("the login", login::isFinishing);
        return follow(login);
    }

    /** The app opened the login screen by itself, with the message, and forgot the user. */
    private void sentBackToLogin(int message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] intent = new Intent[1];
        // Started intents are taken one by one until one targets PhoneLoginActivity, skipping any
        // other screens started in between.
        waitUntil("the login screen", () -> {
            intent[0] = shadowOf(app).getNextStartedActivity();
            return intent[0] != null && PhoneLoginActivity.class.getName().equals(intent[0].getComponent().getClassName());
        });
        // Toasts are cleared before the login screen is launched with the captured intent, so the
        // message must come from that launch.
        ShadowToast.reset();
        launch(PhoneLoginActivity.class, intent[0]);
        // (the screen left behind may still toast the server's refusal of its own requests)
        assertTrue(ShadowToast.showedToast(app.getString(message)));
        assertFalse(UserHelper.get().isLogin());
        // An empty login user shows the IM manager was logged out too.
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    private static void clickForToast(Activity activity, int id, int toast) {
        clickForToast(activity, id, activity.getString(toast));
    }

    private static void clickForToast(Activity activity, int id, String toast) {
        // Resetting first keeps an earlier identical toast from satisfying the wait.
        ShadowToast.reset();
        click(activity, id);
        waitUntil("the toast " + toast, () -> toast.equals(lastToast()));
    }
}
