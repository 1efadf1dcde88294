/*
 * Lists the user's game records ten at a time, with pull-to-refresh and pull-up paging. Tapping a
 * row opens GameDetailActivity for that row's hid. onCreate sets up the list and fires the first
 * request for page 1 in initData, then installs the refresh listener in initrefresh. Refresh and
 * load-more gestures each wait 500 ms before calling refresh() or loadMore(). The loadmore counter
 * is the paging state shared by these calls; page 1 responses replace the adapter data and later
 * pages append.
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
import cn.ralvefen.CrazyCraneMachine.mine.adapter.GameRecordAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GameRecordListBean;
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

/**
 * des:游戏记录
 */
public class GameRecordActivity extends BaseActivity {
  @BindView(R.id.titleBar) TitleBar mTitleBar;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.empty_view) EmptyView mEmptyView;
  @BindView(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;

  private GameRecordAdapter mAdapter;
  /**
   * The page that the next pull-up requests, 10 rows per page. The first load and refresh() set it
   * to 2, and each non-empty page increments it.
   */
  private int          loadmore = 1;

  @Override protected int getLayoutID() { return R.layout.activity_game_record; }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTitleBar.leftExit(this);
    initData();
    initrefresh();
  }

  private void initData() {
    mAdapter = new GameRecordAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    // Adds the default divider using the same layout manager that was set on the list.
    RecyclerViewUtil.setDefaultDivider(mRecyclerView, layoutManager);
    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder convertView, int position) {
        Intent intent = new Intent(GameRecordActivity.this, GameDetailActivity.class);
        // Reads the row from the adapter by its position at tap time and passes its hid as the
        // "hid" extra GameDetailActivity reads.
        intent.putExtra("hid",mAdapter.getItem(position).hid);
        startActivity(intent);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

    // Shows the refresh indicator for the direct first request below; both of its callbacks call
    // finishRefreshing to end it.
    refreshLayout.startRefresh();
    MineNetWorkHttp.get().getgamerecordlist(1, 10, new HttpProtocol.Callback<GameRecordListBean>() {

      @Override public void onSuccess(GameRecordListBean bean) {
        refreshLayout.finishRefreshing();
        mAdapter.setNewData(bean.data);
        loadmore = 2;
      }

      @Override public void onFailed(int code, ErrorMsgException e) {
        showToast(e.getMessage());
        refreshLayout.finishRefreshing();
      }
    });

  }

  /**
   * Reloads page 1 on a refresh gesture; on failure loadmore keeps its old value, so paging
   * continues from where it was.
   */
  private void refresh() {
    MineNetWorkHttp.get().getgamerecordlist(1, 10, new HttpProtocol.Callback<GameRecordListBean>() {

      @Override public void onSuccess(GameRecordListBean bean) {
        mAdapter.setNewData(bean.data);
        // the first page is loaded, the next load fetches page 2
        loadmore = 2;
        refreshLayout.finishRefreshing();
      }

      @Override public void onFailed(int code, ErrorMsgException e) {
        refreshLayout.finishRefreshing();
        showToast(e.getMessage());
      }
    });


  }

  /**
   * Fetches page loadmore; for example, after the first load loadmore is 2, so a pull-up appends
   * page 2 and moves it to 3.
   */
  private void loadMore() {

    MineNetWorkHttp.get().getgamerecordlist(loadmore, 10, new HttpProtocol.Callback<GameRecordListBean>() {

      @Override public void onSuccess(GameRecordListBean bean) {
        // An empty page shows a toast and returns without advancing loadmore, so the next pull-up
        // asks for the same page again.
        if (bean.data.isEmpty()){
          showToast(getResources().getString(R.string.new_data));
          refreshLayout.finishLoadmore();
          return;
        }

        mAdapter.appendData(bean.data);
        loadmore++;
        refreshLayout.finishLoadmore();

      }

      @Override public void onFailed(int code, ErrorMsgException e) {
        refreshLayout.finishLoadmore();
        showToast(e.getMessage());
      }
    });

  }

  private void initrefresh() {

    ProgressLayout headerView = new ProgressLayout(getActivity());
    headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
    refreshLayout.setHeaderView(headerView);
    refreshLayout.setFloatRefresh(true);
    refreshLayout.setEnableOverScroll(false);
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {


      @Override public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

        // Posts refresh() 500 ms later through a Handler on the current thread's looper; the
        // indicator stays up until refresh()'s callback finishes it.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            refresh();
          }
        }, 500);
      }

      @Override public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        // The same 500 ms delay applies before loadMore(), whose callbacks end the load-more
        // indicator on every path, including the empty-page return.
        new Handler().postDelayed(new Runnable() {
          public void run() {

            loadMore();


          }
        }, 500);
      }
    });

  }

}
