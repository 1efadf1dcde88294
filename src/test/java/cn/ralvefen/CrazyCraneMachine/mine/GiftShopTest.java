/*
 * Drives the gift shop, gift detail, points exchange and my-gifts screens end to end under
 * Robolectric, starting each test from the home screen and reaching every other screen through the
 * taps and clicks a user would make. Each screen a tap opens is picked up with follow, and values
 * that depend on a server answer are polled with waitUntil, waitFor or waitRows rather than read
 * at once. The expected values, such as two gifts, a stock of 10, a need of two pieces, stored
 * gift 4001 and one address, come from the data the tests run against. One test empties several
 * lists with seed first, and another holds an answer back with gate and a latch. The two private
 * helpers at the end wait for the gift list to fill and for a load-more to stop.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.DeliveryAddressActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GiftDetailsActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import backend.BackendStandIn;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab and the gift exchange: gifts for doll pieces, points for coins, records, my gifts. */
public class GiftShopTest extends BackpackTestCase {

    @Test
    public void theShopShowsItsRulesAndExchangesPickedPiecesForAGift() {
        HomeActivity home = home();
        View shop = tab(home, R.id.radiobutton2);
        RecyclerView gifts = gifts(shop);
        tap(shop, R.id.img_exchange);
        Activity rules = follow(home);
        // The rules screen is handed its HTML through loadDataWithBaseURL, so the test reads that
        // data back from the WebView's shadow instead of rendering it.
        assertEquals("<p>用娃娃兑换礼品，礼品包邮。</p>",
                shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);

        assertEquals("抱枕", text(row(gifts, 0), R.id.item_title));
        // The stock line is the number between two string resources, so a stock of 10 reads text78
        // + "10" + tv_my_gift_8; the poll after the exchange looks for the 9 in that line.
        assertEquals(home.getString(R.string.text78) + "10" + home.getString(R.string.tv_my_gift_8),
                text(row(gifts, 0), R.id.item_sys_numble));
        tap(row(gifts, 0), R.id.item_exchange);
        Dialog exchange = shownDialog();
        RecyclerView pieces = list(exchange, R.id.rv);
        waitRows("pieces", pieces, 2);
        // Confirming before any piece is picked must fail, and the toast shows the full need of 2.
        tap(exchange, R.id.sure_exchange);
        assertEquals(home.getString(R.string.mine_new_need_pieces, 2), lastToast());
        // Two taps on the first piece still leave its count at 1, so that row cannot go past 1 and
        // the second piece has to come from row 1.
        tap(row(pieces, 0), R.id.item_add);
        tap(row(pieces, 0), R.id.item_add);
        assertEquals("1", text(row(pieces, 0), R.id.item_cnumble));
        tap(row(pieces, 1), R.id.item_add);
        // With one piece taken from each row the need falls from 2 to 0, which is what lets the
        // next confirm go through.
        assertEquals(home.getString(R.string.mine_new_need_pieces, 0), text(exchange, R.id.need_number));
        tap(exchange, R.id.sure_exchange);
        // Polled because the new stock, 10 minus 1 = 9, only shows once the server has answered
        // the exchange.
        waitFor("stock after the exchange", () -> text(row(gifts, 0), R.id.item_sys_numble).contains("9"));
        assertEquals("兑换成功", lastToast());

        // The first exchange used up the pieces, so a second attempt on the same gift is refused
        // with cant_exchange.
        tap(row(gifts, 0), R.id.item_exchange);
        waitUntil("no pieces left", () -> home.getString(R.string.cant_exchange).equals(lastToast()));
    }

    @Test
    public void aGiftsDetailShowsItsContentAndWhoExchangedIt() {
        HomeActivity home = home();
        View shop = tab(home, R.id.radiobutton2);
        RecyclerView gifts = gifts(shop);
        tap(row(gifts, 0), R.id.item_details);
        Activity detail = follow(home);
        assertTrue(detail instanceof GiftDetailsActivity);
        // The name only fills in after the detail request answers, so it is polled before the
        // count is read.
        waitUntil("gift detail", () -> text(detail, R.id.name).equals("抱枕"));
        assertEquals("2", text(detail, R.id.numble));
        // rb2 switches the detail to the list of people who exchanged the gift, and exactly one
        // row is expected there.
        click(detail, R.id.rb2);
        RecyclerView exchangers = list(detail, R.id.rv);
        waitRows("who exchanged it", exchangers, 1);
        assertEquals("小明", text(row(exchangers, 0), R.id.item_name));
    }

    @Test
    public void aGiftsDetailArrivingInTheBackgroundShowsOnReturn() {
        HomeActivity home = home();
        View shop = tab(home, R.id.radiobutton2);
        RecyclerView gifts = gifts(shop);
        CountDownLatch answer = new CountDownLatch(1);
        // Holds back the giftDetails answer until the latch opens, so the answer can be released
        // while the detail screen is already stopped.
        gate("giftDetails", form -> answer.await());
        tap(row(gifts, 0), R.id.item_details);
        Activity detail = follow(home);
        ActivityController<Activity> screen = controller(detail);
        // Pausing, saving state and stopping puts the detail screen in the background before its
        // answer arrives.
        screen.pause().saveInstanceState(new Bundle()).stop();
        answer.countDown();
        // The name must still fill in even though the screen was stopped when the answer came.
        waitUntil("gift detail", () -> text(detail, R.id.name).equals("抱枕"));
        // After the screen comes back, its second tab must still load, which shows the background
        // update left it usable.
        screen.restart().resume();
        click(detail, R.id.rb2);
        waitRows("who exchanged it", list(detail, R.id.rv), 1);
    }

