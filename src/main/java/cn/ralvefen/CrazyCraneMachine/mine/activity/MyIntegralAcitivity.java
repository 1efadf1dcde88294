/*
 * Shows the user's score, a description text and a paged list of score entries, with
 * pull-to-refresh and load-more. onCreate connects the list to an IntegralAdapter and an empty
 * view, sets up the refresh layout, then calls getDats(false) to load the first page. getDats
 * requests the page held in `page` from MineNetWorkHttp. It writes the score and description into
 * the header views, fills or extends the adapter, and advances `page`. The refresh path resets
 * `page` to 1 before fetching; the load-more path fetches whatever `page` currently holds.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.IntegralAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyCodeBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class MyIntegralAcitivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.integral_num)
    TextView mIntegralNum;

    @BindView(R.id.rv)
    RecyclerView mRv;
    private IntegralAdapter mAdapter;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page number sent with the next request. It starts at 1, grows by one after each successful
     * response, and only a refresh sets it back to 1.
     */
    private int page = 1;


    @BindView(R.id.integral_des)
    TextView mIntegralDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mAdapter = new IntegralAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        initrefresh();
        // The first load replaces the list rather than appending, the same way a refresh does.
        getDats(false);
    }

    /**
     * append true appends the page (load more); false replaces the list (first load and refresh).
     */
    public void getDats(final boolean append) {
        // The page size is fixed at 20, and `page` is read when the request is made, not when the
        // callback runs.
        MineNetWorkHttp.get().getMyCode(page, 20, new HttpProtocol.Callback<MyCodeBean>() {
            @Override
            public void onSuccess(MyCodeBean bean) {
                MyCodeBean.DataBeanX data = bean.data;
                // TextUtils.isEmpty covers both null and "", so a missing score shows as "0"
                // rather than a blank field.
                mIntegralNum.setText((TextUtils.isEmpty(data.score))?"0":data.score);
                mIntegralDes.setText(bean.data.text);
                if (append) {
                    mAdapter.appendData(data.data);
                } else {
                    mAdapter.setNewData(data.data);
                }
                // `page` advances on every success, including one that returns no items. Repeated
                // load-mores therefore keep requesting higher page numbers.
                page++;
                // Both indicators are finished whichever gesture started the request, so the one
                // that is showing always closes.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure, `page` and the list stay unchanged, so the next load-more asks for
                // the same page again.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void initrefresh() {
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setTargetView(mRv);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each gesture waits 500 ms on a Handler bound to the current thread's looper
                // before fetching.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resetting to 1 makes the refresh fetch the first page, and
                        // getDats(false) replaces everything shown.
                        page = 1;
                        getDats(false);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Uses the current `page` without changing it; getDats advances it only on
                        // success.
                        getDats(true);
                    }
                }, 500);
            }

        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_integral;
    }
}
