/*
 * Drives the game screen's audience list, other players' profiles, the give-dolls dialog, the
 * replay player and the share menu through Robolectric. Each test starts from gameScreen() and
 * moves between screens with follow(), while waitUntil() polls for results that arrive
 * asynchronously. seed() edits the data before a screen loads, and gate() lets a test inspect or
 * fail requests of one kind. Replay timing is driven by idling the main looper with advance(), so
 * playback positions can be checked in exact seconds.
 */
package cn.ralvefen.CrazyCraneMachine.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.activity.UserInformationActivity;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DialogSendGift;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room's audience, another player's profile and catches, giving dolls, a replay and sharing it. */
public class OtherPlayersTest extends GameScreenTestCase {
    /**
     * Lucy's replay address: the audience row's play button must pass it unchanged as the
     * extra_url extra.
     */
    private static final String LUCY_REPLAY = "http://video.example/replay/5007.mp4";

    @Test
    public void audienceListOpensProfilesAndReplays() {
        Activity audience = audience(gameScreen());
        // 10001 is watching now; 10002 played here an hour and a half ago and left a replay
        assertEquals(2, count(audience));
        assertEquals("小明", text(row(audience, 0), R.id.item_title));
        assertEquals("Lucy", text(row(audience, 1), R.id.item_title));
        // Lucy's time uses the x_hour_ago format with 1, so an hour and a half ago shows as 1
        // hour, with the fraction dropped.
        assertEquals(audience.getString(R.string.x_hour_ago, 1), text(row(audience, 1), R.id.item_time));

        // The play icon and the row itself lead to different screens: the icon opens the replay,
        // and a tap elsewhere on the row opens the profile.
        row(audience, 1).findViewById(R.id.img_play).performClick();
        Activity replay = follow(audience);
        assertTrue(replay instanceof PlayVodActivity);
        assertEquals(LUCY_REPLAY, replay.getIntent().getStringExtra("extra_url"));

        row(audience, 1).performClick();
        Activity profile = follow(audience);
        assertTrue(profile instanceof UserInformationActivity);
        // The profile fills in its name asynchronously, so the test polls for it rather than
        // reading it at once.
        waitUntil("profile", () -> text(profile, R.id.name).equals("Lucy"));
    }

    /**
     * Pull to refresh starts again at page 1 and replaces the rows; a failed next page is asked
     * again; an empty next page says there is no more.
     */
    @Test
    public void audiencePaging() {
        Activity audience = audience(gameScreen());
        TwinklingRefreshLayout refresh = audience.findViewById(R.id.twinkLy);
        List<String> pages = new CopyOnWriteArrayList<>();
        // Only paged requests carry a page field; the hook records each one and throws on the
        // first, so that load fails.
        gate("game_audience", form -> {
            if (form.containsKey("page")) {
                pages.add(form.get("page"));
                if (pages.size() == 1) throw new IOException("no network"); // the first next page is lost
            }
        });
        refresh.startLoadMore();
        // A failed load must still end the footer; otherwise isLoadingMore stays true and this
        // wait times out.
        waitUntil("failed", () -> !refresh.isLoadingMore());
        refresh.startLoadMore();
        waitUntil("no more", () -> audience.getString(R.string.no_more_data).equals(lastToast()));
        // The failed page 2 is asked for again rather than skipped to 3, so both recorded pages
        // are "2". The retry returns nothing, which shows no_more_data and leaves the 2 rows.
        assertEquals(Arrays.asList("2", "2"), pages);
        assertEquals(2, count(audience));

        // Refreshing asks for page 1 again; the count stays 2 because the rows are replaced, not
        // appended.
        refresh.startRefresh();
        waitUntil("refreshed", () -> !refresh.isRefreshing());
        assertEquals(2, count(audience));
    }

    /** The profile behind an avatar of the game screen's audience strip. */
    private Activity profile(int avatar) {
        Activity game = gameScreen();
        // The strip fills in after the audience loads, so the avatar is awaited until shown before
        // it is clicked.
        waitUntil("audience strip", () -> game.findViewById(avatar).isShown());
        game.findViewById(avatar).performClick();
        return follow(game);
    }

    @Test
    public void profileShowsCountsAndPagesCatches() {
        Activity profile = profile(R.id.iv_avatar1);
        waitUntil("profile", () -> text(profile, R.id.name).equals("小明"));
        assertEquals(profile.getString(R.string.q_id_q, "10001"), text(profile, R.id.ID));
        assertEquals("4", text(profile, R.id.catch_number));
        waitUntil("catches", () -> count(profile) == 4);

        ((TwinklingRefreshLayout) profile.findViewById(R.id.twinkLy)).startLoadMore();
        waitUntil("no more", () -> profile.getString(R.string.no_more_data).equals(lastToast()));
        assertEquals(4, count(profile));
    }

    /** A player without catches: loading more ends its footer too. */
    @Test
    public void profileWithoutCatchesLoadsMore() {
        // Removing this entry leaves Lucy with no doll, so her profile starts with 0 rows.
        seed(s -> s.getAsJsonArray("dolls").remove(4)); // Lucy's only doll
        Activity profile = profile(R.id.iv_avatar2);
        TwinklingRefreshLayout refresh = profile.findViewById(R.id.twinkLy);
        // Waiting for the refresh to end, as well as for the name, makes sure the empty result has
        // arrived before the rows are counted.
        waitUntil("no catches", () -> text(profile, R.id.name).equals("Lucy") && !refresh.isRefreshing());
        assertEquals(0, count(profile));
        refresh.startLoadMore();
        // Even with an empty list, loading more must finish rather than leave the footer spinning.
        waitUntil("the footer ends", () -> !refresh.isLoadingMore());
    }

