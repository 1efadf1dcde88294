/*
 * Lists the items returned by MineNetWorkHttp.getChildList for the list argument "4" in a
 * two-column grid, ten per request, and opens MyChildDetailActivity when one is tapped. After
 * super.onViewCreated, initData builds the adapter and refresh header and loads page 1, and
 * initrefresh hooks up pull-to-refresh and load-more. Refreshing reloads page 1 and replaces the
 * adapter's items; loading more appends the page stored in loadmore. Gesture handlers wait 500 ms
 * before the request, and every callback path stops the animation it started.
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

/**
 * 已收货
 */
public class GetChildFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    private AllChildAdapter mAdapter;
    /**
     * Next page for loadMore. It is reset to 2 whenever page 1 loads successfully and increased by
     * one after each non-empty page is appended. Empty or failed responses leave it untouched.
     */
    private int loadmore=1;
    @Override
    protected int getLayoutId() {
        // fragment_all_child is shared with FinishSendFragment; both bind rv, empty_view and
        // refreshLayout from it.
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initData();
        initrefresh();
    }

    private void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        // Span count 2 places the items two per row.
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
                // The detail screen receives just bean.w_id as the "w_id" extra.
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("w_id", bean.w_id);
                startActivity(intent);
            }
        });

        // First load asks for page 1 of 10 with the same "4" list argument that refresh and
        // loadMore pass. On success loadmore is 2, as after a refresh. On failure it stays 1, so a
        // later loadMore asks for page 1 again.
        MineNetWorkHttp.get().getChildList("4", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
               loadmore=2;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }


    private void refresh() {
        MineNetWorkHttp.get().getChildList("4", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // The list is replaced, not appended, and loadmore goes back to 2 so paging
                // restarts after page 1.
                mAdapter.setNewData(myChildItemBean.data);
                loadmore=2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // finishRefreshing is called on both paths so the header never stays open after a
                // failed request.
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    private void loadMore() {
        // Requests page loadmore. If loadmore is 3 and the server returns items, they are appended
        // and loadmore becomes 4.
        MineNetWorkHttp.get().getChildList("4", loadmore, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // No items is treated as no further pages: the new_data toast appears and loadmore
                // stays the same, so pulling again repeats the same request.
                if (myChildItemBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                }else {
                    mAdapter.appendData(myChildItemBean.data);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout layout) {
                // The Handler uses the UI thread's looper, since the view calls onRefresh on that
                // thread. refresh therefore runs on the UI thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout layout) {
                // loadMore also waits 500 ms; the footer remains until finishLoadmore is called in
                // the callback.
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
