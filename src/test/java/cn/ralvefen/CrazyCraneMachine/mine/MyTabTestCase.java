package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.time.Duration;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/** Logs in from the launcher and opens the My tab; helpers for the screens it opens. */
abstract class MyTabTestCase extends AppTestCase {

    /** Welcome, phone login, then home. */
    protected Activity home(String phone, String password) {
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.sure);
        waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Home, then the My tab once its profile has loaded. */
    protected Activity myTab(String phone, String password) {
        Activity home = home(phone, password);
        click(home, R.id.radiobutton4);
        waitUntil("profile", () -> text(home, R.id.ID).startsWith("ID:"));
        return home;
    }

    /** Closes the child and hands its result back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        child.finish();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A load-more gesture: the screens start their request 500 ms later. */
    protected static void loadMore(TwinklingRefreshLayout refresh) {
        refresh.startLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil("load-more", () -> !refresh.isLoadingMore());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps one of its rows. */
    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
