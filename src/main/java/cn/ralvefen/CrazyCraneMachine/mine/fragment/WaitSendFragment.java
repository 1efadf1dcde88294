/*
 * Shows the list getChildList returns for the filter "1" in a two-column grid, opening a detail
 * screen when an item is tapped. initData prepares the adapter, empty view and refresh header and
 * requests page 1; initrefresh then hooks pull-to-refresh to refresh and load-more to loadMore,
 * each run after a 500 ms delay. All three loads share loadmore, the page loadMore requests next:
 * each successful page-1 load sets it to 2, and each non-empty page appended by loadMore raises it
 * by one.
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

public class WaitSendFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Page number loadMore asks for next; it begins at 1, and it is the only paging state this
     * fragment keeps.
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
        // initData needs the views bound by super.onViewCreated, and initrefresh attaches the
        // refresh listener only after the first request has been sent.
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
                // Only the tapped item's w_id is passed to the detail screen, under the key
                // "w_id".
                intent.putExtra("w_id", bean.w_id);
                startActivity(intent);
            }
        });
        // This first request opens no refresh indicator, so its callbacks only fill the list or
        // show the error.
        MineNetWorkHttp.get().getChildList("1", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean bean) {
                mAdapter.setNewData(bean.data);
                // Sets loadmore to 2 only on success, as a refresh does. After a failure, the first
                // load-more asks for page 1.
                loadmore = 2;
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

    private void refresh() {
        MineNetWorkHttp.get().getChildList("1", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {

            @Override
            public void onSuccess(MyChildItemBean bean) {
                // Replaces everything shown with page 1, dropping any pages appended by earlier
                // load-mores.
                mAdapter.setNewData(bean.data);
                loadmore = 2;
                // finishRefreshing runs on both success and failure, so the header closes after
                // every pull.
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
        // Trace: after a page-1 load, loadmore is 2; page 2 returns items, they are appended and
        // loadmore becomes 3; page 3 returns none, the new_data toast shows and the next pull-up
        // asks for page 3 again.
        MineNetWorkHttp.get().getChildList("1", loadmore, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean bean) {
                if (bean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(bean.data);
                    // loadmore advances only when items were appended, so an empty or failed page
                    // is requested again on the next pull-up.
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms before the request, so the header stays visible at least that long.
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
