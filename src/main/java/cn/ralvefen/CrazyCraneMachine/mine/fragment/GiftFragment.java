/*
 * Shows a paged, vertical list of gifts from MineNetWorkHttp.giftConverList and lets the user open
 * a gift's details or exchange it. onCreateView sets up the list, the refresh layout and the
 * adapter callbacks, then startRefresh triggers the first load. Refresh, load-more and a finished
 * exchange all go through getData, which uses the shared page field to decide whether to replace
 * or append. Exchanging first asks getBodyNum for the gift's options and shows DialogExchangeGift
 * only when that list is non-empty.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GiftDetailsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeGitAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetGiftListBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ExchangeScuessListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DialogExchangeGift;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class GiftFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout refreshLayout;

    ExchangeGitAdapter mAdapter;

    /**
     * Next page getData requests. It is 0 until the first onRefresh sets it to 1, and only refresh
     * and a successful exchange reset it to 1.
     */
    private int page;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs after the base class builds the view. initRecyclerView comes before initEvent
        // because initEvent sets a listener on mAdapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initRecyclerView();
        initrefresh();
        initEvent();
        return view;
    }

    private void initRecyclerView() {
        mAdapter = new ExchangeGitAdapter(getActivity());
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
    }

    private void initrefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page before getData makes its page == 1 branch replace the
                        // list instead of appending to it.
                        page = 1;
                        getData(false);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more keeps page as it is. After page 1 returned items, page is 2
                        // and this call fetches page 2.
                        getData(true);
                    }
                }, 500);
            }
        });
        // startRefresh opens the header and calls onRefresh, so the first load takes the same
        // delayed path as a pull.
        refreshLayout.startRefresh();
    }

    public void initEvent() {
        mAdapter.setExchangeGiftLsitener(new ExchangeGitAdapter.ExchangeGiftListener() {
            @Override
            public void details(GetGiftListBean.DataBean gift_bean, int position) {
                Intent intent = new Intent(getActivity(), GiftDetailsActivity.class);
                // The whole bean is sent as the "gift_deatile" extra, which requires DataBean to
                // be Serializable or Parcelable.
                intent.putExtra("gift_deatile", gift_bean);
                startActivity(intent);
            }

            @Override
            public void exchange(GetGiftListBean.DataBean gift_bean, int position) {
                // The dialog is created before the request so the listener below can be set on it
                // right away; it is shown only from the success callback.
                final DialogExchangeGift dialog = new DialogExchangeGift(getActivity());
                MineNetWorkHttp.get().getBodyNum(gift_bean.id, new HttpProtocol.Callback<BodyNumListBean>() {
                    @Override
                    public void onSuccess(BodyNumListBean bodyNumListBean) {
                        // With an empty body list the dialog stays hidden and the cant_exchange
                        // toast is shown instead.
                        if (bodyNumListBean.data.body.size() != 0) {
                            dialog.show();
                            dialog.updateView(bodyNumListBean);
                        } else {
                            showOneToast(R.string.cant_exchange);
                        }
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });

                dialog.setExchangeListener(new ExchangeScuessListener() {
                    @Override
                    public void ExchangeScuess() {
                        // Reloads page 1 and replaces the list; getData(false) also calls
                        // finishRefreshing.
                        page=1;
                        getData(false);
                    }
                });
            }
        });


    }

    /**
     * page == 1 means replace the list; any other page means append. loadMore ends the footer
     * animation, otherwise the header's. page advances only on a non-empty result: page 2 returning
     * 10 items moves it to 3. An empty result or a failure leaves it unchanged.
     */
    private void getData(final boolean loadMore) {
        // Ten items per page. The callback reads page when it runs, not when the request started.
        MineNetWorkHttp.get().giftConverList(page, 10, new HttpProtocol.Callback<GetGiftListBean>() {
            @Override
            public void onSuccess(GetGiftListBean getGiftListBean) {
                if (page == 1) {
                    mAdapter.setNewData(getGiftListBean.data);
                } else {
                    mAdapter.appendData(getGiftListBean.data);
                }
                if (loadMore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
                if (getGiftListBean.data.size() > 0) {
                    page++;
                } else {
                    // On a refresh, an empty page-1 result is still passed to setNewData before
                    // this toast is shown.
                    showToast(getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (loadMore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
                showToast(e.getMessage());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Layout holding the rv and twinkLy views bound above.
        return R.layout.fragment_gift;
    }
}
