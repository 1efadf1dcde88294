/*
 * Covers the message list and detail, the settings screen, about us and feedback for users 10001
 * and 10002, each reached from the my tab. Tests follow each screen a tap opens and go back with
 * back(), so changes such as the unread badge are checked on the home screen after returning.
 * Values that come from the server are polled. The settings test also checks what UserHelper holds
 * on the device after a switch change and after logout.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneLoginActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SystemSettingActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.MyMessageAdapter;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, settings (switches, version, logout), about us, feedback. */
public class MyMessagesSettingsTest extends MyTabTestCase {

    /** Reading the newest message (the welcome one) shows its content and takes one off the tab's unread badge. */
    @Test
    public void readMessageLowersTheBadge() {
        Activity home = myTab("13800000001", "123456");
        ((TitleBar) home.findViewById(R.id.titleBar)).rightImage.performClick();
        Activity list = follow(home);
        waitUntil("messages", () -> rows(list, R.id.recyclerView) == 2);
        // Row 0 is the newest message, the welcome one.
        row(list, R.id.recyclerView, 0).performClick();
        Activity detail = follow(list);
        WebView web = (WebView) detail.findViewById(R.id.webView);
        waitUntil("content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>每天签到领娃娃币。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Both screens are closed in turn so the home screen shows its badge again; with two
        // messages and one of them read, it must read 1.
        back(list, detail);
        back(home, list);
        waitUntil("badge", () -> "1".equals(text(home, R.id.message_num)));
    }

    /** Eleven messages: page 1 holds ten, the first load-more adds the eleventh, once. */
    @Test
    public void loadMoreAsksForTheNextPage() {
        // Ten notices for 10002 with their own ids and falling ctimes; together with the one the
        // user already has they make the eleven the asserts expect.
        seed(s -> {
            JsonArray notices = s.getAsJsonArray("notices");
            for (int i = 0; i < 10; i++) {
                JsonObject notice = new JsonObject();
                notice.addProperty("notice_id", "70" + i);
                notice.addProperty("user_id", "10002");
                notice.addProperty("title", "T" + i);
                notice.addProperty("content", "<p>" + i + "</p>");
                notice.addProperty("ctime", -100 * (i + 1));
                notices.add(notice);
            }
        });
        Activity home = myTab("13800000002", "abc12345");
        ((TitleBar) home.findViewById(R.id.titleBar)).rightImage.performClick();
        Activity list = follow(home);
        // A page holds ten, so the eleventh only comes with load-more.
        waitUntil("page 1", () -> rows(list, R.id.recyclerView) == 10);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        loadMore(refresh);
        MyMessageAdapter adapter = (MyMessageAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        Set<String> ids = new HashSet<>();
        // Ids go into a set so a notice appended twice would make the set smaller than the item
        // count.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).notice_id);
        assertEquals(11, ids.size());
        assertEquals(11, adapter.getItemCount());
        assertEquals(list.getString(R.string.new_data), lastToast());
    }

    /** The music switch is saved on the server and for the game screen; version; logout. */
    @Test
    public void settingsSaveTheSwitchCheckTheVersionAndLogOut() {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.setting);
        Activity settings = follow(home);
        CheckBox music = (CheckBox) settings.findViewById(R.id.cb_bmusic);
        // Both switches start checked from the loaded settings.
        waitUntil("settings", () -> music.isChecked() && ((CheckBox) settings.findViewById(R.id.cb_music)).isChecked());
        // the loaded values are sent back once (SystemSettingActivity attaches its listeners first)
        waitUntil("saved", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A short run after the dialog closes lets the load-time save settle before the switch is
        // flipped.
        runFor(200);
        music.performClick();
        // Only the background-music flag changes; sound must stay enabled.
        waitUntil("music off", () -> !UserHelper.get().isBgmEnable());
        assertTrue(UserHelper.get().isSoundEnable());

        click(settings, R.id.ll_version);
        waitUntil("version", () -> settings.getString(R.string.toast_txt_15).equals(lastToast()));

        // A new settings screen loads the switches again, so an unchecked box shows the change was
        // saved.
        Activity again = launch(SystemSettingActivity.class);
        runFor(500);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_bmusic)).isChecked());

        click(settings, R.id.tv_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must start in a new task with the old one cleared, so back cannot
        // return to the logged-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(UserHelper.get().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsShowsCompanyFaqAndAgreement() {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.setting);
        Activity settings = follow(home);
        click(settings, R.id.about_us);
        Activity about = follow(settings);
        waitUntil("company", () -> "疯狂抓娃娃".equals(text(about, R.id.company_name)));
        assertEquals("Crazy Crane Machine", text(about, R.id.company_name_en));
        assertEquals("V1.0", text(about, R.id.tv_version));
        // The three arrays line up by index: row i opens a page titled titles[i] showing pages[i].
        int[] rows = {R.id.question_ly, R.id.agreement_ly};
        int[] titles = {R.string.text71, R.string.text72};
        String[] pages = {"<p>抓不到怎么办？多练习，每台机器的爪力都不同。</p>", "<p>用户协议：请文明游戏。</p>"};
        for (int i = 0; i < 2; i++) {
            click(about, rows[i]);
            Activity page = follow(about);
            WebView web = (WebView) page.findViewById(R.id.webView);
            waitUntil("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertEquals(pages[i], shadowOf(web).getLastLoadDataWithBaseURL().data);
            assertEquals(page.getString(titles[i]), ((TitleBar) page.findViewById(R.id.titleBar)).titleText.getText().toString());
        }
    }

    /** Both fields are required; a sent feedback closes the screen. */
    @Test
    public void feedbackNeedsBothFieldsAndClosesWhenSent() {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.feedback);
        Activity feedback = follow(home);
        type(feedback, R.id.et_content, "机器卡住了");
        click(feedback, R.id.btn_commit);
        // Content alone is refused with text66 and the screen stays open.
        assertEquals(feedback.getString(R.string.text66), lastToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_phone, "13800000001");
        idle();
        click(feedback, R.id.btn_commit);
        // With both fields filled the send closes the screen and shows the text65 toast.
        waitUntil("sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.text65), lastToast());
    }
}
