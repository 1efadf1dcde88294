/*
 * Drives the "my child" screen: a header filled from two network calls (profile and counts, plus a
 * tips line), three action buttons, and a six-tab pager of list fragments under a MagicIndicator
 * tab strip. onCreate wires the title bar, builds one circular-avatar Glide request, starts the
 * header fetch and then builds the pager and indicator. The `first` flag is the shared state.
 * Every action that opens another screen or a dialog clears it, and from then on each onResume
 * makes all six tabs reload. A successful coin exchange also reloads them straight away.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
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
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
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

public class MyChildActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.fragment)
    FrameLayout mFragment;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.catch_number)
    TextView mCatchNumber;
    @BindView(R.id.give_number)
    TextView mGiveNumber;
    @BindView(R.id.get_number)
    TextView mGetNumber;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.exchange_coin)
    TextView mHuanMoney;
    @BindView(R.id.send)
    TextView mSend;
    @BindView(R.id.huan_gift)
    TextView mHuanGift;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;

    /**
     * Holds the six page fragments in tab order; the pager asks it for a page only when the
     * FragmentManager has no fragment stored for that position.
     */
    private InnerFragmentAdapter mAdapter;
    /**
     * The six page references let refresh reach every tab; they come from page(), so after a
     * recreation they point at the fragments the pager actually shows.
     */
    private AllChildFragment mFragment1;
    private SendFragment mFragment2;
    private WaitSendFragment mFragment3;
    private FinishSendFragment mFragment4;
    private FinishGiveFragment mFragment5;
    private GetChildFragment mFragment6;
    /**
     * Starts true, so the onResume that follows onCreate does no reload; once cleared it is never
     * set back, so every later resume reloads all tabs.
     */
    private boolean first = true;
    /**
     * Built once in onCreate and reused for each avatar load: placeholder while loading, no fade,
     * circle crop, and Glide's ALL disk strategy keeps both source and transformed images.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    public static final int SELECT_SUCESS = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used right after this call, so the base class must already have
        // inflated getLayoutID() and bound them here.
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // Opening game history clears `first`, so coming back to this screen reloads every tab.
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //游戏历史
                first = false;
                startActivity(GameRecordActivity.class);
            }
        });

        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        //获取我的儿童页面的头部数据
        initChildTop();
        // Must run in onCreate because refresh dereferences all six page fields once `first` is
        // false.
        initViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Skipped until the user has left the screen or opened a dialog; e.g. launch, then open
        // game record and return: the second onResume sees first == false and reloads.
        if(!first){
            // All six pages are reloaded, not just the visible one; the offscreen limit of 5 set
            // in initPeriodIndicator keeps every page's fragment live alongside the current one.
            mFragment1.refreshLayout.startRefresh();
            mFragment2.refreshLayout.startRefresh();
            mFragment3.refreshLayout.startRefresh();
            mFragment4.refreshLayout.startRefresh();
            mFragment5.refreshLayout.startRefresh();
            mFragment6.refreshLayout.startRefresh();
        }
    }

    private void initChildTop() {
        // The two header requests run independently and may finish in either order; each writes
        // only its own views, and a failure leaves those views as the layout drew them.
        MineNetWorkHttp.get().getChildTop(new HttpProtocol.Callback<MyChildTopBean>() {
            @Override
            public void onSuccess(MyChildTopBean myChildTopBean) {
                getTopData(myChildTopBean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {

            }
        });
        MineNetWorkHttp.get().getChildTopTips(new HttpProtocol.Callback<TipsBean>() {
            @Override
            public void onSuccess(TipsBean tipsBean) {
                mTvTips.setText(tipsBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {

            }
        });
    }

    private void getTopData(MyChildTopBean myChildTopBean) {
        // Both the shared circular builder and GlideUtil.loadCircleImg target mImgShow with the
        // same avatar URL.
        mRequestBuilder.load(myChildTopBean.data.avatar).into(mImgShow);
        GlideUtil.loadCircleImg(this, myChildTopBean.data.avatar, mImgShow);

        // Sex "1" shows the man icon and "2" the lady icon; any other value leaves the sex image
        // unchanged.
        switch (myChildTopBean.data.sex){
            case "1":
                mImgSex.setImageResource(R.mipmap.ic_man);
                break;
            case "2":
                mImgSex.setImageResource(R.mipmap.ic_lady);
                break;
        }

        mName.setText(myChildTopBean.data.user_nicename);
        // For user_id 123 this shows "(ID:123)".
        mTvId.setText("(ID:" + myChildTopBean.data.user_id + ")");
        mTvGrade.setText(myChildTopBean.data.recharge_level);
        mCatchNumber.setText(myChildTopBean.data.total);
        mGiveNumber.setText(myChildTopBean.data.ztotal);
        mGetNumber.setText(myChildTopBean.data.gtotal);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child;
    }

    @OnClick({R.id.exchange_coin, R.id.send, R.id.huan_gift})
    public void onViewClicked(View view) {
        // Every branch clears `first` first, so returning from any of these actions reloads the
        // tabs on resume.
        switch (view.getId()) {
            case R.id.exchange_coin:
                //兑换币
                first = false;
                // Created before the request so the success listener can be attached now; the
                // dialog is shown only when the list request succeeds and is non-empty.
                final ExchangeCoinDialog exchangecoinDialog = new ExchangeCoinDialog(this);
                MineNetWorkHttp.get().getWawaList("1", new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        // An empty list shows a toast and never opens the dialog; a request
                        // failure toasts the error message instead.
                        if(dialogExchangeGiftBean.data.size() != 0){
                            exchangecoinDialog.show();
                            exchangecoinDialog.updateView(dialogExchangeGiftBean);
                        }else{
                            showToast(R.string.toast_txt_13);
                        }
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException errorMsgException) {
                        showToast(errorMsgException.getMessage());
                    }
                });
                // Registered whether or not the dialog is ever shown; a successful exchange
                // reloads all tabs at once rather than waiting for the next resume.
                exchangecoinDialog.setExchangeSucessListener(new ExchangeCoinSucessListener() {
                    @Override
                    public void exchangeCoinSucess() {
                        ToastUtil.show(MyChildActivity.this, "兑换成功");
                        refresh();
                    }
                });
                break;
            case R.id.send:
                //发货
                first = false;
                final CanSendDialog canSendDialog = new CanSendDialog(this);
                // Same list call as the exchange branch but with "2" instead of "1", and the send
                // dialog has no success listener, so its results appear only after the next
                // resume.
                MineNetWorkHttp.get().getWawaList("2", new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean dialogExchangeGiftBean) {
                        if(dialogExchangeGiftBean.data.size() != 0){
                            canSendDialog.show();
                            canSendDialog.updateView(dialogExchangeGiftBean);
                        }else{
                            showToast(R.string.toast_txt_12);
                        }

                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException errorMsgException) {
                        showToast(errorMsgException.getMessage());
                    }
                });
                break;
            case R.id.huan_gift:
                //换礼物
                first = false;
                startActivity(ExchangeGitActivity.class);
                break;
        }
    }

    /**
     * The order here fixes the tab positions. It must match R.array.myChild_status, because tab i
     * is titled titles[i] and selects page i.
     */
    private void initViewPager() {
        // Each position gets a fixed class, which is what makes the unchecked cast in page() hold
        // for restored fragments.
        mFragment1 = page(0, new AllChildFragment());
        mFragment2 = page(1, new SendFragment());
        mFragment3 = page(2, new WaitSendFragment());
        mFragment4 = page(3, new FinishSendFragment());
        mFragment5 = page(4, new FinishGiveFragment());
        mFragment6 = page(5, new GetChildFragment());

        // Passing the same instances that refresh uses keeps the adapter and the reload calls on
        // the same fragment objects.
        mAdapter = new InnerFragmentAdapter(
                getSupportFragmentManager(),
                mFragment1,
                mFragment2,
                mFragment3,
                mFragment4,
                mFragment5,
                mFragment6
        );
        mViewPager.setAdapter(mAdapter);
        initPeriodIndicator();
    }

    /**
     * The page's fragment that the FragmentManager restored after a recreation (the pager shows
     * that one and asks the adapter for none), else the new one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int position, T fragment) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", with the
        // item id defaulting to the position; for position 2 the lookup is "android:switcher:" +
        // R.id.view_pager + ":2".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return restored != null ? (T) restored : fragment;
    }

    private void initPeriodIndicator() {
        // The title array's length sets the tab count, so it must list exactly six entries to
        // match the adapter's six pages.
        final String[] titles = getResources().getStringArray(R.array.myChild_status);

        final int colorSelected = ContextCompat.getColor(this, R.color.app_special_blue);
        final int colorNotSelected = ContextCompat.getColor(this, R.color.color_666);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width in proportion to getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A colour-transition title blends from normal to selected colour as the pager
                // scrolls toward its page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(colorNotSelected);
                simplePagerTitleView.setSelectedColor(colorSelected);
                // The dimension is already in pixels, so the size is set as COMPLEX_UNIT_PX to
                // avoid scaling it twice.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_24dp));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, since tab i and page
                        // i share a position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width below whichever title is
                // selected, whatever that title's text width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(colorSelected);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every index gets weight 1f, so the six titles take equal shares of the width.
                if (index == 1){
                    return 1f;
                }
                return 1f;
            }

        });

        mMagicIndicator.setNavigator(commonNavigator);
        // With six pages, a limit of 5 on each side keeps every other page's fragment alive
        // whichever one is shown.
        mViewPager.setOffscreenPageLimit(5);
        // Binding forwards the pager's scroll and selection events so the indicator line and title
        // colours follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private static class  InnerFragmentAdapter extends FragmentPagerAdapter{

        private Fragment[] mFragments;

        public InnerFragmentAdapter(FragmentManager fm, Fragment...fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run 0 to 5, matching the order in initViewPager.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
