package cn.ralvefen.CrazyCraneMachine.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.annotation.Config;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.PostedTelephonyManager;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/** Tests that start where the game screen leads: to the audience, profiles, replays. */
@Config(shadows = PostedTelephonyManager.class)
public abstract class GameScreenTestCase extends AppTestCase {

    /** From the launcher, the phone login of seed user 10001: the home screen. */
    protected Activity home() {
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.sure);
        waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Room 101's game screen, from the home list. */
    protected Activity enterRoom(Activity home) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("rooms", () -> (list[0] = home.findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        RecyclerView rooms = list[0];
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before this one were answered already
        }
        row(rooms, 0).performClick();
        waitUntil("game screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home);
    }

    protected Activity gameScreen() {
        return enterRoom(home());
    }

    /** The game screen's audience list ("more" on its audience strip). */
    protected Activity audience(Activity game) {
        waitUntil("audience strip", () -> game.findViewById(R.id.iv_more).isShown());
        game.findViewById(R.id.iv_more).performClick();
        Activity audience = follow(game);
        waitUntil("audience", () -> count(audience) > 0);
        return audience;
    }

    /** The row at a position of a list, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv), position);
    }

    protected static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
