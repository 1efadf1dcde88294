/*
 * Shows the user's bill records in a pull-to-refresh list, ten per request. On creation, initData
 * loads the first page and the coin total. Pull-down refresh reloads page 1 and replaces the list,
 * and pull-up loads the next page and appends it. The loadmore field carries the next page number
 * between these calls, and both gestures wait 500 ms before sending their request.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.MyBillsAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class MyBillsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.coins)
    TextView mCoins;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private MyBillsAdapter mAdapter;
    /**
     * Next page number to request. It becomes 2 after the first page loads, and each non-empty
     * load-more adds 1: if pages 2 and 3 both return rows, it reaches 4. Refresh resets it to 2.
     */
    private int loadmore = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_bills;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
        // The header and the refresh and load-more listeners are set up here, after initData has
        // already started the first request.
        initrefresh();
    }

    private void initData() {
        mAdapter = new MyBillsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, manager);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the refresh indicator while the first request runs; both callbacks finish it.
        refreshLayout.startRefresh();
        MineNetWorkHttp.get().getChildBills(1, 10, new HttpProtocol.Callback<MyBillBean>() {

            @Override
            public void onSuccess(MyBillBean result) {
                refreshLayout.finishRefreshing();
                // The coin total is set only here, so refresh and load-more leave it unchanged.
                mCoins.setText(result.data.coin);
                mAdapter.setNewData(result.data.list);
                loadmore++;
                refreshLayout.finishRefreshing();
                // An empty first page shows the text61 toast and leaves the list empty; loadmore
                // has still moved to 2.
                if (result.data.list.size() == 0) {
                    showToast(getString(R.string.text61));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    private void refresh() {
        MineNetWorkHttp.get().getChildBills(1, 10, new HttpProtocol.Callback<MyBillBean>() {

            @Override
            public void onSuccess(MyBillBean result) {
                mAdapter.setNewData(result.data.list);
                // Set to 2 rather than incremented, so a refresh after several load-mores starts
                // paging again from page 2.
                loadmore = 2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    private void loadMore() {
        MineNetWorkHttp.get().getChildBills(loadmore, 10, new HttpProtocol.Callback<MyBillBean>() {

            @Override
            public void onSuccess(MyBillBean result) {
                // An empty page shows a toast and leaves loadmore unchanged, so the next pull-up
                // asks for the same page again.
                if (result.data.list.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    // Rows are appended and loadmore advances only when the page has data.
                    mAdapter.appendData(result.data.list);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failure also leaves loadmore unchanged, so a retry asks for the same page.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        //设置刷新
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        //刷新时候的布局
        refreshLayout.setFloatRefresh(true);
        //设置是否可以越界拖动
        refreshLayout.setEnableOverScroll(false);

        //刷新监听和加载更多监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                // The Handler posts to the looper of the thread that calls onRefresh, and the
                // request is delayed 500 ms; load-more below uses the same delay.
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
