/*
 * Shows two pages for one room, a detail page and a recent-catch page, in a ViewPager. Its tab
 * strip is a MagicIndicator whose titles come from the GameTabs string array. The room arrives as
 * a Serializable extra under "room", written by newIntent, and initPager builds both fragments
 * from it.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.fragment.RecentCatchFragment;
import cn.ralvefen.CrazyCraneMachine.game.fragment.WawaDetailFragment;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class WawaDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Set in onCreate from the "room" extra; initPager reads its id, so the extra must be present.
     */
    private RoomInfoBean.Info mInfo;

    public static Intent newIntent(Context context, RoomInfoBean.Info info) {
        Intent intent = new Intent(context, WawaDetailActivity.class);

        intent.putExtra("room", info);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInfo = (RoomInfoBean.Info) getIntent().getSerializableExtra("room");

        mTitleBar.leftExit(this);

        initPager();
    }

    private void initPager() {
        // Fragment order sets page order, detail at 0 and recent catches at 1. Tab titles are
        // looked up by the same index, so the GameTabs array must list them in this order.
        final WawaDetailFragment detailFragment = WawaDetailFragment.newInstance(mInfo);
        final RecentCatchFragment catchFragment = RecentCatchFragment.newInstance(mInfo.id);

        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), detailFragment, catchFragment);
        mViewPager.setAdapter(commonPagerAdapter);

        // Colors, size and titles are resolved once here and captured by the adapter below, rather
        // than looked up for every tab view.
        final int normalColor = ResourcesCompat.getColor(getResources(), R.color.color_999, null);
        final int selectedColor = ResourcesCompat.getColor(getResources(), R.color.app_pink, null);
        final float textSize = getResources().getDimension(R.dimen.normal_32dp);
        final String[] tabs = getResources().getStringArray(R.array.GameTabs);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The number of tabs follows the array length, not the number of pages, so the two
                // must match.
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                colorTransitionPagerTitleView.setSelectedColor(selectedColor);
                colorTransitionPagerTitleView.setText(tabs[index]);
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies that size
                // without scaling it a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so this click handler can switch the pager to the tab's
                        // own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so only the color change of the title marks the selected
                // tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Keeps the tab strip in step with pager swipes and selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wawa_detail;
    }
}
