/*
 * Shows one status's items as a two-column grid with pull-to-refresh and load-more. The status
 * arrives in the fragment arguments through newInstance and is read in onCreateView. Views are
 * bound there before the refresh layout and adapter are set up. getData keeps the page counter and
 * decides whether to replace or append. After selection changes and page-one loads, the checked
 * items are pushed to the host, which must be a MyGiftActivity.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyGiftActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.MyGiftAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ConvertListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDataBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.base.LazyFragment;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends LazyFragment {


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.trflayout)
    public TwinklingRefreshLayout mTrflayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * response.
     */
    private int page = 1;
    MyGiftAdapter mAdapter;
    private String flag;

    /**
     * Stores the item's status under "flag". onCreateView depends on these arguments, so the
     * fragment should be built here.
     */
    public static MyGiftFragment newInstance(GiftDataBean dataBean) {
        String condition = dataBean.status;
        Bundle bundle = new Bundle();
        bundle.putString("flag",condition);
        MyGiftFragment fragment = new MyGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_gift;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments must exist. Without newInstance they are null and this call throws.
        flag = arguments.getString("flag");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initRefresh and initRecyclerView, which both use the bound
        // views.
        ButterKnife.bind(this, view);

        initRefresh();
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initRecyclerView() {
        mAdapter = new MyGiftAdapter(getActivity(), getContext());
        mAdapter.setSelectedListener(new MyGiftAdapter.SelectedListener() {
            @Override
            public void selected() {
                getChoose();//给activity传值
            }
        });

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);

        // The empty view stands in when the adapter has no items.
        EmptyRecyclerView.bind(mRv, mEmptyView);
    }

    private void initRefresh() {
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTrflayout.setHeaderView(progressLayout);
        mTrflayout.setFloatRefresh(true);
        mTrflayout.setEnableOverScroll(false);
        mTrflayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so onSuccess replaces the list instead of
                // appending.
                page = 1;
                getData(String.valueOf(page), false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(String.valueOf(page), true);

            }
        });
    }


    /**
     * Sends no request while flag is null, and the refresh spinner is then left running. Pages
     * hold 10 items. For example, a refresh gets 10 items, replaces the list and moves page to 2.
     * A load-more then requests "2", appends, and moves page to 3. An empty response shows the
     * no-more-data toast and leaves page as is, so the next load-more asks for the same page.
     */
    public void getData(String page, final boolean loadMore) {
        if (flag != null) {
            MineNetWorkHttp.get().getConvertList(flag, page, "10", new HttpProtocol.Callback<ConvertListBean>() {
                @Override
                public void onSuccess(ConvertListBean beans) {
                    // This checks the field, not the argument. page 1 means the response replaces
                    // the list. A load-more ends the load-more spinner, anything else the refresh
                    // one.
                    if (MyGiftFragment.this.page ==1  ) {
                        mAdapter.setNewData(beans.data);
                        getChoose();//给activity传值
                    } else {
                        mAdapter.appendData(beans.data);
                    }
                    if (loadMore) {
                        mTrflayout.finishLoadmore();
                    } else {
                        mTrflayout.finishRefreshing();
                    }
                    if (beans.data.size() > 0) {
                        MyGiftFragment.this.page++;
                    } else {
                        showToast(getResources().getString(R.string.no_more_data));
                    }
                }

                @Override
                public void onFailed(int code, ErrorMsgException exception) {
                    // A failure ends the spinner without changing page, so retrying requests the
                    // same page.
                    showToast(exception.getMessage());
                    if (loadMore) {
                        mTrflayout.finishLoadmore();
                    } else {
                        mTrflayout.finishRefreshing();
                    }
                }
            });
        }
    }

    @Override
    protected void onVisible() {
        // Each time the tab becomes visible a refresh is started, which leads into onRefresh and a
        // reload from page 1.
        mTrflayout.startRefresh();
    }

    //选中的数据传值给activity
    public void getChoose() {
        // Rebuilt from the adapter's current data on each call. Appended pages do not trigger it,
        // but later selection changes do. The cast fails if the host is not a MyGiftActivity.
        List<ConvertListBean.DataBean> chooseData = new ArrayList<>();
        List<ConvertListBean.DataBean> data = mAdapter.getData();
        for (ConvertListBean.DataBean dataBean : data) {
            if (dataBean.isCheck) {
                chooseData.add(dataBean);
            }
        }
        ((MyGiftActivity) getActivity()).setChoose(chooseData);
    }
}
