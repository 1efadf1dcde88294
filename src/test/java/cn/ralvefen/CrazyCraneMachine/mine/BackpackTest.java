/*
 * Tests the backpack tab of the user logged in by home() and the screens reached from it. They
 * cover the summary and six status tabs, the exchange and ship dialogs, waybills, a recreated
 * screen, and adapters reusing one row for two items. Each test checks results by waiting for row
 * counts per tab. The SEED_TABS counts are the starting point, and the expected counts after an
 * action show which tabs the dolls moved between. One test rewrites the backend seed before the
 * app starts so the waybill list has more than one page.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.home.bean.CansendBean;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AddNewAddressActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AllWaybillActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyChildDetailActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SendWawaAddressActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AllChildAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AllWayBillAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.CanSendAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.DialogExchangeGitAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.DialogSendGitAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeDialogCoinsAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeGitNotesAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildItemBean;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backpack tab: my dolls by status, exchanging them for coins, shipping them, waybills. */
public class BackpackTest extends BackpackTestCase {
    /** Seed dolls of user 10001 by tab: all, stored, to ship, shipped, given away, received. */
    private static final int[] SEED_TABS = {4, 2, 0, 1, 0, 1};

    /**
     * The backpack's pager holds one fragment per status tab, and each fragment's view has its own
     * rv list.
     */
    private static RecyclerView dolls(View backpack, int tab) {
        return list(page(backpack, tab), R.id.rv);
    }

    /**
     * Waits on tab 0 first, then each next tab, so counts[i] always refers to tab i and a shorter
     * array leaves the later tabs unchecked.
     */
    private static void waitTabs(View backpack, int... counts) {
        for (int tab = 0; tab < counts.length; tab++) {
            waitRows("doll tab " + tab, dolls(backpack, tab), counts[tab]);
        }
    }

    @Test
    public void backpackShowsSummaryDollsByStatusTheirDetailAndReplay() {
        HomeActivity home = home();
        View backpack = tab(home, R.id.radiobutton3);
        // The summary loads asynchronously, so the name is waited for before the other fields are
        // read.
        waitFor("summary", () -> text(backpack, R.id.name).equals("小明"));
        assertEquals("(ID:10001)", text(backpack, R.id.tv_id));
        // The catch number equals the "all" tab's seed count of 4.
        assertEquals("4", text(backpack, R.id.catch_number));
        waitFor("tips", () -> text(backpack, R.id.tv_tips).equals("寄存的娃娃满2个包邮"));
        waitTabs(backpack, SEED_TABS);
        // Tab 5 holds the one received doll, whose status text is yishouhuo.
        assertEquals(home.getString(R.string.yishouhuo), text(row(dolls(backpack, 5), 0), R.id.status));

        // Row 1 of the stored tab is the bear; its play button starts the replay player with the
        // doll's video URL in extra_url.
        View bear = row(dolls(backpack, 1), 1);
        assertEquals("小熊", text(bear, R.id.name));
        tap(bear, R.id.play);
        Intent replay = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayVodActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://video.example/replay/5001.mp4", replay.getStringExtra("extra_url"));

        // Tapping the doll's image, rather than its play button, opens the detail screen.
        tap(bear, R.id.img);
        Activity detail = follow(home);
        assertTrue(detail instanceof MyChildDetailActivity);
        waitUntil("doll detail", () -> text(detail, R.id.childName).equals("小熊"));
        assertEquals(home.getString(R.string.tv_my_gift_3), text(detail, R.id.status));

        // The My tab's myChild item opens a separate screen with the same six tabs. page() finds
        // its pager through root(), so the activity's decor view is passed.
        tab(home, R.id.radiobutton4);
        click(home, R.id.myChild);
        Activity myChild = follow(home);
        waitFor("my dolls screen", () -> text(myChild, R.id.tv_tips).equals("寄存的娃娃满2个包邮"));
        waitTabs(root(myChild), SEED_TABS);
    }

