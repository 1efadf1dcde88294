/*
 * Builds a screen with a header and a six-page ViewPager of list fragments switched by a
 * MagicIndicator tab bar. The header shows avatar, sex icon, name, ID, grade, three counters and a
 * tip line, filled by two network requests. onCreateView binds the views, prepares a Glide
 * request, starts the header requests and then creates the pages. The `first` flag starts true and
 * is cleared by the game-record, exchange-coin, send and exchange-gift buttons. After that, every
 * onResume restarts the refresh on all six pages. The exchange-coin and send buttons fetch a list
 * of type "1" or "2" and open their dialog only when that list is not empty.
 */
package cn.ralvefen.CrazyCraneMachine.home.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ExchangeGitActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GameRecordActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildTopBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.TipsBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.AllChildFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.FinishGiveFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.FinishSendFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.GetChildFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.SendFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.WaitSendFragment;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ExchangeCoinSucessListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.CanSendDialog;
import cn.ralvefen.CrazyCraneMachine.mine.widget.ExchangeCoinDialog;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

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

public class BackPackFragment extends BaseFragment implements View.OnClickListener {

    public static final int SELECT_SUCESS=10;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backpack, null);
        mImgShow = view.findViewById(R.id.img_show);
        mImgSex = view.findViewById(R.id.img_sex);
        mFragment = view.findViewById(R.id.fragment);
        mName = view.findViewById(R.id.name);
        youxijilu = view.findViewById(R.id.youxijilu);
        mTvId = view.findViewById(R.id.tv_id);
        mCatchNumber = view.findViewById(R.id.catch_number);
        mGiveNumber = view.findViewById(R.id.give_number);
        mGetNumber = view.findViewById(R.id.get_number);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.view_pager);
        mHuanMoney = view.findViewById(R.id.exchange_coin);
        mSend = view.findViewById(R.id.send);
        mHuanGift = view.findViewById(R.id.huan_gift);
        mTvTips = view.findViewById(R.id.tv_tips);
        mTvGrade = view.findViewById(R.id.tv_grade);

        // All three buttons go to the id switch in onClick below.
        mHuanMoney.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mHuanGift.setOnClickListener(this);
        youxijilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before leaving means that coming back to this fragment reloads
                // every page.
                first=false;
                startActivity(GameRecordActivity.class);
            }
        });
        // A reusable circular-avatar request: default avatar while loading, no fade animation,
        // circle crop, and disk caching of both the source and the transformed image.
        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // initChildTop only starts asynchronous requests, so the header fills in later.
        // initViewPager must run here because refresh() dereferences the six page fields it
        // assigns.
        initChildTop();
        initViewPager();
        return view;
    }



    TextView mCatchNumber;
    TextView mGiveNumber;
    TextView mGetNumber;
    private DrawableRequestBuilder<String> mRequestBuilder;
    private InnerFragmentAdapter mAdapter;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    TextView mHuanMoney;
    TextView mSend;
    TextView mHuanGift;
    TextView mTvTips;
    TextView mTvGrade;
    ImageView mImgShow;
    ImageView mImgSex;
    TextView mName;
    TextView mTvId;
    TextView youxijilu;
    FrameLayout mFragment;

    /**
     * Page fragments kept as fields so refresh() can reach each one's refreshLayout. They are
     * assigned only in initViewPager.
     */
    private AllChildFragment mAllChildFragment;
    private SendFragment mSendFragment;
    private WaitSendFragment mWaitSendFragment;
    private FinishSendFragment mFinishSendFragment;
    private FinishGiveFragment mFinishGiveFragment;
    private GetChildFragment mGetChildFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True until one of the buttons is used. Nothing sets it back to true, so once cleared it
     * stays cleared for the life of this instance.
     */
    private boolean first=true;
    @Override
    public void onResume() {
        super.onResume();
        // Any exception from refresh() is swallowed here, so a failed refresh never reaches the
        // lifecycle call.
        try {
            refresh();
        }catch (Exception e){

        }


    }

    private void refresh() {
        // On resumes before any button has been used, nothing reloads. Afterwards all six pages
        // restart their pull-to-refresh together, in tab order.
        if(!first){
            mAllChildFragment.refreshLayout.startRefresh();
            mSendFragment.refreshLayout.startRefresh();
            mWaitSendFragment.refreshLayout.startRefresh();
            mFinishSendFragment.refreshLayout.startRefresh();
            mFinishGiveFragment.refreshLayout.startRefresh();
            mGetChildFragment.refreshLayout.startRefresh();
        }
    }

    //请求接口
    private void initChildTop() {
        // Header and tip requests run independently. Both failure callbacks are empty, so on error
        // the views keep whatever the layout shows.
        MineNetWorkHttp.get().getChildTop(new HttpProtocol.Callback<MyChildTopBean>() {
            @Override
            public void onSuccess(MyChildTopBean myChildTopBean) {
                getTopData(myChildTopBean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException ex) {
            }
        });

        MineNetWorkHttp.get().getChildTopTips(new HttpProtocol.Callback<TipsBean>() {
            @Override
            public void onSuccess(TipsBean tipsBean) {
                mTvTips.setText(tipsBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException ex) {
            }
        });
    }

    private void getTopData(MyChildTopBean myChildTopBean) {
        mRequestBuilder.load(myChildTopBean.data.avatar).into(mImgShow);
        GlideUtil.loadCircleImg(getContext(), myChildTopBean.data.avatar, mImgShow);
        // "1" selects the male icon and "2" the female icon. Any other value leaves the icon as it
        // was.
        switch (myChildTopBean.data.sex) {
            case "1":
                mImgSex.setImageResource(R.mipmap.ic_man);
                break;
            case "2":
                mImgSex.setImageResource(R.mipmap.ic_lady);
                break;
        }
        mName.setText(myChildTopBean.data.user_nicename);
        // For example, a user_id of 123 is shown as "(ID:123)".
        mTvId.setText("(ID:" + myChildTopBean.data.user_id + ")");
        mTvGrade.setText(myChildTopBean.data.recharge_level);

        // Total, ztotal and gtotal fill the catch, give and get counters in that order.
        mCatchNumber.setText(myChildTopBean.data.total);
        mGiveNumber.setText(myChildTopBean.data.ztotal);
        mGetNumber.setText(myChildTopBean.data.gtotal);
    }

    private void initViewPager() {
        // Page order here must match the order of titles in R.array.myChild_status, because tab
        // index i selects pager page i.
        mAllChildFragment = new AllChildFragment();
        mSendFragment = new SendFragment();
        mWaitSendFragment = new WaitSendFragment();
        mFinishSendFragment = new FinishSendFragment();
        mFinishGiveFragment = new FinishGiveFragment();
        mGetChildFragment = new GetChildFragment();
        mAdapter = new InnerFragmentAdapter(getChildFragmentManager(),
                mAllChildFragment, mSendFragment, mWaitSendFragment,
                mFinishSendFragment,mFinishGiveFragment,mGetChildFragment);
        mViewPager.setAdapter(mAdapter);
        initPeriodIndicator();
    }

    /**
     * Serves a fixed array of ready-made fragments by position. The pager count is the array
     * length, which is six here.
     */
    private static class InnerFragmentAdapter extends FragmentPagerAdapter {
        private Fragment[] mFragments;

        public InnerFragmentAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to length-1, as bounded by getCount.
            return mFragments[position];
        }



        @Override
        public int getCount() {
            return mFragments.length;
        }


    }


    private void initPeriodIndicator() {
        // The tab count comes from this string array, separately from the pager's six pages. The
        // two lengths must agree, or tabs and pages fall out of step.
        final String[] periods = getResources().getStringArray(R.array.myChild_status);
        final int colorSelected = ContextCompat.getColor(getContext(), R.color.app_special_blue);
        final int colorNotSelected = ContextCompat.getColor(getContext(), R.color.color_666);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shifts between the two colors as the pager scrolls, and tapping it
                // jumps straight to its page.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(periods[index]);
                colorTransitionPagerTitleView.setNormalColor(colorNotSelected);
                colorTransitionPagerTitleView.setSelectedColor(colorSelected);
                // The dimension is read in pixels and passed as PX, so no second density scaling
                // happens.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed line, 40dp wide and 2dp high, under the selected tab,
                // whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorSelected);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both branches return 1, so every tab gets the same share of the width.
                if (index == 1) {
                    return 1f;
                } else {
                    return 1.0f;
                }
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // With six pages, a limit of 5 keeps every other page alive from any position. For
        // example, from page 0 the pages 1 to 5 all stay within reach, so refresh() never touches
        // a destroyed page.
        mViewPager.setOffscreenPageLimit(5);
        // Keeps the indicator in step with pager scrolling and selection in both directions.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_coin:
                // Clearing the flag makes the next resume reload the pages.
                first=false;
                final ExchangeCoinDialog exchangecoinDialog = new ExchangeCoinDialog(getContext());
                // Type "1" asks for the exchangeable list. The dialog is shown and then filled
                // only if the list has entries; an empty list gives toast 13, and a failure shows
                // the server message.
                MineNetWorkHttp.get().getWawaList("1", new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        if(dialogExchangeGiftBean.data.size()!=0){
                        exchangecoinDialog.show();
                        exchangecoinDialog.updateView(dialogExchangeGiftBean);
                    }else{showToast(R.string.toast_txt_13);}
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException ex) {
                        showToast(ex.getMessage());
                    }
                });
                //兑换金币成功的监听
                exchangecoinDialog.setExchangeSucessListener(new ExchangeCoinSucessListener() {
                    @Override
                    public void exchangeCoinSucess() {
                        ToastUtil.show(getContext(),"兑换成功");
                        refresh();
                    }
                });
                break;

            case R.id.send:
                first=false;
                final CanSendDialog canSendDialog = new CanSendDialog(getActivity());
                // Type "2" asks for the sendable list. Non-empty opens and fills the send dialog,
                // empty gives toast 12, and a failure shows the error message.
                MineNetWorkHttp.get().getWawaList("2", new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        if(dialogExchangeGiftBean.data.size()!=0){
                            canSendDialog.show();
                            canSendDialog.updateView(dialogExchangeGiftBean);
                        }else{showToast(R.string.toast_txt_12);}
                    }
                    @Override
                    public void onFailed(int code, ErrorMsgException ex) {
                        showToast(ex.getMessage());
                    }
                });
                break;

            case R.id.huan_gift:
                first=false;
                // Clears the flag first, so returning from the gift exchange screen reloads all
                // six pages.
                startActivity(ExchangeGitActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Same layout that onCreateView inflates directly.
        return R.layout.fragment_backpack;
    }
}
