/*
 * Shows the list getChildList returns for the filter "0" in a two-column grid, opening a detail
 * screen when an item is tapped. initData sets up the adapter, empty view and refresh header and
 * sends the page-1 request; initrefresh then wires pull-to-refresh to refresh and load-more to
 * loadMore, each after a 500 ms delay. The field loadmore is shared by all three loads: it holds
 * the page loadMore asks for next, is set to 2 by each successful page-1 load and rises by one
 * after each non-empty appended page.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyChildDetailActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AllChildAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildItemBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.MyChildListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class SendFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Next page for loadMore. It stays 1 until a page-1 load succeeds, so a load-more after a
     * failed first load asks for page 1 and appends it.
     */
    private int loadmore = 1;

    private AllChildAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after super.onViewCreated because it needs the bound views, and before
        // initrefresh, so the refresh listener is attached only after the first request is sent.
        initData();
        initrefresh();
    }

    public void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean bean, int position) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                // The detail screen receives only the tapped item's w_id, under the key "w_id".
                intent.putExtra("w_id", bean.w_id);
                startActivity(intent);
            }
        });
        // No refresh indicator is open during this first request, so unlike refresh it has nothing
        // to finish on success or failure.
        MineNetWorkHttp.get().getChildList("0", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean bean) {
                mAdapter.setNewData(bean.data);
                // Page 1 is now shown, so the next load-more asks for page 2.
                loadmore = 2;
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

    private void refresh() {
        MineNetWorkHttp.get().getChildList("0", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {

            @Override
            public void onSuccess(MyChildItemBean bean) {
                // Replaces the whole list with page 1, dropping any pages appended by earlier
                // load-mores.
                mAdapter.setNewData(bean.data);
                loadmore = 2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    private void loadMore() {
        // Trace: after page 1, loadmore is 2; a page of items is appended and loadmore becomes 3;
        // an empty page shows the new_data toast and loadmore stays 3, so the next pull-up asks
        // for page 3 again.
        MineNetWorkHttp.get().getChildList("0", loadmore, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean bean) {
                if (bean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(bean.data);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                // Both outcomes close the load-more footer, and a failure leaves loadmore
                // unchanged, so the same page is retried.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The 500 ms delay keeps the header shown at least that long before the request
                // starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 500);
            }
        });
    }

}
