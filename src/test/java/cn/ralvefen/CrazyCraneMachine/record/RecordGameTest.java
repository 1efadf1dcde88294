/*
 * Follows one recorded game from start to replay: entering a room makes GameActivity ask for
 * screen-capture consent, which the test grants with ScreenCapture.grant(). Starting the game must
 * produce a non-empty file in the temp_video cache, and leaving mid-game must empty the recorder's
 * task map. From the audience list the replay's URL is then downloaded and compared byte for byte
 * with that local file.
 */
package cn.ralvefen.CrazyCraneMachine.record;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.activity.GameActivity;
import cn.ralvefen.CrazyCraneMachine.home.GameScreenTestCase;
import cn.ralvefen.CrazyCraneMachine.home.adapter.UserlistAdapter;
import cn.ralvefen.CrazyCraneMachine.utils.FileUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My game is recorded from the screen capture GameActivity asks for, uploaded, and listed as a replay. */
@Config(shadows = ScreenCapture.class)
public class RecordGameTest extends GameScreenTestCase {

    private static File recording() {
        // listFiles returns null when the cache directory does not exist, and an empty array when
        // no name matches; both give null here, and the first match is returned.
        File[] files = FileUtil.getCacheDir("temp_video", false).listFiles((dir, name) -> name.startsWith("101_"));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void myGameIsRecordedUploadedAndListedAsAReplay() throws Exception {
        Activity home = home();
        Activity game = enterRoom(home);
        idle();
        // The consent request is the next activity GameActivity started for a result, and it must
        // carry REQUEST_RECORD.
        ShadowActivity.IntentForResult consent = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GameActivity.REQUEST_RECORD, consent.requestCode);
        shadowOf(game).receiveResult(consent.intent, Activity.RESULT_OK, ScreenCapture.grant());

        waitUntil("start button", () -> game.findViewById(R.id.btn_start_game).isShown());
        click(game, R.id.btn_start_game);
        // A length above zero means at least one frame has reached the file.
        waitUntil("recording", () -> recording() != null && recording().length() > 0);

        // leaving while playing grabs and stops the recording
        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // mTaskHashMap is private to ScreenRecordManager, so it is read by reflection; an empty
        // map means no recording task is left running.
        Map<?, ?> tasks = ReflectionHelpers.getField(ScreenRecordManager.getInstance(), "mTaskHashMap");
        assertTrue(tasks.isEmpty());

        Activity audience = audience(enterRoom(home));
        TwinklingRefreshLayout refresh = audience.findViewById(R.id.twinkLy);
        UserlistAdapter rows = (UserlistAdapter) ((RecyclerView) audience.findViewById(R.id.rv)).getAdapter();
        assertEquals("小明", text(row(audience, 0), R.id.item_title));
        // The list is refreshed repeatedly, never while a refresh is still running, until row 0's
        // video points at an uploaded file.
        waitUntil("replay listed", () -> {
            if (!refresh.isRefreshing()) refresh.startRefresh();
            return rows.getItem(0).video.startsWith("http://api.example/upload/");
        });
        row(audience, 0).findViewById(R.id.img_play).performClick();
        String video = follow(audience).getIntent().getStringExtra("extra_url");
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(video).build()).execute().body().bytes();
        // The local recording must still exist after the upload, since the downloaded bytes are
        // compared against it.
        assertArrayEquals(Files.readAllBytes(recording().toPath()), uploaded);
    }
}
