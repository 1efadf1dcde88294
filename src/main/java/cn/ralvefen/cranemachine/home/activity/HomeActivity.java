/*
 * Runs the home screen: a timed banner of slides, a scrolling marquee of notices, and a paged list
 * whose numbered tabs sit in a MagicIndicator bound to the ViewPager. onCreate builds the views
 * first, then requests notices and slides (getData), the service switch config and the paged list
 * (getPageData), and starts OnlineStateService. onStart requests notices and slides again and
 * registers the text-message observer, and onStop removes it. Network callbacks write into shared
 * state (mSlide, mHomeList, the marquee adapter) that the banner, pager and message handler read.
 * Leaving takes two back presses within two seconds; that path stops the service and ends the
 * process in onDestroy.
 */
package cn.ralvefen.cranemachine.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.home.CommonProto;
import cn.ralvefen.cranemachine.home.adapter.HomePagerAdapter;
import cn.ralvefen.cranemachine.home.adapter.MarqueeAdapter;
import cn.ralvefen.cranemachine.home.bean.HomeHotBean;
import cn.ralvefen.cranemachine.home.bean.IndexListBean;
import cn.ralvefen.cranemachine.home.bean.NewNotice;
import cn.ralvefen.cranemachine.home.bean.NewNoticeBean;
import cn.ralvefen.cranemachine.home.bean.ServiceSwitchBean;
import cn.ralvefen.cranemachine.home.service.OnlineStateService;
import cn.ralvefen.cranemachine.home.widget.MarqueeRecyclerView;
import cn.ralvefen.cranemachine.mine.activity.MineActivity;
import cn.ralvefen.cranemachine.mine.activity.MyChildActivity;
import cn.ralvefen.cranemachine.txim.manager.TXLoginMgr;
import cn.ralvefen.cranemachine.txim.msgbean.TextMsg;
import cn.ralvefen.cranemachine.utils.helper.DimenUtil;
import cn.ralvefen.cranemachine.utils.helper.ImeTagHelper;
import cn.ralvefen.cranemachine.utils.helper.UserHelper;
import cn.ralvefen.cranemachine.utils.helper.WordFilter;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页
 */
