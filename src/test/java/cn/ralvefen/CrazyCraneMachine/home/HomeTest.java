/*
 * Drives the home screen through Robolectric, from the welcome screen and a phone login as user
 * 10001, then checks what the home activity shows and does as the backend changes under it. Tests
 * change that state as other clients would: roomApi posts room API calls with a user's token, and
 * push delivers lobby messages through a C2C conversation in TIMManager. Each test calls home()
 * first, which waits until both room pages and page 0's two rows exist. row() then selects a page
 * and reads a row through its view holder, and text() reports hidden fields as null.
 */
package cn.ralvefen.CrazyCraneMachine.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.activity.GameActivity;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.home.activity.BannerDetailActivity;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.home.adapter.HomePagerAdapter;
import cn.ralvefen.CrazyCraneMachine.home.adapter.MarqueeAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.NewNotice;
import cn.ralvefen.CrazyCraneMachine.home.fragment.BackPackFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.FirstFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.MyFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.ShopFragment;
import cn.ralvefen.CrazyCraneMachine.home.widget.MarqueeRecyclerView;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SeniorityListActivity;
import cn.ralvefen.CrazyCraneMachine.txim.MessageFactory;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.utils.helper.ImeTagHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.WordFilter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (issue 5), from the app's start: welcome, phone login, home. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTestCase {
    /**
     * Token of user 10002, used as the second client in room API calls.
     */
    private static final String LUCY = "token-10002";

    /** Logs the seeded user 10001 in from the welcome screen and waits for the room pages. */
    private HomeActivity home() {
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.sure);
        waitUntil("home opens", () -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = (HomeActivity) follow(login);
        // Waits for both pages of the pager and two laid-out rows on page 0; the row() lookups
        // later rely on this.
        waitUntil("room pages", () -> pages(home).getCount() == 2 && rooms(home, 0).getChildCount() == 2);
        return home;
    }

    private static HomePagerAdapter pages(Activity home) {
        return (HomePagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
    }

    private static RecyclerView rooms(Activity home, int page) {
        View view = pages(home).getHomeFragment(page).getView();
        // null until the page's fragment has a view.
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    /** The row of a room (page 0: 101, 102; page 1: 103, 104), laid out again. */
    private static View row(HomeActivity home, int page, int position) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // 100 ms lets the pager show the page before its row is read.
        runFor(100);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        return rooms(home, page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        // Returns null for any view that is not VISIBLE, so hidden labels compare equal to null in
        // the lists below.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @SuppressWarnings("unchecked")
    private static MarqueeAdapter<NewNotice> notices(Activity home) {
        return (MarqueeAdapter<NewNotice>) ((RecyclerView) home.findViewById(R.id.rv_message)).getAdapter();
    }

    /** The app user's token, which the login renewed. */
    private static String me() {
        // Read on each call, after the login, so it is the token that the login stored.
        return UserHelper.get().getToken();
    }

    /** Another client (the same user elsewhere, or Lucy) calls the room API, as the game screen does. */
    private static String roomApi(String apiName, String token, String roomId, String... more) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("api_name", apiName).add("token", token).add("room_id", roomId);
        for (int i = 0; i < more.length; i += 2) form.add(more[i], more[i + 1]);
        Request request = new Request.Builder().url("https://api.example/api/room/api").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // Fails the test, with the body as the message, unless the reply carries code 1.
            assertTrue(body, body.contains("\"code\":1"));
            return body;
        }
    }

    /** A lobby message straight from the IM stand-in's server side. */
    private static void push(TextMsg msg) {
        // Sends a C2C message from the peer wawaji to the app; idle lets the home screen handle it
        // before returning.
        TIMManager.getInstance().pushMessage(TIMConversationType.C2C, "wawaji", "wawaji", MessageFactory.makeTextMessage(msg));
        idle();
    }

    /**
     * Type, ids, counts and status are passed on as given, including null or empty strings.
     */
    private static TextMsg roomsMsg(int type, String ids, String nums, String status) {
        TextMsg msg = new TextMsg(type);
        msg.room_ids = ids;
        msg.room_nums = nums;
        msg.status = status;
        return msg;
    }

    private static List<CountDownDialog> countDowns() {
        List<CountDownDialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are counted, so a cancelled or finished count-down drops
            // out.
            if (dialog instanceof CountDownDialog && dialog.isShowing()) shown.add((CountDownDialog) dialog);
        }
        return shown;
    }

    private static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity consumes the most recent intent first. Inserting at index 0 puts
        // the list in start order, oldest first, and leaves the activity with none.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) intents.add(0, next);
        return intents;
    }

    @Test
    public void homeShowsBannerNoticesAndRoomsByCategory() throws Exception {
        HomeActivity home = home();
        Banner banner = home.findViewById(R.id.banner);
        // Waits for three banner slides and five marquee notices.
        waitUntil("slides and notices", () -> banner.getViewPager().getAdapter().getCount() == 3 && notices(home).getData().size() == 5);
        assertEquals("抓中了小熊", notices(home).getData().get(0).getMessage());
        View row = row(home, 0, 0);
        // Room 101's row shows its name, the Free status, its label and its price, with no queue
        // line, which text() gives as null.
        assertEquals(Arrays.asList("小熊", "Free", "热门", "20 coins a go", null), Arrays.asList(text(row, R.id.tv_name),
                text(row, R.id.tv_status), text(row, R.id.img_label), text(row, R.id.tv_price), text(row, R.id.tv_queue)));
        // Page 1's first row, room 103, is under maintenance from the start.
        assertEquals("Maintenance", text(row(home, 1, 0), R.id.tv_status));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        // 300 ms back on page 0 before the screen is drawn to target/screens/home.png.
        runFor(300);
        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void tabsSwitchAndASecondBackWithinTwoSecondsLeaves() throws Exception {
        HomeActivity home = home();
        // Tabs are clicked in order; tab i must show the fragment at the same index of shown and
        // be selected.
        int[] tabs = {R.id.radiobutton2, R.id.radiobutton3, R.id.radiobutton4, R.id.radiobutton1};
        Class<?>[] shown = {ShopFragment.class, BackPackFragment.class, MyFragment.class, FirstFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_main_content).getClass());
            assertTrue(home.findViewById(tabs[i]).isSelected());
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // mForceExit is read and reset by reflection because the activity has no accessor for it.
        Field forceExit = HomeActivity.class.getDeclaredField("mForceExit");
        forceExit.setAccessible(true);
        try {
            home.dispatchKeyEvent(back);
            assertEquals("再按一次退出程序", lastToast());
            // 2.1 s is past the two-second window, so the next press counts as a first press
            // again.
            runFor(2100);
            home.dispatchKeyEvent(back);
            assertFalse("a press after 2 s only warns again", home.isFinishing());
            // The third press comes within the window of the second, so the screen finishes.
            home.dispatchKeyEvent(back);
            assertTrue(home.isFinishing());
            assertTrue("the process ends when the screen is destroyed", forceExit.getBoolean(home));
        } finally {
            forceExit.setBoolean(home, false); // keeps the test JVM alive
        }
    }

    @Test
    public void aSlideOpensTheRankingOrItsDetail() {
        HomeActivity home = home();
        Banner banner = home.findViewById(R.id.banner);
        waitUntil("slides", () -> banner.getViewPager().getAdapter().getCount() == 3);
        List<String> opened = new ArrayList<>();
        List<WebView> details = new ArrayList<>();
        for (int position = 0; position < 3; position++) {
            ViewPager slides = banner.getViewPager();
            // Each slide is selected without animation, then 100 ms lets the banner settle.
            slides.setCurrentItem(position, false);
            runFor(100);
            for (int i = 0; i < slides.getChildCount(); i++) {
                // The child whose left edge equals the pager's scroll position is the slide on
                // screen, and only it is clicked.
                if (slides.getChildAt(i).getLeft() == slides.getScrollX()) slides.getChildAt(i).performClick();
            }
            idle();
            // Consumes the intent the click started, so the next loop reads a fresh one.
            Intent next = shadowOf(home).getNextStartedActivity();
            opened.add(next.getComponent().getClassName());
            // Slides 1 and 2 are launched with their own intents so the WebView each loads can be
            // inspected.
            if (position > 0) details.add((WebView) launch(BannerDetailActivity.class, next).findViewById(R.id.webView));
        }
        assertEquals(Arrays.asList(SeniorityListActivity.class.getName(), BannerDetailActivity.class.getName(),
                BannerDetailActivity.class.getName()), opened);
        // The first detail loads a URL; the second loads HTML through loadDataWithBaseURL.
        assertEquals("http://promo.example/lunbo/new.html", shadowOf(details.get(0)).getLastLoadedUrl());
        assertTrue(shadowOf(details.get(1)).getLastLoadDataWithBaseURL().data.contains("每日签到送娃娃币"));
    }

    @Test
    public void theLobbyUpdatesRoomStatusAndQueueAndATurnOfAnotherUserOpensNothing() throws Exception {
        HomeActivity home = home();
        // Starts a round in 101 as this same user from another client, and queues user 10002 in
        // 102.
        roomApi("room_game_start", me(), "101");
        roomApi("roomwait_edit", LUCY, "102");
        waitUntil("room 101 in game", () -> "In game".equals(text(row(home, 0, 0), R.id.tv_status)));
        assertEquals("1 waiting", text(row(home, 0, 1), R.id.tv_queue));
        // 200 ms gives a count-down time to appear if the queue message were taken as this user's
        // turn.
        runFor(200);
        assertTrue("Lucy's turn in room 102 is not mine", countDowns().isEmpty());

        // The grab ends the round, and the row goes back to Free.
        roomApi("room_game_cmd", me(), "101", "cmd", "grab");
        waitUntil("room 101 free", () -> "Free".equals(text(row(home, 0, 0), R.id.tv_status)));
    }

    @Test
    public void aCatchAddsItsNoticeToTheMarquee() throws Exception {
        HomeActivity home = home();
        waitUntil("notices", () -> notices(home).getData().size() == 5);
        // Two rounds of start and grab; the second grab is the catch.
        for (int round = 0; round < 2; round++) { // room 104 catches on every second grab
            roomApi("room_game_start", me(), "104");
            roomApi("room_game_cmd", me(), "104", "cmd", "grab");
        }
        // The new notice has a later ctime than the one before it, so it was appended at the end.
        waitUntil("the new notice", () -> notices(home).getData().get(4).ctime > notices(home).getData().get(3).ctime);
        assertEquals("抓中了小熊", notices(home).getData().get(4).getMessage());
        // The list stays at five, dropping one notice to make room for the new one.
        assertEquals("the oldest one made room", 5, notices(home).getData().size());
    }

    @Test
    public void aNewNoticeIsKeptWhileTheMarqueeHoldsFewerThanFive() {
        HomeActivity home = home();
        MarqueeAdapter<NewNotice> adapter = new MarqueeAdapter<>(home, new MarqueeRecyclerView(home, null));
        // A new adapter holding only two of the loaded notices, below the limit of five.
        adapter.setNewData(new ArrayList<>(notices(home).getData().subList(0, 2)));
        NewNotice notice = new NewNotice();
        notice.type = "1";
        // With three items after the add, nothing was dropped and the new notice is last.
        adapter.addData(notice);
        assertEquals(3, adapter.getData().size());
        assertEquals(notice, adapter.getData().get(2));
    }

    @Test
    public void updatesFindRoomsWhoseIdsArriveUnsortedAndPullToRefreshReloads() throws Exception {
        HomeActivity home = home();
        // Ids and counts pair by position, 102 with 3 and 101 with 2. The rows, in order 101 then
        // 102, show 2 and 3 waiting.
        push(roomsMsg(TextMsg.TYPE_ROOM_QUEUE, "102,101", "3,2", null));
        // Status 4 marks both rooms on page 1 Offline.
        push(roomsMsg(TextMsg.TYPE_ROOM_STATUS, "104,103", "", "4")); // an empty room_nums holds no counts
        assertEquals(Arrays.asList("2 waiting", "3 waiting"),
                Arrays.asList(text(row(home, 0, 0), R.id.tv_queue), text(row(home, 0, 1), R.id.tv_queue)));
        assertEquals(Arrays.asList("Offline", "Offline"),
                Arrays.asList(text(row(home, 1, 0), R.id.tv_status), text(row(home, 1, 1), R.id.tv_status)));

        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        // setRefreshing does not call the listener, so the listener is fetched by reflection and
        // run as a pull would run it.
        refresh.setRefreshing(true); // the pull: the spinner shows and the layout's listener runs
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner stops when the reload finishes.
        waitUntil("reloaded", () -> !refresh.isRefreshing());
        // The reload restores 103's status from the server and drops the queue count pushed for
        // 101.
        assertEquals("Maintenance", text(row(home, 1, 0), R.id.tv_status));
        assertNull(text(row(home, 0, 0), R.id.tv_queue));
    }

    @Test
    public void aTapOnARoomEntersItUnlessItsStatusRefuses() {
        HomeActivity home = home();
        // Status 1 shows as restocking and status 4 as offline, as the refusals below check.
        push(roomsMsg(TextMsg.TYPE_ROOM_STATUS, "101", null, "1"));
        push(roomsMsg(TextMsg.TYPE_ROOM_STATUS, "102", null, "4"));
        String[] refusals = new String[3];
        int[][] taps = {{1, 0}, {0, 0}, {0, 1}}; // 103 maintenance (seeded), 101 restocking, 102 offline
        for (int i = 0; i < taps.length; i++) {
            row(home, taps[i][0], taps[i][1]).performClick();
            idle();
            // Each refused tap leaves its reason as the latest toast.
            refusals[i] = lastToast();
        }
        assertEquals(Arrays.asList("This machine is under maintenance", "Restocking, try another machine",
                "This machine is offline"), Arrays.asList(refusals));
        // None of the refused taps started a screen.
        assertNull(shadowOf(home).peekNextStartedActivity());

        // Room 104 has no refusing status: a dialog shows while the room is entered and closes
        // once the screen starts.
        row(home, 1, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil("room 104 opens", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("104", game.getStringExtra("room_id"));
        // Entering by a tap does not start a game; the default of true makes a missing extra fail.
        assertFalse(game.getBooleanExtra("start_game", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The server does not know this id, and its refusal becomes a toast.
        home.goToRoom("999", false);
        waitUntil("the server's refusal", () -> "房间不存在".equals(lastToast()));
    }

    @Test
    public void myTurnCountsDownOnceAndStartEntersTheRoomToPlay() throws Exception {
        HomeActivity home = home();
        roomApi("roomwait_edit", me(), "101"); // first in the queue of a free room: my turn
        waitUntil("count-down", () -> !countDowns().isEmpty());
        // After 1.1 s the count has moved down one step and shows 4.
        runFor(1100);
        List<CountDownDialog> shown = countDowns();
        // Exactly one count-down dialog shows for the turn.
        assertEquals("one message, one count-down", 1, shown.size());
        assertEquals("4", ((TextView) shown.get(0).findViewById(R.id.tv_count_down)).getText().toString());
        shown.get(0).findViewById(R.id.btn_start).performClick();
        waitUntil("room opens", () -> shadowOf(home).peekNextStartedActivity() != null);
        // 300 ms more would let a second entry start if the start were handled twice.
        runFor(300);
        List<Intent> opened = started(home);
        assertEquals("entered once", 1, opened.size());
        assertEquals("101", opened.get(0).getStringExtra("room_id"));
        // Entered from the count-down, start_game is true; the default of false makes a missing
        // extra fail.
        assertTrue(opened.get(0).getBooleanExtra("start_game", false));
    }

    @Test
    public void cancelOrTheEndOfTheCountClosesMyTurnWithoutEntering() throws Exception {
        HomeActivity home = home();
        roomApi("roomwait_edit", me(), "101");
        waitUntil("count-down", () -> !countDowns().isEmpty());
        // Cancel closes the count-down.
        countDowns().get(0).findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(countDowns().isEmpty());

        roomApi("roomwait_edit", me(), "101"); // leaves the queue
        roomApi("roomwait_edit", me(), "101"); // and joins again: my turn once more
        waitUntil("count-down", () -> !countDowns().isEmpty());
        // Left alone, the count ends and the dialog closes.
        waitUntil("count ends", () -> countDowns().isEmpty());
        runFor(300);
        // Neither the cancel nor the end of the count opened a room.
        assertTrue(started(home).isEmpty());
    }

    @Test
    public void aTurnGivenUpOnTheHomeScreenPassesToTheNextInTheQueue() throws Exception {
        // Gives the second user 100 coins so they can pay when the turn reaches them.
        seed(s -> s.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("coin", 100)); // Lucy can pay
        HomeActivity home = home();
        roomApi("roomwait_edit", me(), "101");
        roomApi("roomwait_edit", LUCY, "101");
        // Both users are queued: this user's count-down shows and the row reads 2 waiting.
        waitUntil("my count-down", () -> !countDowns().isEmpty() && "2 waiting".equals(text(row(home, 0, 0), R.id.tv_queue)));
        countDowns().get(0).findViewById(R.id.btn_cancel).performClick();
        // After the cancel, one user is left in the queue.
        waitUntil("the turn passes on", () -> "1 waiting".equals(text(row(home, 0, 0), R.id.tv_queue)));
        // roomApi asserts code 1, so this start succeeds only if the turn passed to user 10002.
        roomApi("room_game_start", LUCY, "101");
    }

    @Test
    public void startUpRefreshesServiceSwitchChatPhrasesFilteredWordsAndImLogin() {
        HomeActivity home = home();
        // Waits for the service switch, three chat phrases and a filter that masks the word.
        waitUntil("refreshes", () -> UserHelper.get().isServiceEnable() && ImeTagHelper.get().getTags().size() == 3
                && "**".equals(WordFilter.get().filtString("骗子")));
        assertEquals(Arrays.asList("加油！", "好厉害", "再来一次"), ImeTagHelper.get().getTags());

        // Drops the IM login, as a lost session would.
        TIMManager.getInstance().logout(null); // the IM login is lost meanwhile
        // Switching to another tab and back brings up the home tab again, after which the IM login
        // is renewed.
        click(home, R.id.radiobutton2);
        click(home, R.id.radiobutton1);
        waitUntil("IM login again", () -> "10001".equals(TIMManager.getInstance().getLoginUser()));
    }
}
