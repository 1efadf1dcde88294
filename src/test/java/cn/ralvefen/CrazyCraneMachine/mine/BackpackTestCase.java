package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backpack and shop tests start the app as a user does (launcher, phone login, home) and
 * look at lists and dialogs the way a user sees them.
 */
public abstract class BackpackTestCase extends AppTestCase {

    /** Logs a seed user in from the launcher and answers the home screen. */
    protected HomeActivity home(String phone, String password) {
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.sure);
        waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (HomeActivity) follow(login);
    }

    protected HomeActivity home() {
        return home("13800000001", "123456");
    }

    /** Opens a home tab (radiobutton1..4) and answers its view. */
    protected static View tab(HomeActivity home, int radioButton) {
        click(home, radioButton);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_main_content).getView();
    }

    /** The views of an activity, a dialog or a view. */
    protected static View root(Object on) {
        return on instanceof Activity ? ((Activity) on).getWindow().getDecorView()
                : on instanceof Dialog ? ((Dialog) on).getWindow().getDecorView() : (View) on;
    }

    /** The view of a ViewPager's page (the pager's adapter holds the page fragments). */
    protected static View page(Object on, int index) {
        ViewPager pager = (ViewPager) root(on).findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    protected static RecyclerView list(Object on, int id) {
        return (RecyclerView) root(on).findViewById(id);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Like waitUntil, letting main-looper delays (the lists' 500 ms refresh) pass meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            runFor(50);
        }
    }

    protected static void waitRows(String what, RecyclerView list, int count) {
        waitFor(what + " (" + count + " rows)", () -> rows(list) == count);
    }

    /** A row as laid out on a tall screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the first item into a row, then the second into the same row, as scrolling does. */
    @SafeVarargs
    protected static <T> View recycled(BaseRecyclerAdapter<T> adapter, Activity activity, T... items) {
        adapter.setNewData(Arrays.asList(items));
        BaseRecyclerAdapter.CommonHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    protected static String text(Object on, int id) {
        return ((TextView) root(on).findViewById(id)).getText().toString();
    }

    protected static void tap(Object on, int id) {
        root(on).findViewById(id).performClick();
        idle();
    }

    /** The dialog the app shows next. */
    protected static Dialog shownDialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The user comes back to this activity from the one it opened. */
    protected static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }
}
