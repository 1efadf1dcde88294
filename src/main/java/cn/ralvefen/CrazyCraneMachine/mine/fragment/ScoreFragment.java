/*
 * Lists items that can be exchanged for score in a paged, pull-to-refresh list, with an exchange
 * button on each row. A pull, or the refresh started at setup, waits 500 ms, resets page to 1 and
 * calls getData; a load-more waits 500 ms and calls getData with the current page. The page field
 * is shared by all of these: getData reads it to choose between replacing and appending, and
 * advances it after each non-empty response. A successful exchange also resets page to 1 and
 * reloads the list.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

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
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeScoreAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ScoreBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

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
     * Next page to request. It starts at 0, but the refresh and exchange paths set it to 1 before
     * loading, and getData raises it only when a response has items.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRv and refreshLayout are used right after this returns, so super.onCreateView must
        // already have inflated the layout and bound them.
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
                // The item is looked up by position at click time, so the id sent is that of the
                // row currently shown there.
                exchangeScore(mExchangeScoreAdapter.getItem(position));
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mExchangeScoreAdapter);
    }

    private void exchangeScore(ScoreBean.DataBean dataBean) {
        MineNetWorkHttp.get().scoreConvert(dataBean.id, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showOneToast(bean.msg);
                // Reloading from page 1 rebuilds the whole list from the server after the exchange
                // rather than patching the row locally.
                page = 1;
                getData(false);
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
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
                // The 500 ms delay keeps the refresh header shown at least that long before the
                // request starts.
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
                        getData(true);
                    }
                }, 500);
            }
        });
        // The listener is attached first, so this initial refresh runs onRefresh, which sets page
        // to 1 and loads the first page.
        refreshLayout.startRefresh();
    }

    private void getData(final boolean loadMore) {
        // Asks for 10 items of the current page; onSuccess reads page again, so its page == 1
        // check sees the value page has when the response arrives.
        MineNetWorkHttp.get().scoreConvertList(page, 10, new HttpProtocol.Callback<ScoreBean>() {
            @Override
            public void onSuccess(ScoreBean bean) {
                // Page 1 replaces the list, any later page appends. A load-more closes the
                // load-more footer, anything else the refresh header.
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
                // Trace: page 1 returns 10 items, the list is replaced and page becomes 2; page 2
                // returns 4, they are appended and page becomes 3; page 3 returns none, the toast
                // shows and page stays 3, so the next load-more asks for page 3 again. An empty
                // page 1 clears the list and keeps page at 1.
                if (bean.data.size() > 0) {
                    page++;
                } else {
                    showToast(getResources().getString(R.string.no_more_data));
                }

            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                // Closes whichever indicator this call was started from and leaves page unchanged,
                // so a retry asks for the same page.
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
