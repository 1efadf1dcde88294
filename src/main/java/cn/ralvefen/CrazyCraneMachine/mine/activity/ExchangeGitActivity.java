/*
 * Shows a banner image above a two-page pager: GiftFragment and ScoreFragment, under a
 * MagicIndicator tab strip. initData fetches a KnowBean, loads its pic into the banner and keeps
 * its content string. Tapping the banner opens ExchangeDetailActivity with that string. The title
 * bar's right button opens ExchangeNotesActivity. Until the request succeeds, content is null, so
 * an early tap passes null.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.KnowBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.GiftFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.ScoreFragment;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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

public class ExchangeGitActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_exchange)
    ImageView mImgExchange;
    private GiftFragment mGiftFragment;
    private ScoreFragment mScoreFragment;
    private InnerFragmentAdapter mAdapter;
    /**
     * Glide request built once in onCreate with a placeholder, no animation and full disk caching;
     * reused for the banner.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    private String  content;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_excheange_git;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be built before initData runs, because the success callback loads the banner
        // through it.
        mRequestBuilder = GlideUtil
                .getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_small_banner)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTitleBar.leftExit(this);
        initData();
        initViewPager();
        initEvent();
    }

    public void initEvent() {
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeNotesActivity.class);
            }
        });
    }

    private void initData() {
        MineNetWorkHttp.get().getKnow(new HttpProtocol.Callback<KnowBean>() {
            @Override
            public void onSuccess(KnowBean knowBean) {
                // Only knowBean is null-checked; knowBean.data is read without a check.
                if (knowBean !=null){
                    mRequestBuilder.load(knowBean.data.pic).into(mImgExchange);
                    content = knowBean.data.content;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
    private void initViewPager() {
        mGiftFragment = new GiftFragment();
        mScoreFragment = new ScoreFragment();
        // Page order is fixed by argument order: index 0 is GiftFragment, index 1 is
        // ScoreFragment.
        mAdapter = new InnerFragmentAdapter(getSupportFragmentManager(), mGiftFragment, mScoreFragment);
        mViewPager.setAdapter(mAdapter);
        initPeriodIndicator();
    }

    private void initPeriodIndicator() {
        // The strip's tab count is the length of this array, while the pager's page count is the
        // number of fragments, so the array needs exactly two entries to line up with the pages.
        final String[] periods = getResources().getStringArray(R.array.my_gift_status);
        // The selected and unselected title colors are both white, so titles look the same; the
        // indicator line alone marks the current tab.
        final   int PERIOD_SELECTED = ContextCompat.getColor(this,R.color.white);
        final   int PERIOD_NOT_SELECTED = ContextCompat.getColor(this,R.color.white);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the strip's width, sized by getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(periods[index]);
                titleView.setNormalColor(PERIOD_NOT_SELECTED);
                titleView.setSelectedColor(PERIOD_SELECTED);
                // getDimensionPixelSize already converts to pixels, so the size is set in
                // COMPLEX_UNIT_PX to avoid scaling it again.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title moves the pager to that
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the given width: 40 dp converted to pixels, with
                // a 2 dp height.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(PERIOD_SELECTED);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both branches return 1.0f, so every tab gets equal width.
                return index == 1 ? 1.0f : 1.0f;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // With two pages and a limit of 1, both fragments stay created while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        // Links the strip and the pager, so swiping moves the indicator and tab taps change pages.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Serves a fixed array of fragment instances. getItem returns the same instance for a position
     * each time it is asked.
     */
    private static class InnerFragmentAdapter extends FragmentPagerAdapter {
        private Fragment[] mFragments;

        public InnerFragmentAdapter(FragmentManager fm, Fragment... fragment) {
            super(fm);
            mFragments = fragment;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
    @OnClick({R.id.img_exchange})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.img_exchange:
                // The content string is passed to ExchangeDetailActivity, which shows it as HTML;
                // it is null if the KnowBean request has not succeeded yet.
                startActivity(ExchangeDetailActivity.newIntent(this,content));
        }
    }
}