    /** Giving nothing is refused and keeps the dialog; given dolls move to the other player; then none are left. */
    @Test
    public void givingDolls() {
        Activity profile = profile(R.id.iv_avatar2);
        waitUntil("profile", () -> text(profile, R.id.name).equals("Lucy"));
        waitUntil("catches", () -> count(profile) == 1);

        click(profile, R.id.tv_send);
        waitUntil("give dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogSendGift);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no doll chosen, tv_exchange only toasts a refusal and the dialog stays open.
        dialog.findViewById(R.id.tv_exchange).performClick();
        waitUntil("refusal", () -> "请选择娃娃".equals(lastToast()));
        assertTrue(dialog.isShowing());

        RecyclerView dolls = dialog.findViewById(R.id.rv);
        // Each add click raises cansend_number by one, so rows 0 and 1 give 2.
        row(dolls, 0).findViewById(R.id.item_add).performClick();
        row(dolls, 1).findViewById(R.id.item_add).performClick();
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.cansend_number));
        ((TextView) dialog.findViewById(R.id.et_suggest)).setText("for you");
        dialog.findViewById(R.id.tv_exchange).performClick();

        // After a successful gift the dialog closes and the profile reloads; get_number reads 2
        // for the two dolls just given.
        waitUntil("profile reloaded", () -> text(profile, R.id.get_number).equals("2"));
        assertFalse(dialog.isShowing());
        ((TwinklingRefreshLayout) profile.findViewById(R.id.twinkLy)).startRefresh();
        // Her 1 catch plus the 2 dolls given makes 3 rows, and the first row shows the is_give
        // mark.
        waitUntil("her catches", () -> count(profile) == 3);
        assertEquals(android.view.View.VISIBLE, row(profile, 0).findViewById(R.id.is_give).getVisibility());

        click(profile, R.id.tv_send);
        // A second tv_send finds nothing left to give and only toasts toast_txt_16.
        waitUntil("nothing to give", () -> profile.getString(R.string.toast_txt_16).equals(lastToast()));
    }

    private Activity lucysReplay() {
        Activity audience = audience(gameScreen());
        // Row 1 is Lucy's, so this opens her replay from the audience list and returns the player
        // screen.
        row(audience, 1).findViewById(R.id.img_play).performClick();
        return follow(audience);
    }

    private static void advance(long millis) {
        // Runs the main-looper tasks due within the given milliseconds, so the player's per-second
        // updates happen exactly as often as the test asks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(Activity activity) {
        // Reports which drawable resource the play button's image was created from. This tells the
        // pause selector (playing) from the play selector (paused or stopped).
        return shadowOf(((ImageButton) activity.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void replayPlaysPausesSeeksEndsAndGoesBack() {
        Activity replay = lucysReplay();
        SeekBar seek = replay.findViewById(R.id.seek_bar);
        // One second of play shows 00:01 of a 30-second replay, and the seek bar's maximum counts
        // in seconds, 30.
        advance(1000);
        assertEquals("00:01", text(replay, R.id.tv_current_time));
        assertEquals("00:30", text(replay, R.id.tv_duration));
        assertEquals(30, seek.getMax());
        assertEquals(R.drawable.selector_btn_pause, icon(replay));

        click(replay, R.id.btn_play);
        assertEquals(R.drawable.selector_btn_play, icon(replay));
        // While paused, 3 more seconds pass without moving the clock from 00:01.
        advance(3000);
        assertEquals("00:01", text(replay, R.id.tv_current_time));
        click(replay, R.id.btn_play);

        // Seeking goes through the bar's own listener, with start and stop touch around
        // setProgress as a drag would do. Seeking to 20 plus 1 second of play then reads 00:21.
        SeekBar.OnSeekBarChangeListener user = shadowOf(seek).getOnSeekBarChangeListener();
        user.onStartTrackingTouch(seek);
        seek.setProgress(20);
        user.onStopTrackingTouch(seek);
        advance(1000);
        assertEquals("00:21", text(replay, R.id.tv_current_time));
        assertEquals(21, seek.getProgress());

        // 9 more seconds reach 21 + 9 = 30, the end: the position and the bar go back to 0 and the
        // button shows play again.
        advance(9000);
        assertEquals("00:00", text(replay, R.id.tv_current_time));
        assertEquals(0, seek.getProgress());
        assertEquals(R.drawable.selector_btn_play, icon(replay));

        click(replay, R.id.btn_back);
        assertTrue(replay.isFinishing());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package with the shadow package manager makes the app see that
        // platform's app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void share(Activity activity, String platform) {
        click(activity, R.id.btn_share);
        // Clicks the share-menu row whose list item equals the platform label; a label with no
        // match clicks nothing. idle() then lets the share run and toast.
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < platforms.getCount(); i++) {
            if (platform.equals(platforms.getItemAtPosition(i))) platforms.performItemClick(null, i, i);
        }
        idle();
    }

    /** The replay's link goes to an installed platform's app; a platform without its app fails. */
    @Test
    public void sharingAReplay() {
        // Only the first platform's app package is installed, so sharing to the second platform
        // below has no app and fails.
        install("com.tencent.mm");
        Activity replay = lucysReplay();
        share(replay, "朋友圈");
        Intent sent = shadowOf(replay).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The text must end with the share page link, whose video parameter is the replay address
        // percent-encoded and whose code is the sharer's invitation code, C10001.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/share/html/share.html?video=http%3A%2F%2Fvideo.example%2Freplay%2F5007.mp4&code=C10001"));
        assertEquals(replay.getString(R.string.share_result_success), lastToast());

        share(replay, "QQ");
        assertEquals(replay.getString(R.string.share_result_failed), lastToast());
    }
}
