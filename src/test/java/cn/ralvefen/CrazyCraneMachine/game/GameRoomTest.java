/*
 * Drives the app end to end through Robolectric. Each test logs in through the welcome and login
 * screens, taps a room in the home list, then exercises the game screen against the backend,
 * machine and IM services that BackendStandIn and TIMManager expose. The two shadows make
 * telephony and sound loading answer on a later main-looper turn, and the @Before method clears
 * the shared sound-pool list and records every MediaPlayer the app creates in mMusic. Helpers such
 * as enter, startRound and press keep the order of steps the screens need. Tests read results from
 * views, dialogs, toasts and the backend's recorded coins and commands.
 */
package cn.ralvefen.CrazyCraneMachine.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.BackendStandIn;
import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.activity.GameActivity;
import cn.ralvefen.CrazyCraneMachine.game.activity.PersonServiceActivity;
import cn.ralvefen.CrazyCraneMachine.game.activity.WawaDetailActivity;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.game.dialog.InputMethodDialog;
import cn.ralvefen.CrazyCraneMachine.game.fragment.GameFragment;
import cn.ralvefen.CrazyCraneMachine.home.adapter.HomeAdapter;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchFailureDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchSuccessDialog;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyCoinsActivity;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game room from the app's start: log in, tap the room on the home screen, then watch, book,
 * play and leave against the backend, machine (TCP) and IM stand-ins.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {GameRoomTest.PostedCallState.class, GameRoomTest.LoadingSoundPool.class})
public class GameRoomTest extends AppTestCase {
    // Holds the room API URL and, after a space, room for the api_name that callers append. api()
    // splits the two on that space, so ROOM_API + "room_info" sends api_name room_info to the URL
    // before the space.
    private static final String ROOM_API = "https://api.example/api/room/api ";

    /** A device tells a new phone-state listener the call state in a later message, not inside listen(). */
    @Implements(TelephonyManager.class)
    public static class PostedCallState extends ShadowTelephonyManager {
        @Override
        protected void initListener(PhoneStateListener listener, int flags) {
            // Running the superclass's initListener from a posted task means the listener first
            // hears the call state on a later main-looper turn, after listen() has returned.
            new Handler(Looper.getMainLooper()).post(() -> PostedCallState.super.initListener(listener, flags));
        }
    }

    /** A device finishes loading a sound shortly after load(). */
    @Implements(SoundPool.class)
    public static class LoadingSoundPool extends ShadowSoundPool {
        /**
         * Static and shared by all tests, so music() clears it before each one. Every pool that
         * loads a sound is added, once per load.
         */
        static final List<ShadowSoundPool> POOLS = new ArrayList<>();

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            POOLS.add(this);
            // The loaded notice is posted rather than sent at once, so a play() issued straight
            // after load() meets a sound still loading. The id returned is the superclass's.
            new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
            return super.load(context, resId, priority);
        }

