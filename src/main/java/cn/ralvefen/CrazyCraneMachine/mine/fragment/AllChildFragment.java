/*
 * Shows entries from MineNetWorkHttp.getChildList in a two-column grid, ten per page, with an
 * empty first argument, pull-to-refresh and load-more. onViewCreated first builds the list and
 * sends the page-1 request, then installs the refresh listener. The loadmore field holds the next
 * page to fetch and is shared by every callback. Any page-1 reply, from the first load or from a
 * refresh, resets it to 2. Each non-empty load-more reply advances it by one. Tapping an entry
 * opens MyChildDetailActivity with that entry's w_id.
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

public class AllChildFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private AllChildAdapter mAdapter;
    /**
     * Next page for load-more. Example: after the first load it is 2. A load-more that returns ten
     * rows makes it 3, and an empty reply after that leaves it at 3.
     */
    private int loadmore = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initrefresh();
    }

    public void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        mRv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRv.setAdapter(mAdapter);

        EmptyRecyclerView.bind(mRv, mEmptyView);

        ProgressLayout header = new ProgressLayout(mActivity);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        // Puts the layout into its refreshing state for the first load. The success and failure
        // callbacks below both call finishRefreshing to end that state.
        refreshLayout.startRefresh();

        // First page with size 10. Unlike refresh(), an empty reply here also shows the
        // mei_you_wawa toast.
        MineNetWorkHttp.get().getChildList("", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                loadmore = 2;
                if (myChildItemBean.data.size() == 0) {
                    showToast(R.string.mei_you_wawa);
                }
                refreshLayout.finishRefreshing();

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                refreshLayout.finishRefreshing();
            }
        });

        // Passes the tapped entry's w_id as the "w_id" extra, which is the only data
        // MyChildDetailActivity receives from here.
        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean bean, int position) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("w_id", bean.w_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads page 1 and replaces the adapter contents, so rows added by load-more are dropped.
     * loadmore goes back to 2, so the next load-more asks for page 2.
     */
    private void refresh() {
        MineNetWorkHttp.get().getChildList("", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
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

    /**
     * Requests page loadmore. An empty reply shows the new_data toast and returns without changing
     * loadmore, and a failure also leaves it unchanged, so the next pull asks for the same page
     * again.
     */
    private void loadMore() {
        MineNetWorkHttp.get().getChildList("", loadmore, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                if (myChildItemBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                    return;
                }
                mAdapter.appendData(myChildItemBean.data);
                loadmore++;
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });

    }

    /**
     * Runs after initData, so no refresh listener is set yet when startRefresh and the first
     * request run.
     */
    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms before each refresh request. The Handler is bound to the looper of
                // the thread that runs onRefresh.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refresh();
                    }
                }, 500);


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Applies the same 500 ms delay before fetching the next page.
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
