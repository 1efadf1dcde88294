/*
 * Shows two pages, a MyCoinsFragment and a MyGradeFragment, in a ViewPager with a MagicIndicator
 * tab strip above it. onCreate wires the title bar, then initViewPager builds the pager adapter
 * and calls initPeriodIndicator. That method builds the tabs from a string array and binds the
 * indicator to the pager. Tapping a tab moves the pager. Swiping the pager moves the indicator
 * through ViewPagerHelper.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.MyCoinsFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.MyGradeFragment;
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

/**
 * Description:我的游戏币
 */
public class MyCoinsActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * These are created once per onCreate and handed to the adapter, which serves them by
     * position.
     */
    private MyCoinsFragment mFragment1;
    private MyGradeFragment mFragment2;
    private InnerFragmentAdapter mAdapter;


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_coins;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The right-hand title text opens ChargeRecordActivity.
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到充值记录
                startActivity(ChargeRecordActivity.class);
            }
        });
        initViewPager();

    }


    /**
     * The adapter is set before the indicator is built, so the pager already has its pages when
     * initPeriodIndicator binds to it.
     */
    private void initViewPager() {
        mFragment1 = new MyCoinsFragment();
        mFragment2 = new MyGradeFragment();

        mAdapter = new InnerFragmentAdapter(getSupportFragmentManager(), mFragment1,mFragment2);
        mViewPager.setAdapter(mAdapter);

        initPeriodIndicator();
    }

    private void initPeriodIndicator() {
        // The number of tabs comes from this array and the number of pages from the adapter. Each
        // tab index is passed to setCurrentItem, so the array should have one entry per page.
        final String[] periods = getResources().getStringArray(R.array.my_coins_status);
        final int colorSelected = ContextCompat.getColor(this, R.color.white);
        // Both colors are white, so the title color does not change on selection. Only the
        // indicator line marks the current tab.
        final int colorNotSelected = ContextCompat.getColor(this, R.color.white);

        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the full width in proportion to getTitleWeight.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periods.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(periods[index]);
                titleView.setNormalColor(colorNotSelected);
                titleView.setSelectedColor(colorSelected);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width below, not at the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorSelected);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 1) {
                    return  1f;
                }
                return  1f;
            }
        });

        mMagicIndicator.setNavigator(navigator);

        // A limit of 1 keeps one page on each side alive. With only two pages, both fragments stay
        // created while either is shown.
        mViewPager.setOffscreenPageLimit(1);

        // This binding is done last, after the navigator is set, so scroll and selection events
        // from the pager drive the indicator that is already installed.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * Serves a fixed array of fragment instances. FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment for a position. Positions outside the array throw
     * ArrayIndexOutOfBoundsException.
     */
    private static class InnerFragmentAdapter extends FragmentPagerAdapter {

        private Fragment[] mFragments;

        public InnerFragmentAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
