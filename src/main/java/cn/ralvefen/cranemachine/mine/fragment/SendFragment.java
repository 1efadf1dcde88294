/*
 * Shows a two-column grid of items from getChildList, called with the list argument "0" and ten
 * per page, and opens a detail screen for a tapped item. initData sets up the grid and refresh
 * header and loads page 1 once. After that the refresh layout drives loading: refresh reloads page
 * 1 and loadMore requests the page held in loadmore, each 500 ms after the gesture. loadmore is
 * the state the three requests share: page-1 loads reset it to 2, and each non-empty load-more
 * adds one.
 */
package cn.ralvefen.cranemachine.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.fragment.BaseFragment;
import cn.ralvefen.cranemachine.mine.activity.MyChildDetailActivity;
import cn.ralvefen.cranemachine.mine.adapter.AllChildAdapter;
import cn.ralvefen.cranemachine.mine.bean.MyChildItemBean;
import cn.ralvefen.cranemachine.mine.interfaces.MyChildListener;
import cn.ralvefen.cranemachine.mine.network.MineNetWorkHttp;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class SendFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private AllChildAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }
    /**
     * Next page to request on load-more. It starts at 1 and becomes 2 once the first page has
     * arrived, through either initData or refresh.
     */
    private int loadmore=1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls use bound views, so they run once the view exists. The first page is loaded
        // here without any gesture.
        initData();
        initrefresh();
    }
    /**
     * Loads page 1 directly, without starting the refresh indicator, so neither callback has an
     * indicator to finish. If this load fails, loadmore stays 1, and the next load-more requests
     * page 1 and appends it.
     */
    public void initData(){

        mAdapter = new AllChildAdapter(getActivity());
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        // The position argument is unused; only the item's w_id is passed on to the detail screen.
        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean data, int position) {
                Intent intent=new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("w_id",data.w_id);
                startActivity(intent);

            }
        });

        MineNetWorkHttp.get().getChildList( "0", 1,10, new HttpProtocol.Callback<MyChildItemBean>() {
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
    private void refresh(){
        MineNetWorkHttp.get().getChildList( "0", 1,10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // setNewData discards everything earlier load-mores appended, so loadmore goes
                // back to 2 to match.
                mAdapter.setNewData(myChildItemBean.data);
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
        // Example: after page 1, loadmore is 2. If page 2 returns items they are appended and
        // loadmore becomes 3. If page 3 is then empty, a toast is shown, loadmore stays 3 and the
        // next pull asks for page 3 again.
        MineNetWorkHttp.get().getChildList( "0", loadmore,10, new  HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                if (myChildItemBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(myChildItemBean.data);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failure ends the footer but keeps loadmore, so the same page is requested on
                // the next pull.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());

            }
        });


    }
    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler uses the calling thread's looper, so refresh runs on that thread
                // after 500 ms. The load-more gesture below is delayed the same way.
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
