/*
 * Shows the user's waybills as a paged list with pull-to-refresh and load-more, and lets the user
 * confirm that a waybill's gift was received. onCreate first runs getData, which builds the
 * adapter and loads page 1. It then runs initrefresh, which wires the refresh and load-more
 * gestures, and finally sureGet, which hooks the adapter's confirm callback to a dialog and a
 * network call. Refresh and load-more share the loadmore page counter: page 1 resets it to 2, and
 * each non-empty extra page of size 10 advances it.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AllWayBillAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.SureGetGiftLinstener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class AllWaybillActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Page number that the next load-more requests. The first load and refresh set it to 2 because
     * page 1 was just loaded, and each non-empty load-more page advances it by one.
     */
    private int loadmore = 1;
    private AllWayBillAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_waybill;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // getData must run before sureGet because it is where mAdapter is created; sureGet calls
        // mAdapter.setListener, so it relies on that order.
        getData();
        initrefresh();
        sureGet();
    }

    /**
     * Installs the adapter callback that fires when the user taps confirm on a waybill item,
     * passing that item's bean and its position in the list.
     */
    private void sureGet() {
        mAdapter.setListener(new SureGetGiftLinstener() {
            @Override
            public void sureGet(AllWayBillBean.DataBean data, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AllWaybillActivity.this);
                builder.setMessage(R.string.text18);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is only sent after the positive button is pressed; the
                        // negative button just dismisses the dialog, and nothing changes.
                        MineNetWorkHttp.get().sureGet(data.waybillno, new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // The list is updated in place: the confirmed bean's status
                                // becomes "3" and the list redraws, without reloading the page
                                // from the server.
                                data.setStatus("3");
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException error) {
                                // On failure the item keeps its old status, so the user can
                                // confirm it again.
                                showToast(error.getMessage());
                            }
                        });
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Sets up the list (adapter, vertical layout, empty-view binding) and then requests page 1
     * with 10 items, showing the refresh indicator while it loads.
     */
    public void getData(){
        mAdapter = new AllWayBillAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        // The indicator is stopped by finishRefreshing in both the success and the failure
        // callback.
        refreshLayout.startRefresh();
        MineNetWorkHttp.get().getAllWayBillList(1, 10,new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {
                refreshLayout.finishRefreshing();
                // An empty first page shows a toast, but setNewData still runs with the empty
                // list, so the bound empty view can take over.
                if(allWayBillBean.data.size()==0){
                    showToast(getString(R.string.text56));
                }
                mAdapter.setNewData(allWayBillBean.data);
                // Example: after page 1 loads, the next load-more asks for page 2; if page 2 is
                // non-empty, the counter becomes 3.
                loadmore = 2;
            }
            @Override
            public void onFailed(int code, ErrorMsgException error) {
                refreshLayout.finishRefreshing();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Does the same page-1 request as getData, minus the empty-page toast, and replaces the whole
     * list with the result.
     */
    private void refresh() {
        MineNetWorkHttp.get().getAllWayBillList(1, 10,new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {
                refreshLayout.finishRefreshing();
                mAdapter.setNewData(allWayBillBean.data);
                loadmore = 2;
                refreshLayout.finishRefreshing();
            }
            @Override
            public void onFailed(int code, ErrorMsgException error) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshing();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Requests page loadmore with size 10 and appends it to the list.
     */
    private void loadMore() {
        MineNetWorkHttp.get().getAllWayBillList(loadmore,10, new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {

                // An empty page means there is nothing further to load; the counter is not
                // advanced, so a later pull asks for the same page again.
                if (allWayBillBean.data.isEmpty()){
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                    return;
                }

                mAdapter.appendData(allWayBillBean.data);

                // The counter advances only after the data has been appended, so a failed or empty
                // request leaves it unchanged.
                loadmore++;
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                refreshLayout.finishLoadmore();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Configures the pull header colours, enables float refresh, disables over-scroll, and maps
     * the two gestures to refresh and loadMore.
     */
    private void initrefresh() {

        final ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);

        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the thread that delivers the callback, so refresh runs
                // on that thread's looper after a 500 ms delay; load-more uses the same delay
                // below.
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
