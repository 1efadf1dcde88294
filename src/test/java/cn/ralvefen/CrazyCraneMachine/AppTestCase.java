package cn.ralvefen.CrazyCraneMachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendStandIn;
import okhttp3.FormBody;
import okhttp3.Interceptor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real App starts (manifest), the backend stand-in answers the app's
 * host names, and helpers wait for work that runs on io threads and lands on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
    }

    /**
     * Destroys the activities a test started, so that none of them listens in the next test. The
     * main looper first runs what is due, as a device's would before the screens close.
     */
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : mControllers) {
            idle();
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        idle();
        // what the closing screens sent ends before the next test re-seeds the stand-in: a refusal
        // of the old login's token would log the next test's user out
        runFor(100);
        waitUntil("the closing screens' requests", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** The controller of an activity this test launched, to take it through its lifecycle as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " was not launched by this test");
    }

    /** A step that the app's requests of one api pass first, on their io thread, with their form. */
    protected interface Gate {
        /** May wait, or throw an IOException to fail the request as the network would. */
        void pass(Map<String, String> form) throws IOException, InterruptedException;
    }

    /** Has the app's requests whose form names {@code api} pass the gate first. */
    protected static void gate(String api, Gate gate) {
        intercept(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody body = (FormBody) chain.request().body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                if (api.equals(form.get("api_name"))) {
                    try {
                        gate.pass(form);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
            }
            return chain.proceed(chain.request());
        });
    }

    /** Starts the activity that {@code from} started last, as Android would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time (io work and main-looper delays both advance). */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** Puts an interceptor before the app's HTTP calls (the App sets a new client for each test). */
    protected static void intercept(Interceptor interceptor) {
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(interceptor).build());
    }

    /** Re-seeds the stand-in from seed.json as changed by the test. */
    protected static void seed(Consumer<JsonObject> change) {
        try {
            JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/backend/seed.json")),
                    StandardCharsets.UTF_8), JsonObject.class);
            change.accept(seed);
            File file = File.createTempFile("seed", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("backend.seed", file.getPath());
            BackendStandIn.reset();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            System.clearProperty("backend.seed");
        }
    }
}
