/*
 * Drives the My tab end to end: each test logs in and opens the tab through myTab, then taps views
 * by id and checks the summary text, the screen each tap starts, the latest toast or dialog, or
 * the account state kept by BackendStandIn. Profile loads, saves, uploads and the sign-in finish
 * later than the tap that starts them, so those results are polled with waitUntil. Results that
 * the tap settles at once are asserted straight away. The tests read the same seeded account (user
 * 10001), whose balance starts at 200.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendStandIn;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AddressListActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AllWaybillActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ExchangeGitActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.InvitationCodeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyBillsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyChildActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyCoinsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyGiftActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyInformaticaActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyIntegralAcitivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyMessageActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SuggestionFeedbackActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SystemSettingActivity;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's summary, the profile editor and the daily sign-in. */
public class MyTabTest extends MyTabTestCase {

    @Test
    public void summaryShowsTheProfileAndEachEntryOpensItsScreen() {
        Activity home = myTab("13800000001", "123456");
        assertEquals("小明", text(home, R.id.name));
        assertEquals("ID:10001", text(home, R.id.ID));
        // The coin label is the yu_e string with the balance appended, so a balance of 200 reads
        // as that prefix followed by "200".
        assertEquals(home.getString(R.string.yu_e) + "200", text(home, R.id.myCoins));
        assertEquals("2", text(home, R.id.message_num));
        // UserHelper holds the logged-in profile, so this checks that the tab stored the nickname
        // it displayed as well as showing it.
        assertEquals("小明", UserHelper.get().getNickname());
        assertEquals("V1", text(home, R.id.tv_grade));
        assertEquals("2", text(home, R.id.bill_number));
        assertEquals("2", text(home, R.id.tv_my_wawa));
        assertEquals("1", text(home, R.id.present_number));

        // entries and screens are parallel arrays of 13: tapping entries[i] must start screens[i].
        // Both the avatar and the name row open the profile editor, so an entry added to one array
        // needs its screen at the same index in the other.
        int[] entries = {R.id.image, R.id.nameorid, R.id.myCoins_item, R.id.myBill, R.id.myChild, R.id.myPresent,
                R.id.allBills, R.id.myInvitation, R.id.Address, R.id.setting, R.id.feedback, R.id.rl_exchange_gift, R.id.rl_my_scroe};
        Class<?>[] screens = {MyInformaticaActivity.class, MyInformaticaActivity.class, MyCoinsActivity.class,
                MyBillsActivity.class, MyChildActivity.class, MyGiftActivity.class, AllWaybillActivity.class,
                InvitationCodeActivity.class, AddressListActivity.class, SystemSettingActivity.class,
                SuggestionFeedbackActivity.class, ExchangeGitActivity.class, MyIntegralAcitivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap started; a tap that starts nothing yields null here and the test
            // fails with a NullPointerException.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        ((TitleBar) home.findViewById(R.id.titleBar)).rightImage.performClick();
        // The message screen is reached through the title bar's rightImage field rather than a
        // view id, so it sits outside the loop.
        assertEquals(MyMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nickname (an empty one refused), sex and avatar; back on the tab the summary shows them. */
    @Test
    public void editedProfileShowsOnTheSummary() throws IOException {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.image);
        Activity info = follow(home);
        // Typing starts only after the editor has filled the field with the loaded nickname.
        waitUntil("nickname", () -> "小明".equals(text(info, R.id.et_nickname)));

        // A nickname of spaces counts as empty. The refusal toast is checked with no wait, so it
        // is shown before any request is made.
        type(info, R.id.et_nickname, "  ");
        click(info, R.id.btn_save);
        assertEquals(info.getString(R.string.mine_new_nickname_empty), lastToast());
        type(info, R.id.et_nickname, "大明");
        click(info, R.id.btn_save);
        // A valid nickname is sent to the server, so the success toast is awaited instead of
        // asserted.
        waitUntil("nickname saved", () -> "修改成功".equals(lastToast()));

        click(info, R.id.rl_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.middle_item).performClick();
        waitUntil("sex saved", () -> info.getString(R.string.woman).equals(text(info, R.id.tv_sex)));

        // A 64 by 64 PNG in the public Pictures folder gives the image picker something to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.rl_avatar);
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ListView) menu.findViewById(R.id.dialog_list)).performItemClick(null, 1, 1);
        Activity picker = follow(info);
        // The picker's layout root has the image list as its second child; row 0 is taken as the
        // picture written above.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        // Handing the picker's result back to the editor is what sets off the avatar upload.
        back(info, picker);
        waitUntil("avatar uploaded", () -> "上传成功".equals(lastToast()));

        back(home, info);
        // Returning the editor's result to home makes the tab reload its summary, which is polled
        // until the new nickname appears.
        waitUntil("summary reloaded", () -> "大明".equals(text(home, R.id.name)));
        assertEquals(R.mipmap.ic_lady, shadowOf(((ImageView) home.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        // The stored avatar URL must point at an upload named after user 10001; the URL itself is
        // the failure message.
        assertTrue(UserHelper.get().getAvatar(), UserHelper.get().getAvatar().contains("/upload/avatar_10001_"));
    }

    /** The sign-in pays the day's coins once; a second one the same day is refused. */
    @Test
    public void signInOncePerDay() {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.tv_sign);
        waitUntil("sign dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first sign-in of the day opens a dialog that states the coins paid.
        assertEquals("You got 5 coins today",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coins)).getText().toString());
        // The balance rises from the seeded 200 by the 5 coins shown.
        assertEquals(205L, (long) BackendStandIn.coins("10001"));

        // The dialog is dismissed so that the second tap is answered by a toast, not a dialog
        // still on screen.
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.tv_sign);
        waitUntil("refusal", () -> "今天已经签到过了".equals(lastToast()));
        // The refusal leaves the balance at 205.
        assertEquals(205L, (long) BackendStandIn.coins("10001"));
    }
}
