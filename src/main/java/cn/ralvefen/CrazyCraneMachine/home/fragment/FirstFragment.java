/*
 * Builds the home screen: a slide banner, a horizontal notice marquee, and a tab strip bound to a
 * ViewPager of category pages. initView finds the views and starts the first loads. Notices and
 * slides come through getData, the category list through getPageData, and the service-switch flag
 * is saved to UserHelper; it also starts OnlineStateService. getData runs again on every onStart
 * and getPageData on every swipe refresh, and both fill fields (mSlide, mHomeList) that the banner
 * click handler and the tab titles read. goToRoom fetches room info and opens the game screen, and
 * showMyGameDialog calls it from a countdown dialog's start callback.
 */
package cn.ralvefen.CrazyCraneMachine.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.game.GameProto;
import cn.ralvefen.CrazyCraneMachine.game.activity.GameActivity;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.activity.BannerDetailActivity;
import cn.ralvefen.CrazyCraneMachine.home.adapter.HomePagerAdapter;
import cn.ralvefen.CrazyCraneMachine.home.adapter.MarqueeAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.HomeHotBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.NewNotice;
import cn.ralvefen.CrazyCraneMachine.home.bean.NewNoticeBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.ServiceSwitchBean;
import cn.ralvefen.CrazyCraneMachine.home.service.OnlineStateService;
import cn.ralvefen.CrazyCraneMachine.home.widget.MarqueeRecyclerView;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SeniorityListActivity;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.txim.observer.TextMsgObserver;
import cn.ralvefen.CrazyCraneMachine.utils.helper.DimenUtil;
import cn.ralvefen.CrazyCraneMachine.utils.helper.ImeTagHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.WordFilter;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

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

