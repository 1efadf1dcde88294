/*
 * Checks how HttpProtocol turns replies into callbacks. A JDK HttpServer is bound to the address
 * that crane.example resolves to, and it answers every request with the JSON in sReply. Each test
 * sets sReply, posts the same two parameters through post(), which pumps the main looper until the
 * callback fires, and then checks the bean or the failure code and message. The server keeps the
 * decoded body of the last request in sLastRequest so that the request can be checked too. OkGo is
 * set up afresh before every test.
 */
package cn.ralvefen.commonlibrary.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HttpProtocol's reading of replies, through SampleProto, posting to a server on 127.0.0.1 that is
 * reached by the app's host name crane.example (stubs/hosts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpProtocolTest {
    /**
     * A single server serves the whole class; it is started once before the first test and stopped
     * after the last.
     */
    private static HttpServer sServer;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private static volatile String sReply;
    /**
     * Written by the handler thread and read back by the test thread after the callback.
     */
    private static volatile String sLastRequest;

    /** What post() handed to the callback. */
    static class Result<T> {
        /**
         * Set by whichever callback runs; post() polls it until then, so it must be written last
         * in each callback.
         */
        volatile boolean done;
        T data;
        int code;
        ErrorMsgException error;
    }

    /**
     * Mirrors the reply envelope; it has both status and code because the tests send replies keyed
     * either way.
     */
    static class Reply {
        int status;
        int code;
        String msg;
        Data data;

        static class Data {
            String name;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() reads back; a backlog of 0 takes
        // the system default.
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("crane.example"), 0), 0);
        sServer.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // The body is read in 1 KB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The whole form body is URL-decoded, so the tests can look for plain pairs such as
            // "room_id=7".
            sLastRequest = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
            byte[] bytes = sReply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length sent is that of the UTF-8 bytes, not of the string, since the replies
            // carry non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        sServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop(0);
    }

    @Before
    public void initOkGo() {
        // as App.onCreate does
        Application app = RuntimeEnvironment.getApplication();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each test gets a new OkHttpClient whose cookies are kept in SharedPreferences.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(app)));
        OkGo.getInstance().init(app).setOkHttpClient(builder.build());
    }

    private static String url() {
        return "http://crane.example:" + sServer.getAddress().getPort() + "/api/public/";
    }

    private static HttpParams params() {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", 7);
        return params;
    }

    /**
     * Sends one request and returns what reached the callback.
     */
    private static <T> Result<T> post(HttpProtocol protocol, String url, Class<T> clazz) throws InterruptedException {
        final Result<T> result = new Result<>();
        protocol.post(url, params(), clazz, new HttpProtocol.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                result.data = data;
                result.done = true;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                result.code = code;
                result.error = e;
                result.done = true;
            }
        });
        // the request runs on an io thread; the callback comes through the main looper
        long deadline = System.currentTimeMillis() + 10000;
        // The main looper is idled every 10 ms for up to 10 seconds; if neither callback has run
        // by then, the assertion below fails the test.
        while (!result.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        return result;
    }

    @Test
    public void statusOneTurnsTheWholeReplyIntoTheBean() throws Exception {
        // Status 1 is success: the whole reply is mapped onto Reply, so the name sits at
        // data.data.name.
        sReply = "{\"status\":1,\"msg\":\"\",\"data\":{\"name\":\"小熊\"}}";

        Result<Reply> result = post(SampleProto.get(), url(), Reply.class);

        assertNotNull(result.data);
        assertEquals("小熊", result.data.data.name);
        assertTrue(sLastRequest, sLastRequest.contains("api_name=room_info") && sLastRequest.contains("room_id=7"));
    }

    @Test
    public void otherCodeGoesToOnFailedWithTheServersMessage() throws Exception {
        // Any other code reaches onFailed with that number and the server's msg as the exception
        // message.
        sReply = "{\"code\":3,\"msg\":\"余额不足\"}";

        Result<Reply> result = post(SampleProto.get(), url(), Reply.class);

        assertEquals(3, result.code);
        assertEquals("余额不足", result.error.getMessage());
    }

    @Test
    public void emptyMessageIsReplacedByApiAndCode() throws Exception {
        // When msg is empty, the message is built from the request's api_name and the code:
        // room_info with code 5 gives "api=room_info,code=5".
        sReply = "{\"code\":5,\"msg\":\"\"}";

        Result<Reply> result = post(SampleProto.get(), url(), Reply.class);

        assertEquals(5, result.code);
        assertEquals("api=room_info,code=5", result.error.getMessage());
    }

    @Test
    public void replyWithoutMsgIsAnInterfaceError() throws Exception {
        // A reply that has a code but no msg fails with -234.
        sReply = "{\"code\":1}";

        Result<Reply> result = post(SampleProto.get(), url(), Reply.class);

        assertEquals(-234, result.code);
    }

    @Test
    public void hostThatDoesNotResolveIsANetworkError() throws Exception {
        // When the host cannot be resolved, the failure code is -236.
        Result<Reply> result = post(SampleProto.get(), "http://unreachable.example/api/public/", Reply.class);

        assertEquals(-236, result.code);
    }

    @Test
    public void codes101And700CallTheTokenErrorHookAndStillFail() throws Exception {
        final AtomicInteger hookCalls = new AtomicInteger();
        // With no default error translator, only the token-error hook is left to react, and it
        // counts its calls.
        HttpProtocol protocol = new HttpProtocol() {
            @Override
            protected ErrorTranslator getDefaultErrorTranslator() {
                return null;
            }

            @Override
            protected void onTokenError(ErrorMsgException eme) {
                hookCalls.incrementAndGet();
            }
        };

        // Code 101 comes in the code field and 700 in the status field, and each reaches onFailed
        // with its own number.
        sReply = "{\"code\":101,\"msg\":\"token\"}";
        assertEquals(101, post(protocol, url(), Reply.class).code);
        sReply = "{\"status\":700,\"msg\":\"token\"}";
        assertEquals(700, post(protocol, url(), Reply.class).code);

        // Two calls show that the hook ran once for each post.
        assertEquals(2, hookCalls.get());
    }
}
