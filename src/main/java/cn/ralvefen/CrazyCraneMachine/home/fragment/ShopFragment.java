/*
 * Shows the shop tab: a banner image, plus a two-page pager for gifts and scores under a
 * MagicIndicator tab strip. The banner picture and its text come from MineNetWorkHttp.getKnow.
 * Tapping the banner opens ExchangeDetailActivity with that text, which stays null until the
 * request succeeds. onCreateView builds the shared Glide request first, because the getKnow
 * callback uses it, then starts the request and sets up the pager and indicator.
 */
package cn.ralvefen.CrazyCraneMachine.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ExchangeDetailActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.KnowBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.GiftFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.ScoreFragment;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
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

/**
 * Owns the banner tap; the pager pages handle their own content.
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private ImageView mImgExchange;
    private GiftFragment mGiftFragment;
    private ScoreFragment mScoreFragment;
    private InnerFragmentAdapter mAdapter;
    private MagicIndicator mMagicIndicator;

    /**
     * Glide request configured once (placeholder, no animation, cache all) and reused for each
     * banner load.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Detail text from the getKnow reply, handed to ExchangeDetailActivity on banner tap.
     */
    private String content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        mViewPager = view.findViewById(R.id.view_pager);
        mImgExchange = view.findViewById(R.id.img_exchange);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        // Must exist before initData runs, since the success callback loads into it.
        mRequestBuilder = GlideUtil.getRequestManager(getActivity()).fromString()
                .placeholder(R.drawable.default_small_banner)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mImgExchange.setOnClickListener(this);
        initData();
        initViewPager();
        return view;
    }

    /**
     * On a non-null reply, loads the banner picture and keeps the content text; a failure only
     * shows a toast and leaves the placeholder in place.
     */
    private void initData() {
        MineNetWorkHttp.get().getKnow(new HttpProtocol.Callback<KnowBean>() {
            @Override
            public void onSuccess(KnowBean bean) {
                if (bean != null) {
                    mRequestBuilder.load(bean.data.pic).into(mImgExchange);
                    content = bean.data.content;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Page order is fixed: index 0 is GiftFragment and index 1 is ScoreFragment. The child
     * fragment manager makes this fragment own them.
     */
    private void initViewPager() {
        mGiftFragment = new GiftFragment();
        mScoreFragment = new ScoreFragment();
        mAdapter = new InnerFragmentAdapter(getChildFragmentManager(),
                mGiftFragment,
                mScoreFragment);
        mViewPager.setAdapter(mAdapter);
        initPeriodIndicator();
    }

    /**
     * 设置顶部指示器
     */
    private void initPeriodIndicator() {
        // The title count comes from this array, not from the adapter, so title index i selects
        // pager page i. Both colors resolve to white, so only the underline marks the selected
        // tab.
        final String[] periods = getResources().getStringArray(R.array.my_gift_status);
        final int colorSelected = ContextCompat.getColor(getContext(), R.color.white);
        final int colorNotSelected = ContextCompat.getColor(getContext(), R.color.white);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width, splitting it by getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(periods[index]);
                simplePagerTitleView.setNormalColor(colorNotSelected);
                simplePagerTitleView.setSelectedColor(colorSelected);
                // Size is given in raw pixels taken from the normal_24dp dimension.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed line of 40dp by 2dp under the selected title,
                // whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorSelected);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both branches return 1, so every title gets an equal share of the width.
                if (index == 1) {
                    return 1f;
                } else {
                    return 1f;
                }
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // A limit of 1 keeps the neighbouring page alive; with only two pages, both stay created
        // while swiping.
        mViewPager.setOffscreenPageLimit(1);
        // Links the indicator to the pager's scroll and selection events, so swipes move the
        // underline.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_exchange) {
            startActivity(ExchangeDetailActivity.newIntent(getActivity(), content));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Serves a fixed array of pages; getItem indexes it directly, so a position past the end
     * throws ArrayIndexOutOfBoundsException.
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
