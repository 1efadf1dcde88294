/*
 * Lists the user's messages in pages of 10, with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. onCreate sets up the refresh layout, list, divider and empty
 * view. It then calls initData, which installs the click handler and fetches page 1. refresh
 * refetches page 1 and replaces the list, while loadMore fetches the page held in loadmore and
 * appends it. The three network paths share the loadmore counter, and refresh and loadMore close
 * their indicator on both success and failure.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.MyMessageAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MessageCenterBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class MyMessageActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult when a message's detail screen is opened.
     */
    public static final int UPDATA_STATUS = 0x01;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private MyMessageAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Next page for load more. initData and a refresh set it to 2, and each non-empty page adds 1.
     */
    private int loadmore=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        // initrefresh only configures refreshLayout. Its listeners use mAdapter later, and by then
        // onCreate has already created it.
        initrefresh();
        mAdapter = new MyMessageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, linearLayoutManager);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initData();
    }

    private void initData() {
        // The listener is set before the first fetch, so taps work as soon as rows appear.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                MessageCenterBean.DataBean data = mAdapter.getItem(position);
                Intent intent = new Intent(MyMessageActivity.this, MessageCentreDetailsActivity.class);
                intent.putExtra("notice_id", data.notice_id);
                startActivityForResult(intent,UPDATA_STATUS);
                // Sets the item's status to "1" in memory and redraws only that row, so the change
                // shows at once without refetching the list.
                data.status="1";
                mAdapter.notifyItemChanged(position);
            }
        });
        // The first load asks for page 1 with 10 items. No indicator is open at this point, so a
        // failure only shows a toast.
        MineNetWorkHttp.get().getMyMessageList(1, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean bean) {
                mAdapter.setNewData(bean.data);
                // After page 1 has loaded, the next load-more asks for page 2.
                loadmore=2;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
    private void refresh() {
        MineNetWorkHttp.get().getMyMessageList(1, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean bean) {
                // Page 1 replaces whatever was shown, so the counter goes back to 2 to continue
                // from there.
                mAdapter.setNewData(bean.data);
                loadmore=2;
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
        MineNetWorkHttp.get().getMyMessageList(loadmore, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean bean) {
                // An empty page shows a toast and leaves loadmore unchanged, so the next load-more
                // asks for the same page. For example, after pages 1 and 2 have loaded, loadmore
                // is 3; if page 3 is empty it stays 3.
                if (bean.data.isEmpty()){
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                }else {
                    mAdapter.appendData(bean.data);
                    // Only a non-empty page advances the counter.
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
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Both gestures wait 500 ms on a Handler before starting their request.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadMore();
                    }
                }, 500);
            }

        });
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_message;
    }

}