        /**
         * Searches every recorded pool because sounds may be loaded into more than one. Returns
         * true if any pool reports the resource played.
         */
        static boolean played(int resId) {
            for (ShadowSoundPool pool : POOLS) if (pool.wasResourcePlayed(resId)) return true;
            return false;
        }
    }

    private final List<MediaPlayer> mMusic = new ArrayList<>();

    @Before
    public void music() {
        LoadingSoundPool.POOLS.clear();
        // Every media source opens as a 60-second track with no preparation delay, so music can
        // prepare and play without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Records each MediaPlayer the app creates. One entry is the background music, and an
        // empty list means this user's music is off.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mMusic.add(player));
    }

    @Test
    public void watchTheRoom() {
        // Logs in as user 10001, whose balance shows 200, and opens room 101.
        GameActivity game = enter("13800000001", "123456", "101");
        GameFragment fragment = fragment(game);
        waitUntil("the streams to play", () -> fragment.getPlayItem1().isPlay() && fragment.getPlayItem2().isPlay()
                && fragment.getPlayerItem().isPlay());
        waitUntil("the balance", () -> text(game, R.id.tv_balance).equals("Balance: 200"));
        assertEquals("20 coins a go", text(game, R.id.tv_price));
        assertTrue(shown(game, R.id.video_view1) && !shown(game, R.id.video_view2));
        click(game, R.id.btn_switch_camera);
        assertTrue(!shown(game, R.id.video_view1) && shown(game, R.id.video_view2));
        // the stream out of sight is paused too, not only its view
        assertTrue(ReflectionHelpers.getField(ReflectionHelpers.getField(fragment.getPlayItem1(), "mTXLivePlayer"), "paused"));
        // the network answers the ping at once: good signal, no warning
        assertFalse(shown(game, R.id.layout_bad_signal));
        // this user's music is on: it plays, and pauses while the screen is in the background
        waitUntil("the music", () -> mMusic.size() == 1 && mMusic.get(0).isPlaying());
        // Instrumentation calls onPause and onResume directly, without stopping or finishing the
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertFalse(mMusic.get(0).isPlaying());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        // idle runs work posted by onResume before the music check.
        idle();
        assertTrue(mMusic.get(0).isPlaying());
    }

    @Test
    public void bookCancelAndLetTheTurnRunOut() throws IOException {
        GameActivity game = enter("13800000002", "abc12345", "101");
        // another user starts a round, and their app tells the room
        String round = api(ROOM_API + "room_game_start", "token-10001", "101").replaceAll(".*\"data\":\\{\"id\":\"(\\d+)\".*", "$1");
        // A type 2 message carrying the round id tells the room that user 10001 is playing.
        push("101", "10001", "{\"type\":2,\"user_id\":\"10001\",\"game_id\":\"" + round + "\",\"name\":\"小明\"}");
        // nobody else waits, yet the start button books a turn while another plays
        waitUntil("the player", () -> text(game, R.id.tv_nickname).equals("小明") && text(game, R.id.tv_start_game).isEmpty());
        click(game, R.id.btn_start_game);
        waitUntil("the booking", () -> "1 ahead of you".equals(text(game, R.id.tv_waiting_num)));
        assertEquals("Cancel booking", text(game, R.id.tv_start_game));
        assertEquals("预约成功，前面还有1人", lastToast());
        // A second tap cancels the booking and a third books again. Each state is awaited before
        // the next tap so the requests do not overlap.
        click(game, R.id.btn_start_game);
        waitUntil("the cancel", () -> text(game, R.id.tv_start_game).isEmpty());
        assertEquals("预约已取消", lastToast());
        click(game, R.id.btn_start_game);
        waitUntil("the booking again", () -> "Cancel booking".equals(text(game, R.id.tv_start_game)));

        // the other player grabs: everyone sees the result, and my turn comes
        api(ROOM_API + "room_game_cmd", "token-10001", "101", "cmd", "grab");
        // The turn arrives as a showing CountDownDialog, kept in turn so the test can check later
        // that it closes by itself.
        waitUntil("my turn", () -> ShadowDialog.getLatestDialog() instanceof CountDownDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog turn = ShadowDialog.getLatestDialog();
        assertTrue(danmaku(game).contains("小明 just missed!"));
        waitUntil("the player's panel to clear", () -> !shown(game, R.id.layout_player_info) && !shown(game, R.id.layout_playing));
        assertEquals("Start grabbing", text(game, R.id.tv_start_game));
        // Runs the clock past the turn's count without tapping start, so the dialog dismisses
        // itself.
        runFor(5500);
        assertFalse("the turn ran out", turn.isShowing());
        // Sent with the app user's own token from UserHelper; the assertion message carries the
        // whole response.
        String room = api(ROOM_API + "room_info", UserHelper.get().getToken(), "101");
        // all_wait_num of 0 shows that the expired turn also left the server's queue.
        assertTrue("and was given up: " + room, room.contains("\"all_wait_num\":\"0\""));
        // this user's music is off
        assertTrue(mMusic.isEmpty());
    }

    @Test
    public void tooFewCoinsOffersRecharge() {
        // Room 104 with user 10002, whose balance of 5 is below the room's price.
        GameActivity game = enter("13800000002", "abc12345", "104");
        click(game, R.id.btn_start_game);
        waitUntil("the refusal", () -> "娃娃币不足，需要10娃娃币".equals(lastToast()));
        // The refused start charged nothing: the balance is still 5.
        assertEquals(5L, (long) BackendStandIn.coins("10002"));
        assertTrue(shown(game, R.id.layout_waiting) && !shown(game, R.id.layout_playing));
        click(game, R.id.btn_recharge);
        // follow returns the activity that the recharge tap started.
        assertTrue(follow(game) instanceof MyCoinsActivity);
    }

    @Test
    public void playPaysAndTheCountReachingZeroGrabs() throws IOException {
        GameActivity game = enter("13800000001", "123456", "101");
        click(game, R.id.btn_start_game);
        waitUntil("the round", () -> shown(game, R.id.layout_playing) && shown(game, R.id.layout_count_down));
        // The start is paid at once: 200 becomes 180, the 20 shown as the room's price.
        assertEquals(180L, (long) BackendStandIn.coins("10001"));
        assertTrue(LoadingSoundPool.played(R.raw.sound_ready_go));
        // The background music pauses for the round and plays again once the result shows.
        waitUntil("the music to pause", () -> !mMusic.get(0).isPlaying());
        // One second in, the screen is saved to target/screens/game.png. Then 27 s more (28 s in
        // all) lets the round's count reach zero with no grab tap.
        runFor(1000);
        save(game, "game");
        runFor(27_000);
        waitUntil("the round to end", () -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);
        assertTrue(LoadingSoundPool.played(R.raw.sound_count_down) && LoadingSoundPool.played(R.raw.sound_failure));
        // The only command recorded is the "machine grab" issued at the count's end; no movement
        // was sent.
        assertEquals(Arrays.asList("machine grab"), BackendStandIn.commands("101"));
        assertFalse(shown(game, R.id.layout_playing));
        assertTrue(mMusic.get(0).isPlaying());
        // 6.5 s lets the failure dialog run its own count and close.
        runFor(6500);
        assertFalse("the result closes after its count", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moveAndGrabOverTcp() {
        GameActivity game = enter("13800000001", "123456", "101");
        startRound(game);
        // Held for 400 ms, the left button must send at least three tcp left commands, as the
        // regex below requires, then one tcp stop on release.
        press(game, R.id.btn_left, 400);
        click(game, R.id.btn_switch_camera);
        // A zero-length press still sends one move and one stop.
        press(game, R.id.btn_up, 0);
        click(game, R.id.btn_go);
        waitUntil("the result", () -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);
        // signed commands in the order sent; camera 2 turns "up" into "left"
        String commands = String.join(",", BackendStandIn.commands("101"));
        // Matches the whole string: three or more lefts and a stop from the first press, one left
        // and a stop from the up press under camera 2, then the grab.
        assertTrue(commands, commands.matches("(tcp left,){3,}tcp stop,tcp left,tcp stop,tcp grab"));
        assertTrue(LoadingSoundPool.played(R.raw.sound_button) && LoadingSoundPool.played(R.raw.sound_grab));
    }

    @Test
    public void commandsGoOverHttpWhileTheMachineIsOffline() {
        // Marks the room's machines offline before entering, so the commands go over HTTP.
        BackendStandIn.machinesOnline(false);
        GameActivity game = enter("13800000001", "123456", "101");
        startRound(game);
        press(game, R.id.btn_left, 0);
        // Waits for exactly two commands: the move and the stop of the zero-length press.
        waitUntil("the commands over http", () -> BackendStandIn.commands("101").size() == 2);
        // (two requests at once: they may arrive in either order)
        assertEquals(new HashSet<>(Arrays.asList("http left", "http stop")), new HashSet<>(BackendStandIn.commands("101")));
        // back online: the next command connects again, and later ones go over TCP
        BackendStandIn.machinesOnline(true);
        press(game, R.id.btn_right, 0);
        // Gives the reconnect a second before the grab.
        runFor(1000);
        click(game, R.id.btn_go);
        waitUntil("the result", () -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);
        List<String> commands = BackendStandIn.commands("101");
        // Only the last command is checked, because the commands sent while reconnecting are not
        // fixed.
        assertEquals("tcp grab", commands.get(commands.size() - 1));
    }

    @Test
    public void catchThenShareAndPlayAgain() {
        GameActivity game = enter("13800000001", "123456", "104");
        startRound(game);
        click(game, R.id.btn_go);
        // the room's every second grab catches: this one misses, and the player plays again
        waitUntil("the miss", () -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);
        // Play again on the failure dialog starts a second round without leaving the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_again).performClick();
        // A balance of 180 after two starts from 200 means the second round was paid too.
        waitUntil("the second round", () -> shown(game, R.id.layout_playing) && BackendStandIn.coins("10001") == 180);
        // Half a second lets the round settle before the grab tap.
        runFor(500);
        click(game, R.id.btn_go);
        waitUntil("the catch", () -> ShadowDialog.getLatestDialog() instanceof CatchSuccessDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("You caught 小熊!", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // The result dialog shows the catch's code C10001 and a QR image.
        assertEquals("C10001", ((TextView) result.findViewById(R.id.tv_my_code)).getText().toString());
        assertNotNull(((ImageView) result.findViewById(R.id.iv_qr_code)).getDrawable());
        assertTrue(LoadingSoundPool.played(R.raw.sound_success));
        // Share opens a further dialog. The check is that a different dialog is now the latest and
        // is showing.
        result.findViewById(R.id.btn_share).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != result && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chatWithQuickPhrasesAndMaskedWords() {
        GameActivity game = enter("13800000001", "123456", "101");
        click(game, R.id.btn_message);
        InputMethodDialog ime = (InputMethodDialog) ShadowDialog.getLatestDialog();
        ((TextView) ime.findViewById(R.id.et_message)).setText("你是骗子");
        ime.findViewById(R.id.btn_send).performClick();
        click(game, R.id.btn_message);
        ((ViewGroup) ime.findViewById(R.id.layout_tags)).getChildAt(0).performClick();
        // push returns true because this user is in room 101's group.
        assertTrue(push("101", "10002", "{\"type\":1,\"user_id\":\"10002\",\"name\":\"Lucy\",\"message\":\"hi\"}"));
        RecyclerView list = game.findViewById(R.id.rv_message);
        // The three lines are the masked message, the quick phrase and the pushed message, in that
        // order.
        waitUntil("three lines", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("小明: 你是** | 小明: 加油！ | Lucy: hi", lines(list));
    }

    @Test
    public void roomDetailsAudienceAndService() {
        GameActivity game = enter("13800000001", "123456", "101");
        // The audience strip counts 2 viewers; with avatars present the empty mark stays hidden.
        waitUntil("the audience", () -> text(game, R.id.tv_audience_amount).equals("2 watching"));
        assertFalse("no empty mark beside the avatars", shown(game, R.id.iv_empty));
        click(game, R.id.btn_details);
        Activity details = follow(game);
        assertTrue(details instanceof WawaDetailActivity);
        assertEquals("30", text(details, R.id.tv_price));
        ((android.support.v4.view.ViewPager) details.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView catches = details.findViewById(R.id.rv_caught);
        waitUntil("the recent catches", () -> catches.getAdapter() != null && catches.getAdapter().getItemCount() == 2);
        // Play on the first catch starts PlayVodActivity with the replay URL in extra_url.
        catches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayVodActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://video.example/replay/5001.mp4", play.getStringExtra("extra_url"));

        // The game activity is still open behind the details screen, so its service button can be
        // tapped next.
        waitUntil("the service button", () -> shown(game, R.id.btn_service));
        click(game, R.id.btn_service);
        Activity service = follow(game);
        assertTrue(service instanceof PersonServiceActivity);
        RecyclerView texts = service.findViewById(R.id.recyclerView);
        waitUntil("the service texts", () -> texts.getAdapter() != null && texts.getAdapter().getItemCount() == 2);
        // Tapping the second service text pays for it: the balance drops from 200 to 190.
        texts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.putChild).performClick();
        waitUntil("the service to be paid", () -> BackendStandIn.coins("10001") == 190);
    }

    @Test
    public void leaveDuringARoundGrabsFirst() {
        GameActivity game = enter("13800000001", "123456", "101");
        startRound(game);
        // Back during a round asks for confirmation in an AlertDialog.
        game.onBackPressed();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the grab", () -> BackendStandIn.commands("101").contains("tcp grab"));
        assertTrue(game.isFinishing());
        // Drives pause, stop and destroy, so the push afterwards sees the state after the screen
        // is gone.
        close(game);
        // A type 3 message from user 10002 is refused, so push returns false.
        assertFalse("left the room's group", push("101", "10002", "{\"type\":3,\"user_id\":\"10002\"}"));
    }

    // ----- helpers

    /** Logs in through the login screen, then taps the room on the home screen. */
    private GameActivity enter(String phone, String password, String roomId) {
        // follow opens the screen that the welcome activity started next, which is the login
        // screen.
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.sure);
        // peek leaves the started intent in place for follow to consume.
        waitUntil("the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = follow(login);
        View[] room = new View[1];
        // The one-slot array lets the lambda hand out the found view, because a lambda cannot
        // assign a local. waitUntil retries until the room's row is laid out.
        waitUntil("room " + roomId, () -> (room[0] = roomView(home.getWindow().getDecorView(), roomId)) != null);
        room[0].performClick();
        waitUntil("the room to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        GameActivity game = (GameActivity) follow(home);
        // 300 ms lets the game screen's start-up work run before the test acts.
        runFor(300);
        return game;
    }

    // Searches the view tree depth first for the home list's row of roomId. Inside a RecyclerView
    // with a HomeAdapter it matches adapter items by room_id and returns only rows that have a
    // view holder; any other ViewGroup is searched child by child. It returns null when nothing
    // matches, which makes waitUntil try again.
    private static View roomView(View view, String roomId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeAdapter) {
            RecyclerView list = (RecyclerView) view;
            HomeAdapter adapter = (HomeAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (roomId.equals(adapter.getItem(i).room_id) && holder != null) return holder.itemView;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = roomView(((ViewGroup) view).getChildAt(i), roomId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What Android does to a finishing activity. */
    private static void close(Activity activity) {
        // Pause, stop and destroy, in the order Android uses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        // 300 ms lets work posted during teardown finish.
        runFor(300);
    }

    private static void startRound(GameActivity game) {
        click(game, R.id.btn_start_game);
        waitUntil("the round", () -> shown(game, R.id.layout_playing));
        // Half a second lets the round settle after the playing layout appears.
        runFor(500);
    }

    /** Holds a direction button down for the given time, then lets go. */
    private static void press(Activity activity, int id, long millis) {
        View button = activity.findViewById(id);
        // Both events share this down time, which marks them as one gesture.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The clock runs while the button is held; 0 sends the release at once.
        runFor(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work that the release posted.
        idle();
    }

    // Collects the texts of the danmaku now visible, each followed by a newline.
    private static String danmaku(GameActivity game) {
        StringBuilder texts = new StringBuilder();
        for (BaseDanmaku item : ((DanmakuView) game.findViewById(R.id.danmaku_view)).getCurrentVisibleDanmakus().getCollection()) {
            texts.append(item.text).append('\n');
        }
        return texts.toString();
    }

    // Reads only the child rows that are laid out, not every adapter item.
    private static String lines(RecyclerView list) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_message)).getText().toString());
        }
        return String.join(" | ", lines);
    }

    private static GameFragment fragment(GameActivity game) {
        return (GameFragment) game.getSupportFragmentManager().findFragmentByTag("GameFragment");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is false if the view or any of its ancestors is hidden.
        return activity.findViewById(id).isShown();
    }

    /** The IM server pushes a text message into a room's group from another user; false when not a member. */
    private static boolean push(String roomId, String sender, String json) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Delivered as a group message to roomId from sender; false when the app user is not in
        // that group.
        return TIMManager.getInstance().pushMessage(TIMConversationType.Group, roomId, sender, message);
    }

    /** Another user's app calling the backend: "url api_name", the caller's token, the room. */
    private static String api(String call, String token, String roomId, String... more) throws IOException {
        // ROOM_API's space separates the URL from the api_name, so index 0 is the URL and index 1
        // the name.
        String[] urlAndName = call.split(" ");
        FormBody.Builder form = new FormBody.Builder().add("api_name", urlAndName[1]).add("token", token).add("room_id", roomId);
        // more holds name, value pairs; an odd count throws at more[i + 1].
        for (int i = 0; i < more.length; i += 2) form.add(more[i], more[i + 1]);
        // A blocking call on a new client. The try block closes the response after the body is
        // read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urlAndName[0]).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is the decor's size, and the decor is drawn into it through a Canvas.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing if the folder exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
