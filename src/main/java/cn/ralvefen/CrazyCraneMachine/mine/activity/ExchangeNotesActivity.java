/*
 * Shows a paged list of exchange records fetched from MineNetWorkHttp in a RecyclerView, with
 * pull-to-refresh and pull-up paging. onCreate wires the adapter, the empty view and the refresh
 * layout, then starts a refresh whose listener calls getData with the current page. The field page
 * is the shared paging state. Refresh resets it to 1, and getData's callback replaces the list
 * when it is 1 and appends otherwise. The callback advances it after each non-empty page, and both
 * callbacks end the refresh and load-more indicators whichever gesture started the request.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeGitNotesAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ExchangeNotesActivity extends BaseActivity
{

    private EmptyRecyclerView mEmptyRecyclerView;
    ExchangeGitNotesAdapter mAdapter;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout mTwinkLy;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Next page number to request, starting at 1; the callback checks this field, not the String
     * argument passed to getData, to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_excheange_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        mAdapter = new ExchangeGitNotesAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mEmptyRecyclerView = EmptyRecyclerView.bind(mRv, mEmptyView);

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(headerView);
        mTwinkLy.setFloatRefresh(true);
        mTwinkLy.setEnableOverScroll(false);
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter()
        {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout)
            {
                // Refresh restarts paging, so the callback sees page 1 and replaces the adapter
                // data instead of appending to it.
                page = 1;
                getData(String.valueOf(page));
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout)
            {
                // Load-more reuses the current page, which the last non-empty response has already
                // moved past the rows on screen.
                getData(String.valueOf(page));
            }
        });
        // Starts the refresh programmatically so the first page loads through the onRefresh path
        // above.
        mTwinkLy.startRefresh();

    }

    public void getData(String page)
    {
        // Requests 20 rows for the given page; for example, after two non-empty pages the field is
        // 3 and a pull-up asks for "3".
        MineNetWorkHttp.get().getConvertList(page, "20", new HttpProtocol.Callback<GetConvertListBean>()
        {


            @Override
            public void onSuccess(GetConvertListBean getConvertListBean)
            {
                // refresh
                if (ExchangeNotesActivity.this.page == 1)
                {
                    mAdapter.setNewData(getConvertListBean.data);
                }
                // loadmore
                else
                {
                    mAdapter.appendData(getConvertListBean.data);
                }
                // The page only advances when rows came back, so an empty response leaves it
                // unchanged and the next pull-up asks for the same page again.
                if (getConvertListBean.data.size() > 0)
                {

                    ExchangeNotesActivity.this.page++;
                }

                // Both finish calls run whichever gesture started the request, so the indicator
                // that is active stops.
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e)
            {
                showToast(e.getMessage());
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();
            }
        });
    }
}