public class HomeActivity extends GoRoomActivity {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_message)
    MarqueeRecyclerView mRvMessage;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_mine)
    ImageView mBtnMine;
    @BindView(R.id.btn_exchange)
    ImageView mBtnExchange;
    /**
     * App bar whose vertical offset decides whether pull-to-refresh is allowed.
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    public static final String INVITATION = "invitation";

    private CommonNavigator mCommonNavigator;
    private HomePagerAdapter mHomePagerAdapter;
    private MarqueeAdapter<NewNotice> mMarqueeAdapter;
    /**
     * Shared by reference with HomePagerAdapter; getPageData clears and refills this same list, so
     * the adapter sees new data without being rebuilt.
     */
    private ArrayList<IndexListBean.DataBean> mHomeList;
    private Intent mOnLineServiceIntent;
    /**
     * Set only by the double-back exit; onDestroy kills the process only when this is true, so an
     * ordinary destroy leaves the process running.
     */
    private boolean mForceExit;
    private String mMyId;

    /**
     * Null until the first homeHot success; the banner click handler indexes into it, so it must
     * match what the banner shows.
     */
    private List<HomeHotBean.DataBean.SlideBean> mSlide;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForceExit = false;
        initHeader();
        initPager();
        initRefreshLayout();
        // Read once here; TYPE_MY_GAME messages in onReceiveTextMsg are compared against this
        // value.
        mMyId = UserHelper.get().getId();
        getData();

        // 获取开关配置
        CommonProto.get().get_service_switch(new HttpProtocol.Callback<ServiceSwitchBean>() {
            @Override
            public void onSuccess(ServiceSwitchBean serviceSwitchBean) {
                UserHelper.get().saveSwitchService(serviceSwitchBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });


        // 启动保持在线的服务
        mOnLineServiceIntent = new Intent(this, OnlineStateService.class);
        // Started here and stopped either by exit() or by onDestroy; stopOnlineService nulls the
        // intent, so whichever runs second does nothing.
        startService(mOnLineServiceIntent);

        // 获取首页数据
        getPageData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPageData();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.app_pink);
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative while it
                // collapses, so refresh is enabled only at full expansion and a downward swipe
                // otherwise scrolls the header back instead of refreshing.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the default back handling that would finish the
        // activity never runs; exit() alone decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private long exittime = 0;

    private void exit() {
        // Example: exittime starts at 0, so the first press always passes the check, shows the
        // toast and records time t. A second press at t+1500 gives 1500, which is not over 2000,
        // so the app exits. A press at t+2500 instead shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - exittime) > 2000) {
            showToast("再按一次退出程序");
            exittime = System.currentTimeMillis();
        } else {
            stopOnlineService();
            mForceExit = true;
            finish();
        }
    }

    @Override
    protected void onReceiveTextMsg(TIMMessage msg, TextMsg textMsg) {
        // TYPE_MY_GAME is acted on only when addressed to this user, and TYPE_NOTICE appends one
        // notice to the marquee. All other types are ignored.
        switch (textMsg.type) {
            case TextMsg.TYPE_MY_GAME:
                if (mMyId.equals(textMsg.user_id)) {
                    showMyGameDialog(textMsg.room_id);
                }
                break;
            case TextMsg.TYPE_NOTICE:
                LogPlus.e("收到新公告");
                mMarqueeAdapter.addData(textMsg.new_notice);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The avatar is reloaded on every start, so changes made on other screens show up on
        // return.
        GlideUtil.loadCircleImg(getActivity(), UserHelper.get().getAvatar(), mBtnMine);
        TXLoginMgr.getInstance().checkAutoLogin();
        // Paired with deleteObserver in onStop, so onReceiveTextMsg runs only while the activity
        // is started.
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        // The marquee scrolls only between onStart and onStop.
        mRvMessage.start();
        ImeTagHelper.get().update();
        WordFilter.get().updateWords();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
        mRvMessage.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopOnlineService();
        // The process is killed only after super.onDestroy and the service stop have run.
        if (mForceExit) {
            System.exit(0);
        }
    }

    private void stopOnlineService() {
        // The null check lets this run twice, once from exit() and again from onDestroy, without a
        // second stopService.
        if (mOnLineServiceIntent != null) {
            stopService(mOnLineServiceIntent);
            mOnLineServiceIntent = null;
        }
    }

    private void initHeader() {
        // Slides advance every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner is given the SlideBean list through update(mSlide), so each path is a
                // SlideBean, not a URL.
                HomeHotBean.DataBean.SlideBean item = (HomeHotBean.DataBean.SlideBean) path;
                GlideUtil.loadImg(getActivity(), item.slide_pic, imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The catch covers a click before mSlide is loaded (null) and a position outside
                // the list.
                try {
                    HomeHotBean.DataBean.SlideBean slideBean = mSlide.get(position);
                    if (slideBean != null) {
                        startActivity(BannerDetailActivity.newIntent(getActivity(), slideBean));
                    }

                } catch (Exception e) {
                    // 轮播数据未加载或下标越界时忽略点击
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mMarqueeAdapter = new MarqueeAdapter<>(this, mRvMessage);
        mRvMessage.setAdapter(mMarqueeAdapter);

    }

    private void initPager() {
        mHomeList = new ArrayList<>();
        // The adapter holds mHomeList itself, which getPageData later fills.
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mHomeList, 10);
        mViewPager.setAdapter(mHomePagerAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);


        mCommonNavigator = new CommonNavigator(this);

        // Both values are read once and captured by the indicator factory below.
        final int lineLength = getResources().getDimensionPixelSize(R.dimen.normal_60dp);
        final int selectedColor = ContextCompat.getColor(this, R.color.home_indicator);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the pager adapter, so after getPageData notifies both
                // adapters the tabs match the loaded list.
                return mHomePagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_home_page, mMagicIndicator, false);
                TextView titleText = customLayout.findViewById(R.id.indicator_text);
                View layoutWrapper = customLayout.findViewById(R.id.layout_wrapper);
                ViewGroup.LayoutParams layoutParams = layoutWrapper.getLayoutParams();
                // Each tab's wrapper is a quarter of DimenUtil.getRealWidth(), so four tabs span
                // that width.
                layoutParams.width = DimenUtil.getRealWidth() / 4;
                // Titles are 1-based page numbers: index 0 shows "1".
                titleText.setText(String.valueOf(index + 1));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection is set on the inflated layout so its own state-based styling
                        // marks the current tab.
                        customLayout.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without a smooth scroll.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed lineLength whatever the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(lineLength);
                linePagerIndicator.setColors(selectedColor);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding relays the pager's scroll and selection events to the indicator, which drives
        // onSelected and onDeselected above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }


    private void getData() {
        CommonProto.get().get_new_notice(new HttpProtocol.Callback<NewNoticeBean>() {
            @Override
            public void onSuccess(NewNoticeBean newNoticeBean) {
                // Replaces the marquee content; TYPE_NOTICE messages received later are appended
                // to it.
                mMarqueeAdapter.setNewData(newNoticeBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
        CommonProto.get().homeHot(new HttpProtocol.Callback<HomeHotBean>() {
            @Override
            public void onSuccess(HomeHotBean homeHotBean) {
                // mSlide is assigned before the banner update, so the click handler indexes the
                // same list the banner displays.
                mSlide = homeHotBean.data.slide;
                mBanner.update(mSlide);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

    @OnClick({R.id.btn_mine, R.id.btn_exchange})
    public void onViewClicked(View view) {
        // Mine opens MineActivity, exchange opens MyChildActivity.
        switch (view.getId()) {
            case R.id.btn_mine:
                startActivity(MineActivity.class);
                break;
            case R.id.btn_exchange:
                startActivity(MyChildActivity.class);
                break;
        }
    }


    /**
     * 获取首页分页列表的数据
     */
    private void getPageData() {
        // Asks for page 1 with a page size of 10000, so the whole list comes back in one request.
        CommonProto.get().indexList(1, 10000, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean indexListBean) {
                // Cleared and refilled in place; when data is null the list stays empty, which
                // yields zero pages and zero tabs.
                mHomeList.clear();
                if (null != indexListBean.data) {
                    mHomeList.addAll(indexListBean.data);
                }
                // The pager is notified before the navigator because the navigator's getCount
                // reads the pager adapter.
                mHomePagerAdapter.notifyDataSetChanged();
                mCommonNavigator.notifyDataSetChanged();
                // The spinner is stopped on both success and failure, so a failed pull does not
                // leave it spinning.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