    @Test
    public void exchangingDollsCountsWithinEachTotalAndPaysTheirCoins() {
        HomeActivity home = home();
        View backpack = tab(home, R.id.radiobutton3);
        waitTabs(backpack, SEED_TABS);
        // The stored tab has two dolls of two kinds, one of each, so the exchange dialog lists two
        // kinds.
        tap(backpack, R.id.exchange_coin);
        Dialog exchange = shownDialog();
        RecyclerView kinds = list(exchange, R.id.rv);
        waitRows("kinds", kinds, 2);
        View bear = row(kinds, 0);
        View rabbit = row(kinds, 1);
        // The second add on the bear stays at 1: the count is capped at the kind's total.
        tap(bear, R.id.item_add);
        tap(bear, R.id.item_add);
        assertEquals("1", text(bear, R.id.item_cnumble));
        tap(rabbit, R.id.item_add);
        // Subtracting twice from 1 stops at 0; it does not go negative.
        tap(rabbit, R.id.item_subtract);
        tap(rabbit, R.id.item_subtract);
        assertEquals("0", text(rabbit, R.id.item_cnumble));
        // Only the bear is counted, so 30 is its coin value. Adding the rabbit raises the total to
        // 70, making the rabbit worth 40.
        assertEquals("30", text(exchange, R.id.number));
        tap(rabbit, R.id.item_add);
        assertEquals("70", text(exchange, R.id.number));

        tap(exchange, R.id.sure_send);
        waitUntil("exchanged", () -> "兑换成功".equals(lastToast()));
        // 200 seed coins plus the 70 paid for the two dolls.
        assertEquals(Long.valueOf(270), BackendStandIn.coins("10001"));
        // Both exchanged dolls leave "all" (4 to 2) and "stored" (2 to 0); the other tabs keep
        // their seed counts.
        waitTabs(backpack, 2, 0, 0, 1, 0, 1);

        tap(backpack, R.id.exchange_coin);
        // With nothing stored, both buttons answer with a toast instead of a dialog: toast_txt_13
        // for exchange and toast_txt_12 for ship.
        waitUntil("nothing to exchange", () -> home.getString(R.string.toast_txt_13).equals(lastToast()));
        tap(backpack, R.id.send);
        waitUntil("nothing to ship", () -> home.getString(R.string.toast_txt_12).equals(lastToast()));
    }

    @Test
    public void shippingPickedDollsToAnAddressMovesThemToWaitingToSend() {
        HomeActivity home = home();
        View backpack = tab(home, R.id.radiobutton3);
        waitTabs(backpack, SEED_TABS);
        tap(backpack, R.id.send);
        Dialog pick = shownDialog();
        RecyclerView kinds = list(pick, R.id.rv);
        waitRows("kinds", kinds, 2);
        tap(row(kinds, 0), R.id.item_add);
        tap(pick, R.id.sure_send);
        Activity ship = follow(home);
        // One doll of the first kind is passed on as the sendNumber extra, read here as "1:1".
        assertEquals("1:1", ship.getIntent().getStringExtra(SendWawaAddressActivity.sendNumber));
        RecyclerView addresses = list(ship, R.id.rv_address);
        waitRows("addresses", addresses, 1);
        click(ship, R.id.sure);
        // Pressing sure before any address row is chosen is refused with text59.
        assertEquals(home.getString(R.string.text59), lastToast());

        tap(row(addresses, 0), R.id.budding_ly);
        type(ship, R.id.editText, "请尽快");
        click(ship, R.id.sure);
        waitUntil("sent", () -> ship.isFinishing());
        assertEquals(home.getString(R.string.text60), lastToast());
        backTo(home);
        // The bear moves from "stored" (2 to 1) to "to ship" (0 to 1), and "all" stays at 4.
        waitTabs(backpack, 4, 1, 1, 1, 0, 1);
        assertEquals("小熊", text(row(dolls(backpack, 2), 0), R.id.name));
    }

