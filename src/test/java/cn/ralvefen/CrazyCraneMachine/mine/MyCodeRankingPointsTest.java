/*
 * Exercises the invitation code, ranking and points screens as user 10001 or 10002, logging in
 * through myTab or home before each screen is opened. Some tests first change the data with seed,
 * by editing config's rank_gifts or rank_status or by adding score logs, and then check how the
 * screens react. Coin balances are read with BackendStandIn.coins after the actions that change
 * them. Lists and texts that come from server answers are polled with waitUntil until their row
 * counts or strings match.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyIntegralAcitivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SeniorityGiftDetailActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SeniorityListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitation code, rankings, points. */
public class MyCodeRankingPointsTest extends MyTabTestCase {

    /** My code and its text; the link shared to WeChat carries the code; a friend's code redeems. */
    @Test
    public void invitationCodeSharesAndRedeems() {
        // Installing a package under the share target's name makes the share button find an app to
        // send to; the started intent must then point at that package.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.myInvitation);
        Activity code = follow(home);
        assertEquals("C10001", text(code, R.id.tv_code));
        // The explanation text loads separately from the code itself, so it is polled.
        waitUntil("code text", () -> "填写好友邀请码，双方各得50娃娃币".equals(text(code, R.id.msg)));

        click(code, R.id.weixin_share);
        Intent shared = shadowOf(code).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        // The shared text doubles as the assert's message, so a failure shows what was actually
        // sent.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT),
                shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("qr_code.html?code=C10001"));
        assertEquals(code.getString(R.string.share_result_success), lastToast());

