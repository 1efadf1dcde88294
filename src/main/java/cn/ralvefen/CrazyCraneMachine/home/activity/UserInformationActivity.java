/*
 * Profile screen for one user, whose id arrives in the "user_id" extra set by newIntent. onCreate
 * builds a circular avatar loader, sets up a two-column grid of the user's items with
 * pull-to-refresh and load-more paging, and requests the profile header. The send button first
 * asks which gifts can be sent. If that list is non-empty it opens DialogSendGift, and a
 * successful send re-requests the profile. The page field is shared by the refresh and load-more
 * paths and is advanced only after a non-empty result.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.adapter.UserInformationAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceDetailBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceWawaBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.CansendBean;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DialogSendGift;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class UserInformationActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.catch_number)
    TextView mCatchNumber;
    @BindView(R.id.give_number)
    TextView mGiveNumber;
    @BindView(R.id.get_number)
    TextView mGetNumber;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout mTwinkLy;
    @BindView(R.id.fragment)
    FrameLayout mFragment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Built once in onCreate with a placeholder, a circle crop, no animation and full disk
     * caching. loadUserDetail reuses it for the avatar.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    private String mUserId;
    UserInformationAdapter mAdapter;
    /**
     * Holds the latest profile response and is handed to DialogSendGift. It stays null until
     * getUserDetail first succeeds.
     */
    private AudienceDetailBean mAudienceDetailBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_information;
    }

    /**
     * Next page to request. It starts at 0, is set to 1 by each refresh, and goes up by one after
     * each non-empty page.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // Must match the key written by newIntent.
        mUserId = getIntent().getStringExtra("user_id");

        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        initViews();
        getUserDetail();
    }

    public static Intent newIntent(Activity context, String userId) {
        Intent intent = new Intent(context, UserInformationActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    private void initViews() {
        mAdapter = new UserInformationAdapter(this);
        mAdapter.setOnClickChildButtonListener(new UserInformationAdapter.OnClickChildButtonListener() {
            @Override
            public void onClickPlay(int position) {
                // position indexes the adapter's current data, and the clicked item's video is
                // opened in PlayVodActivity.
                AudienceWawaBean.DataBean data = mAdapter.getItem(position);
                startActivity(PlayVodActivity.newIntent(getActivity(), data.video));
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.setAdapter(mAdapter);
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(progressLayout);
        mTwinkLy.setFloatRefresh(true);
        mTwinkLy.setEnableOverScroll(false);//关闭阻尼回弹效果
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //进行下拉刷新操作
                page = 1;
                LogPlus.e("page ===== " + page);
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //进行上拉加载操作
                getData(false);
            }
        });
        // The screen opens with a refresh, so the first page is fetched through onRefresh with
        // page reset to 1.
        mTwinkLy.startRefresh();
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProto.get().canSendList(new HttpProtocol.Callback<CansendBean>() {
                    @Override
                    public void onSuccess(CansendBean cansendBean) {
                        // An empty list means nothing can be sent, so only a toast is shown and no
                        // dialog opens.
                        if (cansendBean.data.size() != 0) {
                            DialogSendGift dialogSendGift = new DialogSendGift(getActivity());
                            dialogSendGift.setSuccessDialogDismissLisenter(new DialogSendGift.SuccessDialogDismissLisenter() {
                                @Override
                                public void dismiss() {
                                    // Re-requesting the profile after a successful send reloads
                                    // the counts and other fields shown in the header.
                                    getUserDetail();
                                }
                            });
                            dialogSendGift.setUserInfo(mAudienceDetailBean, cansendBean);
                            dialogSendGift.show();
                        } else {
                            showOneToast(R.string.toast_txt_16);
                        }


                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException t) {
                        showToast(t.getMessage());
                    }
                });
            }
        });
    }

    private void getUserDetail() {
        CommonProto.get()
                .audience_detail(mUserId, new HttpProtocol.Callback<AudienceDetailBean>() {
                    @Override
                    public void onSuccess(AudienceDetailBean audienceDetailBean) {
                        AudienceDetailBean.DataBean data = audienceDetailBean.data;
                        // The whole response is kept for the gift dialog, while only its data part
                        // is shown on screen.
                        mAudienceDetailBean = audienceDetailBean;
                        loadUserDetail(data);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException t) {

                    }
                });
    }

    private void loadUserDetail(AudienceDetailBean.DataBean data) {
        mRequestBuilder.load(data.avatar)
                .into(mImgShow);
        mName.setText(data.user_nicename);
        mID.setText(getString(R.string.q_id_q, data.user_id));
        mCatchNumber.setText(String.valueOf(data.total));
        mGiveNumber.setText(String.valueOf(data.ztotal));
        mGetNumber.setText(String.valueOf(data.gtotal));
        // Only the string "1" picks the male icon. Any other value, null included, picks the
        // female icon.
        if ("1".equals(data.sex)) {
            mImgSex.setImageResource(R.mipmap.ic_man);
        } else {
            mImgSex.setImageResource(R.mipmap.ic_lady);
        }
    }

    /**
     * refresh decides whether results replace or extend the list and which loading indicator is
     * closed. page is read when the request is made, not when the reply arrives.
     */
    public void getData(final boolean refresh) {
        CommonProto.get()
                .audience_wawa(mUserId, page, new HttpProtocol.Callback<AudienceWawaBean>() {


                    @Override
                    public void onSuccess(AudienceWawaBean audienceWawaBean) {
                        // A refresh replaces the data and closes the refresh header. A load-more
                        // appends and closes the load-more footer, on page 1 too.
                        if (refresh) {

                            mAdapter.setNewData(audienceWawaBean.data);
                            mTwinkLy.finishRefreshing();
                        } else {


                            mAdapter.appendData(audienceWawaBean.data);
                            mTwinkLy.finishLoadmore();
                        }
                        // Example: after a refresh returns 10 items, page goes from 1 to 2. A
                        // load-more then requests page 2, and an empty reply leaves page at 2 and
                        // shows the no-more-data toast. An empty reply to a refresh leaves page at
                        // 1 and shows no toast.
                        if (audienceWawaBean.data.size() == 0) {
                            LogPlus.e("page ===== " + page);
                            if (page != 1)
                                showOneToast(R.string.no_more_data);

                        } else {
                            page++;

                        }
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException t) {
                        // On failure page is left unchanged, so the next load-more asks for the
                        // same page again. Only the indicator that matches the request is closed.
                        if (refresh) {
                            mTwinkLy.finishRefreshing();
                        } else {
                            mTwinkLy.finishLoadmore();
                        }
                    }

                });
    }
}
