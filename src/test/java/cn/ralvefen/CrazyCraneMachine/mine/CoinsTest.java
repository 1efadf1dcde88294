/*
 * Exercises the coin screens from a fresh login: the recharge sheet with both pay types, the level
 * page, recharge records and their details, the coin bill, and game records with appeals. Results
 * are checked on the screens and also on the backend, through BackendStandIn and the app's own
 * MineNetWorkHttp and GameProto calls. Helpers at the end reach each screen, play rounds to create
 * bill and record entries, and read the newest order. Several waits let the app's delayed
 * main-looper requests run before results are read.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.AppTestCase;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.game.GameProto;
import cn.ralvefen.CrazyCraneMachine.game.bean.StartGameBean;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.login.activity.WelcomeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ApplyActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ChargeDetailsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GameDetailActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GameRecordActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyBillsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyCoinsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.GameRecordAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeRecordBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.CrazyCraneMachine.wxapi.WXPayEntryActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins: recharge (Alipay and WeChat, which end unpaid here), level, recharge records, bill, game
 * records and appeals, from the home screen of a logged-in user (13800000001: 200 coins, paid 6 yuan).
 */
public class CoinsTest extends AppTestCase {

    @Test
    public void rechargeByAlipayEndsUnpaidAndCreditsNothing() {
        Activity coins = myCoins();
        // The seed user starts with 200 coins, three recharge packages and one gift entry.
        assertEquals("200", text(coins, R.id.child_coin).trim());
        RecyclerView packages = coins.findViewById(R.id.recyclerView_money);
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) coins.findViewById(R.id.recyclerView_gift)).getAdapter().getItemCount());
        // Package 1 costs 30.
        Dialog sheet = paySheet(coins, 1);
        assertEquals("30", text(sheet.findViewById(R.id.money)));
        RecyclerView types = sheet.findViewById(R.id.recyclerView);
        // The sheet lists WeChat at position 0 and Alipay at position 1.
        assertEquals(string(R.string.weixin), text(types.getChildAt(0).findViewById(R.id.tv)));
        assertEquals(string(R.string.zhifubao), text(types.getChildAt(1).findViewById(R.id.tv)));
        pick(types, 1);
        sheet.findViewById(R.id.sure).performClick();
        // the served Alipay SDK finds no Alipay app and no network: it answers a failed result
        waitUntil("the Alipay result", () -> string(R.string.alipay_fail).equals(lastToast()));
        // A failed Alipay result closes the sheet. It leaves a type 2 order for 30 with status 0,
        // and credits no coins.
        assertFalse(sheet.isShowing());
        ChargeRecordBean.DataBean order = latestOrder();
        assertEquals("2", order.type);
        assertEquals("30", order.money);
        assertEquals("0", order.status);
        assertEquals(200L, (long) BackendStandIn.coins("10001"));
    }

    @Test
    public void weChatPaidResultReloadsTheCoinsAndClearsThePick() {
        Activity coins = myCoins();
        // Package 0, paid with WeChat at position 0.
        Dialog sheet = paySheet(coins, 0);
        pick((RecyclerView) sheet.findViewById(R.id.recyclerView), 0);
        sheet.findViewById(R.id.sure).performClick();
        // the served WeChat SDK finds no WeChat app: the order stays unpaid and nothing is credited
        waitUntil("the WeChat order", () -> !"CZ9001".equals(latestOrder().oid));
        ChargeRecordBean.DataBean order = latestOrder();
        assertEquals("1", order.type);
        assertEquals("0", order.status);
        // Nothing is credited before the callback: after 300 ms the screen still shows 200.
        runFor(300);
        assertEquals("200", text(coins, R.id.child_coin).trim());

        // WeChat's part, which only a test plays: the order is paid and WeChat calls back the app
        BackendStandIn.payOrder(order.oid);
        PayResp paid = new PayResp();
        // errCode 0 is WeChat's success code. The prepay id carries the order so the app can refer
        // back to it.
        paid.errCode = 0;
        paid.prepayId = order.oid;
        Bundle bundle = new Bundle();
        paid.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = coins.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity through the application. The intent it
        // started is then launched as the real callback activity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity callback = launch(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The callback activity shows the success toast and finishes at once.
        assertTrue(callback.isFinishing());
        assertEquals(string(R.string.WeChat_Pay_sucess), lastToast());
        assertFalse(sheet.isShowing());
        // 200 plus the 60 coins of package 0 is 260, shown both on the screen and by the backend.
        waitUntil("the coins to reload", () -> "260".equals(text(coins, R.id.child_coin).trim()));
        assertEquals(260L, (long) BackendStandIn.coins("10001"));

        // the reloaded packages are all unpicked: the recharge button no longer pays the old pick
        click(coins, R.id.btn_recharge);
        // Pressing recharge again shows no new dialog: the latest dialog is still the old sheet,
        // because no package is picked after the reload.
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void levelShowsTheRechargeLevelAndItsProgress() {
        Activity coins = myCoins();
        ((ViewPager) coins.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil("the level", () -> "6/100".equals(text(coins, R.id.tv_exp)));
        assertEquals("V1", text(coins, R.id.tv_my_grade));
        // The progress is the ratio behind "6/100": 6 paid yuan out of 100 gives 0.06.
        assertEquals(0.06f, ((RoundCornerProgressBar) coins.findViewById(R.id.progressbar)).getProgress(), 0.001f);
    }

    @Test
    public void chargeRecordsOpenTheirDetails() {
        Activity coins = myCoins();
        ((TitleBar) coins.findViewById(R.id.titleBar)).rightText.performClick();
        Activity records = follow(coins);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil("the records", () -> list.getAdapter().getItemCount() == 1);
        // Lets the list lay out its row before getChildAt reads it.
        idle();
        assertEquals(string(R.string.charge_sucess), text(list.getChildAt(0).findViewById(R.id.result)));
        pick(list, 0);
        Activity details = follow(records);
        assertTrue(details instanceof ChargeDetailsActivity);
        waitUntil("the details", () -> "CZ9001".equals(text(details, R.id.order_number)));
        // The seed's one record is the paid CZ9001: 6 yuan by WeChat, shown with a minus sign.
        assertEquals("-6" + string(R.string.yuan), text(details, R.id.charge_money));
        assertEquals(string(R.string.charge_sucess), text(details, R.id.pay_status));
        assertEquals(string(R.string.wexin_pay), text(details, R.id.pay_type));
        assertEquals("充值60娃娃币", text(details, R.id.product));
    }

    @Test
    public void billShowsAGamesCharge() {
        Activity home = home();
        // One round in room 104 costs 10 coins, so the bill shows 190 and gains a third row.
        play(1);
        click(home, R.id.radiobutton4);
        click(home, R.id.myBill);
        Activity bills = follow(home);
        assertTrue(bills instanceof MyBillsActivity);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        waitUntil("the bill", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        idle();
        assertEquals("190", text(bills, R.id.coins));
        // The game's charge is the first row (-10), and the seed's 60-coin recharge is the last
        // (+60).
        assertEquals("抓娃娃-迷你小熊机", text(list.getChildAt(0).findViewById(R.id.bill_type)));
        assertEquals("-10", text(list.getChildAt(0).findViewById(R.id.money)));
        assertEquals("+60", text(list.getChildAt(2).findViewById(R.id.money)));
    }

    @Test
    public void billShowsARefreshAfterAFailedFirstFetch() {
        Activity home = home();
        AtomicBoolean offline = new AtomicBoolean(true);
        // The gate makes only the first bodyBill request fail: getAndSet(false) returns true once
        // and false afterwards.
        gate("bodyBill", form -> {
            if (offline.getAndSet(false)) {
                throw new IOException("offline");
            }
        });
        click(home, R.id.radiobutton4);
        click(home, R.id.myBill);
        Activity bills = follow(home);
        TwinklingRefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        // Waits until the failing call has run and the list has stopped refreshing, so the refresh
        // below is a fresh request.
        waitUntil("the failed fetch", () -> !offline.get() && !refresh.isRefreshing());
        refresh.startRefresh();
        // The app issues the refresh request 500 ms after the gesture, so the main looper is run
        // past that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Without played rounds, the bill has the seed's 2 rows.
        waitUntil("the bill", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void gameRecordOpensItsVideoAndAnAppealWithAtLeastOneReason() {
        Activity records = gameRecords(home());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The seed has five game records. Row 0 is a failed catch with id 5003, and its detail
        // shows the same result.
        waitUntil("the games", () -> list.getAdapter().getItemCount() == 5);
        idle();
        assertEquals(string(R.string.catch_fail), text(list.getChildAt(0).findViewById(R.id.take_type)));
        pick(list, 0);
        Activity detail = follow(records);
        assertTrue(detail instanceof GameDetailActivity);
        waitUntil("the game", () -> "5003".equals(text(detail, R.id.game_number)));
        assertEquals("小熊", text(detail, R.id.name));
        assertEquals(string(R.string.catch_fail), text(detail, R.id.take_type));
        click(detail, R.id.play_video);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVodActivity.class.getName(), video.getComponent().getClassName());
        // The record's video opens in the player with its own URL in extra_url.
        assertEquals("http://video.example/record/5003.mp4", video.getStringExtra("extra_url"));

        // Runs pending main-looper work before the appeal button is clicked.
        idle();
        click(detail, R.id.apply);
        Activity apply = follow(detail);
        assertTrue(apply instanceof ApplyActivity);
        RecyclerView reasons = apply.findViewById(R.id.rv_appeal);
        waitUntil("the reasons", () -> reasons.getAdapter().getItemCount() == 3);
        idle();
        click(apply, R.id.apply);
        // Submitting with no reason checked is refused with text57 and keeps the screen open.
        assertEquals(string(R.string.text57), lastToast());
        assertFalse(apply.isFinishing());
        reasons.getChildAt(0).findViewById(R.id.img_check).performClick();
        // Checking reasons 0 and 2 is enough to submit; the screen then finishes.
        reasons.getChildAt(2).findViewById(R.id.img_check).performClick();
        click(apply, R.id.apply);
        waitUntil("the appeal", apply::isFinishing);
        assertEquals("申诉已提交", lastToast());
    }

    @Test
    public void gameRecordLoadMoreAsksForTheNextPage() {
        Activity home = home();
        // Six rounds plus the five seed records make 11, one more than the first page's 10.
        play(6);
        Activity records = gameRecords(home);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        TwinklingRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        loadMore(refresh);
        assertEquals(11, list.getAdapter().getItemCount());
        Set<String> games = new HashSet<>();
        // The distinct hid values show the second page adds the one missing record without
        // repeating any from page 1.
        for (int i = 0; i < 11; i++) {
            games.add(((GameRecordAdapter) list.getAdapter()).getItem(i).hid);
        }
        assertEquals(11, games.size());
        // A third page has nothing: the new_data toast appears and the count stays at 11.
        loadMore(refresh);
        assertEquals(string(R.string.new_data), lastToast());
        assertEquals(11, list.getAdapter().getItemCount());
    }

    // ---- the app's start and its screens ----

    /** Logs in through the login screen, as the app starts for a user with no saved login. */
    private Activity home() {
        // Follows the launcher to the login screen, types the seed user's phone and password, and
        // follows whatever the login screen starts next.
        Activity login = follow(launch(WelcomeActivity.class));
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.sure);
        // Waits for the login screen to finish before following, so the activity it started is the
        // home screen.
        waitUntil("the login", login::isFinishing);
        return follow(login);
    }

    /** The My tab's coins item opens MyCoinsActivity with its packages loaded. */
    private Activity myCoins() {
        Activity home = home();
        click(home, R.id.radiobutton4);
        click(home, R.id.myCoins_item);
        Activity coins = follow(home);
        assertTrue(coins instanceof MyCoinsActivity);
        // Counts the laid-out child rows rather than the adapter items, so paySheet can click a
        // package row right away.
        waitUntil("the packages", () -> ((RecyclerView) coins.findViewById(R.id.recyclerView_money)).getChildCount() == 3);
        return coins;
    }

    /** Picks a package, presses recharge and waits for the pay types in the sheet. */
    private static Dialog paySheet(Activity coins, int pack) {
        pick((RecyclerView) coins.findViewById(R.id.recyclerView_money), pack);
        click(coins, R.id.btn_recharge);
        // Clicking recharge shows the sheet immediately, so the latest dialog is read without
        // waiting. Only the pay types inside it are waited for.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView types = sheet.findViewById(R.id.recyclerView);
        waitUntil("the pay types", () -> types.getChildCount() == 2);
        return sheet;
    }

    /** The backpack tab's game-record item opens GameRecordActivity. */
    private Activity gameRecords(Activity home) {
        click(home, R.id.radiobutton3);
        click(home, R.id.youxijilu);
        Activity records = follow(home);
        assertTrue(records instanceof GameRecordActivity);
        return records;
    }

    /** Plays rounds in room 104 (10 coins, the grab ends a round) through the app's GameProto. */
    private static void play(int rounds) {
        for (int i = 0; i < rounds; i++) {
            // An array, so the nested callbacks can set the flag. Each round waits for its grab to
            // answer before the next start, and any failure throws.
            final boolean[] over = {false};
            GameProto.get().room_game_start("104", new HttpProtocol.Callback<StartGameBean>() {
                @Override
                public void onSuccess(StartGameBean bean) {
                    GameProto.get().room_game_cmd("104", Cmd.GRAB, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            over[0] = true;
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            throw new AssertionError(e.getMessage());
                        }
                    });
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    throw new AssertionError(e.getMessage());
                }
            });
            waitUntil("round " + (i + 1), () -> over[0]);
        }
    }

    /** The newest recharge order, as the app's recordList call reads it. */
    private static ChargeRecordBean.DataBean latestOrder() {
        final ChargeRecordBean.DataBean[] latest = {null};
        MineNetWorkHttp.get().getChargerRecordList(1, 1, new HttpProtocol.Callback<ChargeRecordBean>() {
            @Override
            public void onSuccess(ChargeRecordBean bean) {
                // Takes the first entry the call answers. If that entry is missing, get(0) throws
                // inside the callback.
                latest[0] = bean.data.get(0);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        waitUntil("the orders", () -> latest[0] != null);
        return latest[0];
    }

    /** Pulls up for more, as the list's bottom gesture would; the app asks 500 ms later. */
    private static void loadMore(TwinklingRefreshLayout refresh) {
        refresh.startLoadMore();
        // The app asks for the next page 500 ms after the gesture. The looper is run past that
        // delay, and the helper returns once loading has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil("the next page", () -> !refresh.isLoadingMore());
    }

    private static void pick(RecyclerView list, int position) {
        // The idle before lets pending layout run. findViewHolderForAdapterPosition gives null for
        // a position that is not laid out yet.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String string(int id) {
        // Resolves resource strings through the application, so no activity is needed.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
