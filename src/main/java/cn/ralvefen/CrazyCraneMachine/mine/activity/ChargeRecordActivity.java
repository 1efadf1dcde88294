/*
 * Shows the user's charge records in a paged list, ten per request through
 * MineNetWorkHttp.getChargerRecordList. initData loads page 1 on create. Pull-down runs refresh,
 * which reloads page 1 and replaces the list. Pull-up runs loadMore, which appends the next page.
 * All three share the field loadmore, the next page number to ask for. Tapping a row opens
 * ChargeDetailsActivity for that record.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ChargeRecordAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeRecordBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChargeRecordListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ChargeRecordActivity extends BaseActivity implements ChargeRecordListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private ChargeRecordAdapter mAdapter;
    /**
     * Next page number to request. initData and refresh leave it at 2, because page 1 is then on
     * screen. loadMore raises it only when a page comes back non-empty, so after an empty or
     * failed page the same page is asked for again on the next pull-up.
     */
    private int loadmore = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置左上角退出按钮
        mTitleBar.leftExit(this);
        // The header view and refresh listeners are set up here, before initData calls
        // refreshLayout.startRefresh.
        initrefresh();
        initData();
    }

    private void initData() {
        mAdapter = new ChargeRecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, layoutManager);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // Shows the refresh header during the first load; both callbacks below call
        // finishRefreshing to close it.
        refreshLayout.startRefresh();
        MineNetWorkHttp.get().getChargerRecordList(1, 10, new HttpProtocol.Callback<ChargeRecordBean>() {
            @Override
            public void onSuccess(ChargeRecordBean bean) {
                // On an empty first page a toast is shown, but the empty list is still passed to
                // the adapter, so EmptyRecyclerView can show mEmptyView.
                if (bean.data.size()==0) {
                    showToast(getString(R.string.text58));
                }
                mAdapter.setNewData(bean.data);
                // Moves from page 1 to 2, so the first pull-up requests page 2.
                loadmore++;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(getString(R.string.get_fail));
            }
        });
    }

    @Override
    public void ChargeRecordItemClick(ChargeRecordBean.DataBean dataBean) {
        Intent intent = new Intent(this, ChargeDetailsActivity.class);
        intent.putExtra("id", dataBean.oid);
        startActivity(intent);
    }

    private void refresh() {
        MineNetWorkHttp.get().getChargerRecordList(1, 10, new HttpProtocol.Callback<ChargeRecordBean>() {
            @Override
            public void onSuccess(ChargeRecordBean chargeRecordBean) {
                mAdapter.setNewData(chargeRecordBean.data);
                // Set to 2 outright instead of incremented, since the list now holds only page 1.
                // For example, after pages 1 to 3 were loaded loadmore is 4, and a refresh brings
                // it back to 2.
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
        // Requests page loadmore. For example, with loadmore 2 and ten rows returned, the list
        // grows from 10 to 20 rows and loadmore becomes 3.
        MineNetWorkHttp.get().getChargerRecordList(loadmore, 10, new HttpProtocol.Callback<ChargeRecordBean>() {
            @Override
            public void onSuccess(ChargeRecordBean bean) {
                if (bean.data.isEmpty()) {
                    showToast(getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(bean.data);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The footer is closed on failure too, so it does not keep spinning; loadmore is
                // unchanged, so the same page is retried.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        ProgressLayout progressLayout = new ProgressLayout(this);
        progressLayout.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(progressLayout);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The request starts 500 ms after the gesture. The runnable is posted through a
                // Handler on the thread that calls onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Same 500 ms delay before loadMore, for the pull-up gesture.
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