public class FirstFragment extends BaseFragment {
    public static final String INVITATION = "invitation";
    /**
     * Slides from the last successful homeHot call. It is null until then, and the banner click
     * handler indexes it by position.
     */
    private List<HomeHotBean.DataBean.SlideBean> mSlide;
    /**
     * The same list instance is given to HomePagerAdapter and read by the tab titles, so
     * getPageData clears and refills it in place instead of replacing it.
     */
    private ArrayList<IndexListBean.Data> mHomeList;
    private HomePagerAdapter mHomePagerAdapter;
    private CommonNavigator mCommonNavigator;
    private MarqueeAdapter<NewNotice> mMarqueeAdapter;
    private String mMyId;
    protected CountDownDialog mCountDownDialog;
    private boolean mForceExit;
    private long exittime = 0;
    private Intent mOnLineServiceIntent;
    private Banner mBanner;
    private SwipeRefreshLayout mRefreshLayout;
    private MarqueeRecyclerView mRvMessage;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private NestedScrollView scrollview;
    /**
     * Registered in onStart and removed in onStop, so notices reach the marquee only while the
     * fragment is started; every other message type is ignored.
     */
    protected TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage timMessage, TextMsg textMsg) {
            switch (textMsg.type) {
                case TextMsg.TYPE_NOTICE:
                    LogPlus.e("收到新公告");
                    // Appends the single notice to the marquee. A full reload happens only
                    // through getData.
                    mMarqueeAdapter.addData(textMsg.new_notice);
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the root of fragment_first are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_first, null);
        // initView also starts network loads and the online service, so these run each time the
        // view is created.
        initView(view);

        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mBanner = view.findViewById(R.id.banner);
        mRvMessage = view.findViewById(R.id.rv_message);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.view_pager);
        scrollview = view.findViewById(R.id.scrollview);
        // Created once per view and reused by every showMyGameDialog call.
        mCountDownDialog = new CountDownDialog(getContext());
        mForceExit = false;
        initHeader();
        initPager();
        initRefreshLayout();
        //保存自己的id
        mMyId = UserHelper.get().getId();
        // onStart calls getData again right after the view is created, so notices and slides are
        // fetched twice when the fragment first appears.
        getData();
        //获取在线服务是否可用的开关
        CommonProto.get().get_service_switch(new HttpProtocol.Callback<ServiceSwitchBean>() {
            @Override
            public void onSuccess(ServiceSwitchBean serviceSwitchBean) {
                // Only a successful reply is saved; on failure nothing is written.
                UserHelper.get().saveSwitchService(serviceSwitchBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });

        // The intent is kept so stopOnlineService can stop the same service. Nulling it there
        // makes a second stop do nothing.
        mOnLineServiceIntent = new Intent(getContext(), OnlineStateService.class);
        getActivity().startService(mOnLineServiceIntent);
        // Loads the category tabs; the swipe-refresh listener reruns the same call.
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
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start rechecks the login, reloads IME tags and filter words, and refetches notices
        // and slides.
        TXLoginMgr.getInstance().checkAutoLogin();

        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        // The marquee runs only between onStart and onStop, alongside the observer registration.
        mRvMessage.start();

        ImeTagHelper.get().update();
        WordFilter.get().updateWords();

        getData();
    }

    @Override
    public void onStop() {
        super.onStop();

        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
        mRvMessage.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service started in initView. System.exit follows only when mForceExit is true,
        // and initView sets it to false.
        stopOnlineService();
        if (mForceExit) {
            System.exit(0);
        }
    }


    private void stopOnlineService() {
        if (mOnLineServiceIntent != null) {
            getActivity().stopService(mOnLineServiceIntent);
            mOnLineServiceIntent = null;
        }
    }

    private void initHeader() {
        // Slides advance every 3000 ms and can also be swiped by hand.
        mBanner.setDelayTime(3000);
        mBanner.setViewPagerIsScroll(true);

        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner passes back each item of the list given to update, so path is a
                // SlideBean from mSlide and its slide_pic is loaded with Glide.
                HomeHotBean.DataBean.SlideBean bean = (HomeHotBean.DataBean.SlideBean) path;
                GlideUtil.loadImg(getActivity(), bean.slide_pic, imageView);
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The try swallows any exception here, such as a click while mSlide is still null
                // or a position outside its size.
                try {
                    HomeHotBean.DataBean.SlideBean slideBean = mSlide.get(position);
                    if (slideBean != null) {
                        // One fixed slide URL opens the ranking list screen. Every other slide
                        // opens BannerDetailActivity with the whole bean.
                        if ("http://promo.example/lunbo/jiangpin.html".equals(slideBean.slide_url)) {
                            startActivity(SeniorityListActivity.class);
                        } else {
                            Intent intent = BannerDetailActivity.newIntent(getActivity(), slideBean);
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {

                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvMessage.setLayoutManager(manager);
        mMarqueeAdapter = new MarqueeAdapter<NewNotice>(getContext(), mRvMessage);
        mRvMessage.setAdapter(mMarqueeAdapter);
    }

    private void initPager() {
        mHomeList = new ArrayList<>();
        // The adapter holds the same mHomeList, so getPageData's in-place refill plus
        // notifyDataSetChanged updates the pages without a new adapter.
        mHomePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), mHomeList, 10);
        mViewPager.setAdapter(mHomePagerAdapter);


        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        mCommonNavigator = new CommonNavigator(getContext());
        // MODE_EXACTLY draws the underline at the width set by setLineWidth, here normal_60dp, not
        // at the title's width.
        final int lineLength = getResources().getDimensionPixelSize(R.dimen.normal_60dp);
        final int selectedColor = ContextCompat.getColor(getContext(), R.color.home_indicator);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the pager adapter, and getPageData notifies both together.
                return mHomePagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_home_page, mMagicIndicator, false);
                final TextView title = customLayout.findViewById(R.id.indicator_text);
                // Each tab gets a quarter of the real screen width. For example, a 1080 px wide
                // screen gives 270 px per tab.
                customLayout.findViewById(R.id.layout_wrapper).getLayoutParams().width = DimenUtil.getRealWidth() / 4;// 每个角标宽度平分指定宽度

                // The title comes from the category at the same index in mHomeList.
                title.setText(mHomeList.get(index).getClass_ification_name());

                titleView.setContentView(customLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected state is set on the whole custom layout, so selectors in
                        // indicator_home_page can style the chosen tab.
                        customLayout.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setSelected(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the page without a scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(lineLength);
                indicator.setColors(selectedColor);
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // the selected tab follow the page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    private void getData() {

        CommonProto.get().get_new_notice(new HttpProtocol.Callback<NewNoticeBean>() {
            @Override
            public void onSuccess(NewNoticeBean newNoticeBean) {
                // Replaces the whole marquee list; onNewTextMsg only appends.
                mMarqueeAdapter.setNewData(newNoticeBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });

        CommonProto.get().homeHot(new HttpProtocol.Callback<HomeHotBean>() {
            @Override
            public void onSuccess(HomeHotBean homeHotBean) {

                // Stored before update, so later banner clicks map positions to this same list.
                mSlide = homeHotBean.data.slide;
                mBanner.update(mSlide);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });

    }

    private void getPageData() {
        // Requests page 1 with a page size of 10000.
        CommonProto.get().indexList(1, 10000, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean homeBean) {
                // Cleared before the refill, so a reply with null data leaves zero tabs. Both
                // adapters are notified after the list changes, and then the spinner stops.
                mHomeList.clear();
                if (homeBean.data != null) {
                    mHomeList.addAll(homeBean.data);
                }
                mHomePagerAdapter.notifyDataSetChanged();
                mCommonNavigator.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the old tabs stay and only the refresh spinner stops.
                mRefreshLayout.setRefreshing(false);

            }
        });
    }

    public void goToRoom(String roomId, final boolean isMyGame) {
        showWaitingDialog(R.string.enter_room, false);
        // Fetches room info on the io scheduler and delivers it on the main thread.
        // bindToLifecycle ties it to the fragment, and doFinally closes the waiting dialog on
        // success, error or disposal.
        GameProto.get().rx_room_info(roomId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        // isMyGame is passed unchanged to GameActivity together with the room
                        // data.
                        Intent intent = GameActivity.newIntent(FirstFragment.this.getActivity(), roomInfoBean.data, isMyGame);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ErrorMsgException error) {
                        showOneToast(error.getMessage());
                    }
                });
    }

    public void showMyGameDialog(final String roomId) {
        // A countdown of 5 whose start callback enters the room as the user's own game; cancelling
        // does nothing.
        mCountDownDialog.showCountDown(5, new CountDownDialog.CountDownListener() {
            @Override
            public void onStart(CountDownDialog dialog) {
                goToRoom(roomId, true);
            }

            @Override
            public void onCancel(CountDownDialog dialog) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }
}
