/*
 * Lists score items page by page and lets the user exchange one. A pull-to-refresh layout drives
 * loading: its refresh gesture resets page to 1, and a load-more keeps the current page, both
 * after a 500 ms delay. getData then requests that page with a page size of 10. page is the shared
 * state: it advances only when a response holds items, and a successful exchange reloads from page
 * 1. The first load comes from startRefresh at the end of initrefresh, not from a direct call.
 */
package cn.ralvefen.cranemachine.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.BaseBean;
import cn.ralvefen.cranemachine.base.fragment.BaseFragment;
import cn.ralvefen.cranemachine.mine.adapter.ExchangeScoreAdapter;
import cn.ralvefen.cranemachine.mine.bean.ScoreBean;
import cn.ralvefen.cranemachine.mine.network.MineNetWorkHttp;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ScoreFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout refreshLayout;
    ExchangeScoreAdapter mExchangeScoreAdapter;
    /**
     * It is 0 until the first refresh sets it to 1, and each non-empty response adds one. So after
     * pages 1 and 2 both return items it is 3.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initRecyclerView and initrefresh use mRv and refreshLayout, so they run only after
        // super.onCreateView has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initRecyclerView();
        initrefresh();
        return view;
    }

    private void initRecyclerView() {
        mExchangeScoreAdapter = new ExchangeScoreAdapter(getActivity());
        mExchangeScoreAdapter.setExchangeOnClickLisenter(new ExchangeScoreAdapter.ExchangeOnClickLisenter() {
            @Override
            public void onClickExchange(int position) {
                // position indexes the adapter, so the item sent is the one whose exchange control
                // was tapped.
                exchangeScore(mExchangeScoreAdapter.getItem(position));
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mExchangeScoreAdapter);
    }


    private void exchangeScore(ScoreBean.DataBean dataBean) {
        MineNetWorkHttp.get().scoreConvert(dataBean.id, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showOneToast(baseBean.msg);
                // After an exchange the list is reloaded from the first page. setNewData drops any
                // appended pages, and loadMore false makes the callback end the refresh header.
                page = 1;
                getData(false);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showOneToast(e.getMessage());
            }
        });
    }


    private void initrefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // The Handler uses the calling thread's looper, so getData runs on that thread 500
                // ms after the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(false);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is not touched here, because it already points one past the last
                        // page that returned items.
                        getData(true);
                    }
                }, 500);
            }
        });
        // Starting a refresh in code fires onRefresh, which performs the first load with page 1.
        refreshLayout.startRefresh();
    }

    private void getData(final boolean loadMore) {
        MineNetWorkHttp.get().scoreConvertList(page, 10, new HttpProtocol.Callback<ScoreBean>() {
            @Override
            public void onSuccess(ScoreBean bean) {
                // Page 1 replaces the adapter contents, any other page appends. A load-more ends
                // the load-more footer, anything else the refresh header.
                if (page == 1) {
                    mExchangeScoreAdapter.setNewData(bean.data);
                } else {
                    mExchangeScoreAdapter.appendData(bean.data);
                }
                if (loadMore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
                // An empty page, including an empty first page, leaves page as it is and shows a
                // toast. So the next load-more asks for that same page again.
                if (bean.data.size() > 0) {
                    page++;
                } else {
                    showToast(getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The gesture picks which indicator to stop, so a failure never leaves a spinner
                // running. page is left unchanged.
                if (loadMore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
                showToast(e.getMessage());
            }
        });
    }

}
