/*
 * Shows the user's gifts in four swipeable pages with a tab strip, and sends the checked ones to
 * be mailed. onCreate writes the level from activityAtion into the grade line, builds one
 * MyGiftFragment per status and joins the pager to a MagicIndicator. Each fragment reports its
 * selection through setChoose. The mail button turns the latest selection into a comma-separated
 * id list for DeliveryAddressActivity. Coming back from that screen makes every page that has a
 * view refresh.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDataBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.MyGiftFragment;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * My gifts: a MyGiftFragment page per gift status (the type giftList filters by): "1" stored,
 * "2" to ship, "3" shipped and "4" received, titled like MyGiftAdapter labels them. The stored gifts checked are
 * mailed through DeliveryAddressActivity.
 */
public class MyGiftActivity extends BaseActivity {

    /**
     * Intent extra key for the level text; activityAtion writes it and onCreate reads it.
     */
    private static final String RECHARGE_LEVEL = "recharge_level";
    /**
     * Request code for the delivery screen; onActivityResult checks for it before refreshing the
     * pages.
     */
    private static final int DELIVERY = 1;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_mail)
    Button mBtnMail;

    /**
     * Pager position i shows mFragments[i], so this order must match the title order built in
     * initPeriodIndicator.
     */
    private MyGiftFragment[] mFragments;
    /**
     * The gifts checked on the page that reported last.
     */
    private List<ConvertListBean.DataBean> mChoose = new ArrayList<>();

    /**
     * Static launcher; the level is passed as a string and shown without parsing.
     */
    public static void activityAtion(Activity activity, String rechargeLevel) {
        Intent intent = new Intent(activity, MyGiftActivity.class);
        intent.putExtra(RECHARGE_LEVEL, rechargeLevel);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so binding must be complete by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The level string is placed into the resource's placeholder to make the grade line.
        mTvGrade.setText(getString(R.string.mine_new_recharge_level, getIntent().getStringExtra(RECHARGE_LEVEL)));
        // Each page gets its status as a string inside a GiftDataBean; this order decides which
        // title each page sits under.
        mFragments = new MyGiftFragment[]{
                MyGiftFragment.newInstance(new GiftDataBean("1")),
                MyGiftFragment.newInstance(new GiftDataBean("2")),
                MyGiftFragment.newInstance(new GiftDataBean("3")),
                MyGiftFragment.newInstance(new GiftDataBean("4"))};
        // The adapter gets the array itself, so pager position and array index always refer to the
        // same fragment.
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), mFragments));
        initPeriodIndicator();
    }

    private void initPeriodIndicator() {
        // Four titles for four pages, in pager order; if the fragment array changes, this array
        // must change with it.
        final String[] periods = {getString(R.string.tv_my_gift_3), getString(R.string.tv_my_gift_4),
                getString(R.string.tv_my_gift_5), getString(R.string.yishouhuo)};
        // White is used as both the normal and the selected color, so the title text never
        // changes; only the line indicator shows which tab is active.
        final int colorSelected = ContextCompat.getColor(this, R.color.white);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles evenly across the width instead of making them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView fades between the normal and selected colors while
                // swiping; here both colors are the same.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(periods[index]);
                titleView.setNormalColor(colorSelected);
                titleView.setSelectedColor(colorSelected);
                // getDimensionPixelSize already gives pixels, so the unit is PX to avoid scaling
                // the size a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title moves the pager
                        // to page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 40dp-wide line under each tab, whatever the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorSelected);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Passes the pager's scroll and selection events to the indicator, so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Called by a MyGiftFragment with the gifts now checked on it.
     */
    public void setChoose(List<ConvertListBean.DataBean> choose) {
        // Keeps the caller's list itself, not a copy, so later edits the fragment makes to that
        // list are seen here too.
        mChoose = choose;
    }

    @OnClick(R.id.btn_mail)
    public void onClick(View view) {
        // With nothing checked, only a prompt is shown and the delivery screen is not opened.
        if (mChoose.isEmpty()) {
            showToast(getString(R.string.mine_new_choose_gift));
            return;
        }
        // Collects the ids in list order; for ids "12" and "15" the extra becomes "12,15".
        List<String> ids = new ArrayList<>();
        for (ConvertListBean.DataBean bean : mChoose) {
            ids.add(bean.id);
        }
        Intent intent = new Intent(this, DeliveryAddressActivity.class);
        intent.putExtra(DeliveryAddressActivity.deliveryItem, TextUtils.join(",", ids));
        // Started for a result so onActivityResult can refresh the pages when the user comes back.
        startActivityForResult(intent, DELIVERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return from the delivery screen triggers the
        // refresh.
        super.onActivityResult(requestCode, resultCode, data);
        // Mailed gifts change state on the server, so every page that has a view reloads; the
        // reload reports the (now empty) choice again.
        if (requestCode == DELIVERY) {
            for (MyGiftFragment fragment : mFragments) {
                // A page whose view has not been created yet has a null layout and is skipped.
                if (fragment.mTrflayout != null) {
                    fragment.mTrflayout.startRefresh();
                }
            }
        }
    }
}