    @Test
    public void pointsBuyCoinsAndEveryExchangeIsRecorded() {
        HomeActivity home = home();
        View backpack = tab(home, R.id.radiobutton3);
        tap(backpack, R.id.huan_gift);
        Activity exchange = follow(home);
        // Page 1 of the exchange screen holds the score rules; the records below show that the
        // first rule trades 100 points for 10 coins.
        RecyclerView rules = list(page(exchange, 1), R.id.rv);
        waitRows("score rules", rules, 2);
        tap(row(rules, 0), R.id.item_exchange);
        waitUntil("points exchanged", () -> "兑换成功".equals(lastToast()));
        // After that 10-coin exchange, user 10001's balance reads 210.
        assertEquals(Long.valueOf(210), BackendStandIn.coins("10001"));
        // Repeating the same exchange right away is refused for too few points.
        tap(row(rules, 0), R.id.item_exchange);
        waitUntil("too few points", () -> "积分不足".equals(lastToast()));

        ((TitleBar) exchange.findViewById(R.id.titleBar)).rightText.performClick();
        Activity notes = follow(exchange);
        RecyclerView records = list(notes, R.id.rv);
        waitRows("records", records, 2);
        // Records list the newest first: the points exchange just made is row 0 and an earlier
        // gift exchange, with its pieces in add_ly, is row 1.
        assertEquals("100" + home.getString(R.string.tv_exchange_gift_13), text(row(records, 0), R.id.item_name));
        assertEquals("10" + home.getString(R.string.tv_exchange_gift_11), text(row(records, 0), R.id.item_coin));
        assertEquals("抱枕", text(row(records, 1), R.id.item_name));
        assertEquals("兔子x2", text(row(records, 1), R.id.add_ly));
    }

    @Test
    public void loadingMoreAfterAnEmptyFirstPageEndsItsSpinner() {
        // With the gift, stored-gift and score-rule lists emptied, every first page comes back
        // empty, and a load-more must still stop its spinner.
        seed(s -> {
            s.add("gifts", new JsonArray());
            s.add("user_gifts", new JsonArray());
            s.add("score_rules", new JsonArray());
        });
        HomeActivity home = home();
        View shop = tab(home, R.id.radiobutton2);
        // The shop's two pages each have their own twinkLy layout, so both are checked.
        loadMoreEnds((TwinklingRefreshLayout) page(shop, 0).findViewById(R.id.twinkLy));
        loadMoreEnds((TwinklingRefreshLayout) page(shop, 1).findViewById(R.id.twinkLy));
        View my = tab(home, R.id.radiobutton4);
        waitUntil("profile", () -> text(my, R.id.name).equals("小明"));
        tap(my, R.id.myPresent);
        // The my-gifts screen names its refresh layout trflayout, not twinkLy.
        loadMoreEnds((TwinklingRefreshLayout) page(follow(home), 0).findViewById(R.id.trflayout));
    }

    /** The shop's gift list, once the two seeded gifts show. */
    private static RecyclerView gifts(View shop) {
        // Waits until exactly the two gifts show, so tests can tap row 0 without racing the first
        // load.
        RecyclerView gifts = list(page(shop, 0), R.id.rv);
        waitRows("gifts", gifts, 2);
        return gifts;
    }

    /**
     * Waits for the first page's refresh to end before starting a load-more, so the initial
     * refresh is not taken for the load-more, then polls until isLoadingMore turns false.
     */
    private static void loadMoreEnds(TwinklingRefreshLayout refresh) {
        waitFor("first page", () -> !refresh.isRefreshing());
        refresh.startLoadMore();
        waitFor("load-more ended", () -> !refresh.isLoadingMore());
    }

    @Test
    public void checkedGiftsAreMailedToTheChosenAddress() {
        HomeActivity home = home();
        View my = tab(home, R.id.radiobutton4);
        waitUntil("profile", () -> text(my, R.id.name).equals("小明"));
        tap(my, R.id.myPresent);
        Activity gifts = follow(home);
        RecyclerView stored = list(page(gifts, 0), R.id.rv);
        waitRows("stored gifts", stored, 1);
        click(gifts, R.id.btn_mail);
        // Mailing with nothing checked is refused with mine_new_choose_gift and no screen opens.
        assertEquals(home.getString(R.string.mine_new_choose_gift), lastToast());
        // Tapping the row's bottom area checks its box, which the next line confirms.
        tap(row(stored, 0), R.id.ll_bottom);
        assertTrue(((CheckBox) row(stored, 0).findViewById(R.id.is_check)).isChecked());
        click(gifts, R.id.btn_mail);
        Activity delivery = follow(gifts);
        // The delivery screen receives the checked gift's id, 4001, in its deliveryItem extra.
        assertEquals("4001", delivery.getIntent().getStringExtra(DeliveryAddressActivity.deliveryItem));
        RecyclerView addresses = list(delivery, R.id.rv_address);
        waitRows("addresses", addresses, 1);
        tap(row(addresses, 0), R.id.budding_ly);
        click(delivery, R.id.sure);
        // A confirmed mailing closes the delivery screen and shows the text60 toast.
        waitUntil("mailed", delivery::isFinishing);
        assertEquals(home.getString(R.string.text60), lastToast());

        // The delivery screen's result is handed back to the gifts screen, after which page 0 must
        // empty because the gift was mailed.
        shadowOf(gifts).receiveResult(delivery.getIntent(), Activity.RESULT_CANCELED, null);
        waitRows("stored gifts after mailing", stored, 0);
        ((ViewPager) gifts.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView toShip = list(page(gifts, 1), R.id.rv);
        waitRows("gifts to ship", toShip, 1);
        assertEquals(home.getString(R.string.tv_my_gift_4), text(row(toShip, 0), R.id.tv_status));
    }
}
