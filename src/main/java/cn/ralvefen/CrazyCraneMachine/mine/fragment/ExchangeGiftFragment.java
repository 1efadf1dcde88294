/*
 * Lists SameGfitListBean users for the gift held by the hosting GiftDetailsActivity, ten per page,
 * with pull-to-refresh and load-more. Both gestures go through getData, which calls
 * MineNetWorkHttp.getSameGfitList with the host gift's id. The page field is shared: a refresh
 * resets it to 1, load-more sends its current value, and a success advances it only when rows come
 * back. Whether a reply replaces or appends the list is decided by page, not by the page text
 * passed in.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GiftDetailsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeGitFmAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SameGfitListBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ExchangeGiftFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mTrflayout;

    /**
     * Next page to request. Example: a refresh sets it to 1, and ten returned rows replace the
     * list and make it 2. A load-more then sends "2", the rows are appended and it becomes 3. An
     * empty reply after that leaves it at 3.
     */
    private int page = 1;
    ExchangeGitFmAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ExchangeGitFmAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTrflayout.setHeaderView(header);
        mTrflayout.setFloatRefresh(true);
        mTrflayout.setEnableOverScroll(false);
        mTrflayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData(String.valueOf(page));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(String.valueOf(page));
            }
        });
        // Called after the refresh listener is set, so the onRefresh above is in place when the
        // layout starts refreshing.
        mTrflayout.startRefresh();

    }

    /**
     * pageNumber is the page to request, as text, and the page size is fixed at "10".
     * The fragment must be hosted by GiftDetailsActivity; any other host throws ClassCastException
     * on the cast. When the host has no gift, no request is made.
     */
    public void getData(String pageNumber) {
        // Reads the gift from the host on every call, so the current host gift's id is used for
        // each page.
        GiftDetailsBean.DataBean giftBean = ((GiftDetailsActivity) getActivity()).getGiftBean();
        if (null != giftBean) {
            MineNetWorkHttp.get().getSameGfitList(giftBean.id, pageNumber, "10", new HttpProtocol.Callback<SameGfitListBean>() {
                        @Override
                        public void onSuccess(SameGfitListBean sameGfitListBean) {
                            // Checks the field rather than pageNumber. If page 1 comes back empty,
                            // page stays 1, so the next load-more asks for page 1 again and
                            // replaces the list instead of appending.
                            if (page == 1) {
                                mAdapter.setNewData(sameGfitListBean.data);
                            } else {
                                mAdapter.appendData(sameGfitListBean.data);
                            }
                            if (sameGfitListBean.data.size()>0){
                                page++;
                            }else {
                                showToast(getString(R.string.no_more_data));
                            }
                            // Both stop calls run whichever gesture started the request, so
                            // neither the refresh header nor the load-more footer is left running.
                            mTrflayout.finishLoadmore();
                            mTrflayout.finishRefreshing();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            // A failure leaves page unchanged, so the next load-more retries the
                            // same page.
                            showToast(e.getMessage());
                            mTrflayout.finishLoadmore();
                            mTrflayout.finishRefreshing();
                        }
                    }

            );
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_gift;
    }


}