        // Entering one's own code is refused and must leave the screen open.
        type(code, R.id.et_code, "C10001");
        click(code, R.id.exchange_btn);
        waitUntil("own code refused", () -> "不能填写自己的邀请码".equals(lastToast()));
        assertFalse(code.isFinishing());
        type(code, R.id.et_code, "C10002");
        click(code, R.id.exchange_btn);
        // A friend's code is accepted and closes the screen, after which 10001's balance must read
        // 250.
        waitUntil("redeemed", code::isFinishing);
        assertEquals(250L, (long) BackendStandIn.coins("10001"));
    }

    /** The home banner opens the rankings: the first tab, its board and four prizes, a prize's page. */
    @Test
    public void rankingsFromTheHomeBanner() {
        Activity home = home("13800000001", "123456");
        ViewPager pager = ((Banner) home.findViewById(R.id.banner)).getViewPager();
        // The banner fills asynchronously; clicking before its pager has an adapter and at least
        // one child would click nothing.
        waitUntil("banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.setCurrentItem(0);
        // idle lets the page change settle before page 0 is clicked.
        idle();
        pager.getChildAt(0).performClick();
        Activity ranking = follow(home);
        assertEquals(SeniorityListActivity.class, ranking.getClass());
        // Both lists are awaited; the prize list must reach exactly 4, one per place.
        waitUntil("board", () -> rows(ranking, R.id.rv_paihang) > 0 && rows(ranking, R.id.rv_gift) == 4);
        assertEquals("1.每年以用户抓中次数为准", text(ranking, R.id.chongzhiz));
        View first = row(ranking, R.id.rv_paihang, 0);
        assertEquals("小明", ((TextView) first.findViewById(R.id.item_name)).getText().toString().trim());
        assertEquals("4个", ((TextView) first.findViewById(R.id.item_numb)).getText().toString().trim());
        // The places are in display order and line up with rows 0 to 3 of rv_gift.
        String[] places = {"第一名", "第二名", "第三名", "第四至十名"};
        for (int i = 0; i < 4; i++) {
            assertEquals(places[i], ((TextView) row(ranking, R.id.rv_gift, i).findViewById(R.id.item_detail)).getText().toString().trim());
        }

        // chong switches to the recharge board, whose rule text replaces the grab-count one.
        click(ranking, R.id.chong);
        waitUntil("recharge board", () -> "1.每年以用户充值为准".equals(text(ranking, R.id.chongzhiz)));
        // The short run lets the recharge board's prizes load before row 3 is clicked, so the
        // click opens that board's prize page.
        runFor(300);
        row(ranking, R.id.rv_gift, 3).findViewById(R.id.budding_ly).performClick();
        Activity detail = follow(ranking);
        assertEquals(SeniorityGiftDetailActivity.class, detail.getClass());
        // The prize page opened from the recharge board carries status "1".
        assertEquals("1", detail.getIntent().getStringExtra("status"));
        waitUntil("prizes", () -> rows(detail, R.id.rv_gift) == 4);
        // The leading space is part of the name, so this text is compared without trimming.
        assertEquals(" 第四至十名奖品", ((TextView) row(detail, R.id.rv_gift, 3).findViewById(R.id.item_name)).getText().toString());
        assertEquals("第四至十名", ((TextView) row(detail, R.id.rv_gift, 3).findViewById(R.id.item_detail)).getText().toString().trim());
    }

    /** A prize the server sends with no details shows its place and an empty text. */
    @Test
    public void aPrizeWithoutDetailsShowsNoText() {
        // Removes details from element 7 of rank_gifts; on the screen opened with type 1 and
        // status 1 that element is row 3, as the asserts below check.
        seed(s -> s.getAsJsonObject("config").getAsJsonArray("rank_gifts").get(7).getAsJsonObject().remove("details"));
        home("13800000001", "123456");
        Activity detail = launch(SeniorityGiftDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeniorityGiftDetailActivity.class).putExtra("type", "1").putExtra("status", "1"));
        waitUntil("prizes", () -> rows(detail, R.id.rv_gift) == 4);
        assertEquals(" 第四至十名奖品", ((TextView) row(detail, R.id.rv_gift, 3).findViewById(R.id.item_name)).getText().toString());
        // Compared untrimmed, so a missing details field must yield exactly the empty string.
        assertEquals("", ((TextView) row(detail, R.id.rv_gift, 3).findViewById(R.id.item_detail)).getText().toString());
    }

    /** A period seniory_list hides is not shown; the first one left is selected. */
    @Test
    public void rankingShowsOnlyTheOpenPeriods() {
        // Setting all_rank to "2" hides the zong tab, so the screen must select the next visible
        // one.
        seed(s -> s.getAsJsonObject("config").getAsJsonObject("rank_status").addProperty("all_rank", "2"));
        home("13800000001", "123456");
        Activity ranking = launch(SeniorityListActivity.class);
        waitUntil("board", () -> rows(ranking, R.id.rv_gift) == 4);
        assertEquals(View.GONE, ranking.findViewById(R.id.zong).getVisibility());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.zhou).getVisibility());
        // The rule text now belongs to the board selected in place of the hidden one.
        assertEquals("1.每月以用户抓中次数为准", text(ranking, R.id.chongzhiz));
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.phyue).getVisibility());
    }

    /** A sign-in shows in the points history, newest first, with the new score. */
    @Test
    public void pointsShowTheSignIn() {
        Activity home = myTab("13800000001", "123456");
        click(home, R.id.tv_sign);
        // Signing in raises 10001's coins to 205; the balance is polled because the reward lands
        // after a server answer.
        waitUntil("signed", () -> BackendStandIn.coins("10001") == 205);
        click(home, R.id.rl_my_scroe);
        Activity points = follow(home);
        waitUntil("points", () -> rows(points, R.id.rv) == 2);
        // The score reads 160, and the +10 sign-in reward heads the history.
        assertEquals("160", text(points, R.id.integral_num));
        assertEquals("签到可获得积分，积分可兑换娃娃币", text(points, R.id.integral_des));
        View newest = row(points, R.id.rv, 0);
        assertEquals("签到奖励", ((TextView) newest.findViewById(R.id.item_title)).getText().toString());
        assertEquals("+10", ((TextView) newest.findViewById(R.id.item_money)).getText().toString());
    }

    /** 25 entries: 20 on page 1, five more on load-more, none twice. */
    @Test
    public void pointsPageByTwenty() {
        // Adds 25 logs for 10002, each with its own id "43"+i and a ctime 100 below the one
        // before, so entry 0 is the newest and the order is fixed.
        seed(s -> {
            JsonArray logs = s.getAsJsonArray("score_logs");
            for (int i = 0; i < 25; i++) {
                JsonObject log = new JsonObject();
                log.addProperty("id", "43" + i);
                log.addProperty("user_id", "10002");
                log.addProperty("score", 10);
                log.addProperty("type", "T" + i);
                log.addProperty("ctime", -100 * (i + 1));
                logs.add(log);
            }
        });
        home("13800000002", "abc12345");
        Activity points = launch(MyIntegralAcitivity.class);
        // The first page stops at 20 of the 25 entries.
        waitUntil("page 1", () -> rows(points, R.id.rv) == 20);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) points.findViewById(R.id.refreshLayout);
        // The first load-more brings the last five and the second finds nothing, so a total of 25
        // shows no page was appended twice.
        loadMore(refresh);
        loadMore(refresh);
        assertEquals(25, rows(points, R.id.rv));
    }
}
