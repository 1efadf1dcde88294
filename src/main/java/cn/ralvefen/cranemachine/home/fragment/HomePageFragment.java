/*
 * Shows one page of rooms in a two-column grid and keeps it in step with live IM messages. The
 * pager creates it through newInstance, which stores the page index in its arguments. onAttach
 * reads that index and builds the adapter and tap handling, so the arguments must exist before
 * attach. Data passed to setNewData is kept in mDataBeans and applied once the view exists.
 * Between onCreateView and onDestroyView, a TextMsg observer forwards room messages to the
 * adapter.
 */
package cn.ralvefen.cranemachine.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.fragment.BaseFragment;
import cn.ralvefen.cranemachine.home.CommonProto;
import cn.ralvefen.cranemachine.home.activity.HomeActivity;
import cn.ralvefen.cranemachine.home.adapter.HomeAdapter;
import cn.ralvefen.cranemachine.home.bean.IndexListBean;
import cn.ralvefen.cranemachine.home.bean.intfc.HomeItem;
import cn.ralvefen.cranemachine.txim.msgbean.TextMsg;
import cn.ralvefen.cranemachine.txim.observer.TextMsgObserver;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class HomePageFragment extends BaseFragment {

    public static final int PAGE_LIMIT = 100;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private int mIndex;
    public HomeAdapter mHomeAdapter;
    Unbinder unbinder;

    private List<IndexListBean.DataBean> mDataBeans;
    /**
     * The same instance is added in onCreateView and removed in onDestroyView, so updates flow
     * only while the page has a view.
     */
    private TextMsgObserver mTextMsgObserver = new TextMsgObserver() {

        @Override
        public void onNewTextMsg(TIMMessage message, TextMsg textMsg) {
            onReceiveTextMsg(message, textMsg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null unless newInstance or setArgs ran first, and this line then throws.
        mIndex = getArguments().getInt("index");
        // The adapter exists from attach onward, before any view, so updateRoomStatus and the tap
        // handler always have an adapter to use.
        mHomeAdapter = new HomeAdapter(this, getContext());
        mHomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Taps on rooms under maintenance, being restocked or offline show a toast. Idle,
                // gaming or any other status opens the room, and the cast requires the host to be
                // a HomeActivity.
                IndexListBean.DataBean item = mHomeAdapter.getItem(position);
                if (item != null) {
                    if (item.getStatus() == HomeItem.STATUS_MAINTENANCE) {
                        showOneToast(R.string.jiqi_weihu_zhong);
                    } else if (item.getStatus() == HomeItem.STATUS_ADD) {
                        showOneToast(R.string.buhuozhong_wanqitajiqiba);
                    } else if (item.getStatus() == HomeItem.STATUS_OFFLINE) {
                        showOneToast(getString(R.string.text41));
                    } else {
                        ((HomeActivity) getActivity()).goToRoom(item.room_id, false);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    public static HomePageFragment newInstance(int index) {
        HomePageFragment homePageFragment = new HomePageFragment();
        homePageFragment.setArgs(index);
        return homePageFragment;
    }

    public void setArgs(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_sub_page;
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.normal_20dp);
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(space, space, layoutManager.getSpanCount()));

        // Applies any list the pager passed in before the grid existed.
        mHomeAdapter.setNewData(mDataBeans);
        mRecyclerView.setAdapter(mHomeAdapter);

        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer before unbinding, matching the registration made in onCreateView.
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
        unbinder.unbind();
    }

    /**
     * Always stores the list for initRecyclerView. It reaches the adapter directly only while
     * mRecyclerView is bound, which is between ButterKnife binding and unbind, since unbind clears
     * bound fields.
     */
    public void setNewData(List<IndexListBean.DataBean> datas) {
        this.mDataBeans = datas;
        if (mRecyclerView != null) {
            mHomeAdapter.setNewData(datas);
        }
    }

    private void getData() {
        // Page indexes start at 0 while the request's page number starts at 1, so index 0 asks for
        // page 1 with up to PAGE_LIMIT rooms.
        CommonProto.get().indexList(mIndex + 1, PAGE_LIMIT, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean indexListBean) {
                mHomeAdapter.setNewData(indexListBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsg) {

            }
        });
    }

    /**
     * Status and queue messages share one path, because updateRoomStatus decides what to change
     * from which fields parse. Every other message type is ignored.
     */
    private void onReceiveTextMsg(TIMMessage message, TextMsg textMsg) {
        // Room queue and room status updates
        switch (textMsg.type) {
            case TextMsg.TYPE_ROOM_STATUS:
            case TextMsg.TYPE_ROOM_QUEUE:
                mHomeAdapter.updateRoomStatus(textMsg);
                break;
        }
    }
}