    @Test
    public void shippingWithoutAnyAddressOpensTheAddressFormOnce() {
        // The second seed user has one stored doll and no address, so the ship screen starts the
        // address form by itself.
        HomeActivity home = home("13800000002", "abc12345");
        View backpack = tab(home, R.id.radiobutton3);
        waitRows("stored", dolls(backpack, 1), 1);
        tap(backpack, R.id.send);
        Dialog pick = shownDialog();
        RecyclerView kinds = list(pick, R.id.rv);
        waitRows("kinds", kinds, 1);
        tap(row(kinds, 0), R.id.item_add);
        tap(pick, R.id.sure_send);
        Activity ship = follow(home);
        waitUntil("address form", () -> shadowOf(ship).peekNextStartedActivity() != null);
        assertEquals(AddNewAddressActivity.class.getName(), shadowOf(ship).getNextStartedActivity().getComponent().getClassName());
        backTo(ship);
        // After coming back from the form, the screen is given 300 ms. No second form may start,
        // so resuming does not reopen it.
        runFor(300);
        assertEquals(null, shadowOf(ship).getNextStartedActivity());
    }

    @Test
    public void confirmingAShippedWaybillMarksItAndItsDollsReceived() {
        HomeActivity home = home();
        tab(home, R.id.radiobutton4);
        click(home, R.id.allBills);
        Activity waybills = follow(home);
        RecyclerView bills = list(waybills, R.id.rv);
        // The seed has two waybills. Only the shipped one, row 0, shows the btn_ly confirm area,
        // and it lists one doll.
        waitRows("waybills", bills, 2);
        View shipped = row(bills, 0);
        assertEquals("WB8101", text(shipped, R.id.item_numble));
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.btn_ly).getVisibility());
        assertEquals(View.GONE, row(bills, 1).findViewById(R.id.btn_ly).getVisibility());
        assertEquals(1, rows(list(shipped, R.id.recyclerView)));

        tap(shipped, R.id.sure);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("received", () -> text(row(bills, 0), R.id.item_status).equals(home.getString(R.string.alsure)));
        assertEquals(View.GONE, row(bills, 0).findViewById(R.id.btn_ly).getVisibility());

        View backpack = tab(home, R.id.radiobutton3);
        // The shipped doll moves to "received" (1 to 2) and "shipped" drops to 0, while "all" and
        // "stored" keep 4 and 2.
        waitTabs(backpack, 4, 2, 0, 0, 0, 2);
    }

    @Test
    public void waybillsLoadMoreFromTheSecondPage() throws Exception {
        // Builds ten waybills WB7000 to WB7009, each followed by a comma. Since they are placed in
        // front of the seed's own entries, the trailing comma only joins them if the seed array
        // has at least one entry.
        StringBuilder waybills = new StringBuilder("\"waybills\": [");
        for (int i = 0; i < 10; i++) {
            waybills.append("{\"waybillno\": \"WB700").append(i).append("\", \"user_id\": \"10001\", \"status\": \"1\"},");
        }
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/backend/seed.json")), StandardCharsets.UTF_8);
        Path file = Files.write(Files.createTempFile("seed", ".json"),
                seed.replace("\"waybills\": [", waybills).getBytes(StandardCharsets.UTF_8));
        // The property is set only around reset and then cleared, so later tests start from the
        // unchanged seed file.
        System.setProperty("backend.seed", file.toString());
        BackendStandIn.reset();
        System.clearProperty("backend.seed");

        HomeActivity home = home();
        tab(home, R.id.radiobutton4);
        click(home, R.id.allBills);
        Activity list = follow(home);
        RecyclerView bills = list(list, R.id.rv);
        // Twelve waybills in all: the first page shows 10 and loading more adds the remaining 2.
        waitRows("first page", bills, 10);
        ((TwinklingRefreshLayout) list.findViewById(R.id.refreshLayout)).startLoadMore();
        waitFor("second page", () -> rows(bills) > 10);
        assertEquals(12, rows(bills));
        // The last of the twelve rows is WB7000.
        assertEquals("WB7000", text(row(bills, 11), R.id.item_numble));
    }

    @Test
    public void myDollsReloadOnReturnAfterTheScreenIsRecreated() {
        HomeActivity home = home();
        tab(home, R.id.radiobutton4);
        click(home, R.id.myChild);
        Activity myChild = follow(home);
        waitTabs(root(myChild), SEED_TABS);
        // The recreated activity is a new instance, so the checks after it use recreated and not
        // myChild.
        Activity recreated = controller(myChild).recreate().get();
        // huan_gift opens another screen. Coming back to the recreated one must reload all six
        // tabs to their seed counts.
        tap(recreated, R.id.huan_gift);
        backTo(recreated);
        waitTabs(root(recreated), SEED_TABS);
    }

    @Test
    public void aRecycledRowShowsItsOwnPriceConfirmButtonPartsAndCount() {
        HomeActivity home = home();
        tab(home, R.id.radiobutton4);
        click(home, R.id.allBills);
        AllWaybillActivity waybills = (AllWaybillActivity) follow(home);
        Gson gson = new Gson();
        // recycled binds the first item and then the second into one holder, so each assertion
        // checks that the second item's state replaces the first's.
        View doll = recycled(new AllChildAdapter(waybills), waybills,
                gson.fromJson("{status:'1',ctime:'1'}", MyChildItemBean.DataBean.class),
                gson.fromJson("{status:'0',ctime:'1',gifticon:'x',needcoin:'30'}", MyChildItemBean.DataBean.class));
        assertEquals(View.VISIBLE, doll.findViewById(R.id.exchange_coin).getVisibility());
        View bill = recycled(new AllWayBillAdapter(waybills), waybills,
                gson.fromJson("{status:'2',ctime:'1',goods:[]}", AllWayBillBean.DataBean.class),
                gson.fromJson("{status:'1',ctime:'1',goods:[]}", AllWayBillBean.DataBean.class));
        // The second waybill's status leaves btn_ly gone even though the first item's status was
        // bound into the row just before.
        assertEquals(View.GONE, bill.findViewById(R.id.btn_ly).getVisibility());
        View note = recycled(new ExchangeGitNotesAdapter(waybills), waybills,
                gson.fromJson("{data_type:0,ctime:'1',body:[{body_name:'兔子',body_num:'2'}]}", GetConvertListBean.DataBean.class),
                gson.fromJson("{data_type:0,ctime:'1'}", GetConvertListBean.DataBean.class));
        // The second note has no body list, so add_ly must be emptied rather than keep the first
        // note's rabbit text.
        assertEquals("", text(note, R.id.add_ly));

        // A template whose checkCount is filled in. Each count adapter gets 0 first and then 2,
        // and must show the second value.
        String gift = "{giftname:'小熊',total:'3',needcoin:'10',checkCount:%d}";
        View coins = recycled(new ExchangeDialogCoinsAdapter(waybills, waybills), waybills,
                gson.fromJson(String.format(gift, 0), DialogExchangeGiftBean.DataBean.class),
                gson.fromJson(String.format(gift, 2), DialogExchangeGiftBean.DataBean.class));
        assertEquals("2", text(coins, R.id.item_cnumble));
        View ship = recycled(new CanSendAdapter(waybills, waybills), waybills,
                gson.fromJson(String.format(gift, 0), DialogExchangeGiftBean.DataBean.class),
                gson.fromJson(String.format(gift, 2), DialogExchangeGiftBean.DataBean.class));
        assertEquals("2", text(ship, R.id.item_cnumble));
        View give = recycled(new DialogSendGitAdapter(waybills, waybills), waybills,
                gson.fromJson(String.format(gift, 0), CansendBean.DataBean.class),
                gson.fromJson(String.format(gift, 2), CansendBean.DataBean.class));
        assertEquals("2", text(give, R.id.item_cnumble));
        View pieces = recycled(new DialogExchangeGitAdapter(waybills, waybills), waybills,
                gson.fromJson("{body_name:'兔子',count:3}", BodyNumListBean.DataBean.BodyBean.class),
                gson.fromJson("{body_name:'小熊',count:3,checkCount:2}", BodyNumListBean.DataBean.BodyBean.class));
        assertEquals("2", text(pieces, R.id.item_cnumble));
    }
}
