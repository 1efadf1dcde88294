/*
 * A Robolectric run that drives the app from its welcome screen as a user would and writes a PNG
 * of each screen. Without the phone property it stops after the login screen. Otherwise it types
 * the credentials, presses the confirm button, and waits until the login activity finishes or a
 * toast appears. A toast without finishing counts as a refusal. On success it follows to
 * HomeActivity, waits for the room list to fill, and lets pending work settle before the last
 * snapshot.
 */
package cn.ralvefen.CrazyCraneMachine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneLoginActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The start command: launches the app at WelcomeActivity with the backend stand-in running and
 * saves each screen it shows to target/screens/. Given -Dphone and -Dpassword, it logs in through
 * the login screen's own fields and button and saves the home screen that follows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        // The welcome screen must start the login screen itself; follow launches whatever it
        // started last and fails if it started nothing.
        Activity login = follow(launch(WelcomeActivity.class));
        assertTrue(login instanceof PhoneLoginActivity);
        save(login, "1-login");
        String phone = System.getProperty("phone");
        if (phone == null || phone.isEmpty()) {
            return;
        }
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, System.getProperty("password", ""));
        save(login, "2-login-filled");
        click(login, R.id.sure);
        // Either outcome ends the wait; if neither comes, waitUntil fails the test after twenty
        // seconds.
        waitUntil("the login to end", () -> login.isFinishing() || lastToast() != null);
        if (!login.isFinishing()) {
            save(login, "3-login-refused");
            throw new AssertionError("login refused: " + lastToast());
        }
        final Activity home = follow(login);
        assertTrue(home instanceof HomeActivity);
        waitUntil("the rooms to show", () -> shownRooms(home) > 0);
        // The extra half second lets io work and delayed main-looper tasks finish before the
        // snapshot.
        runFor(500);
        save(home, "3-home");
    }

    private static int shownRooms(Activity home) {
        RecyclerView list = findShown(home.getWindow().getDecorView(), R.id.recycler_view);
        // A missing list or adapter counts as zero rooms, so the wait keeps polling instead of
        // throwing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView findShown(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor size follows the w360dp-h640dp-xhdpi qualifiers, and native graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the directory still cannot be created, the stream
        // below throws FileNotFoundException.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
