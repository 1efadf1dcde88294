/*
 * Shows one category's rooms as a two-column grid inside the home pager. newInstance stores the
 * tab index in the arguments, and onAttach reads it back and builds the HomeAdapter. Item clicks
 * on the adapter either show a status message or ask HomeActivity to open the room. Room lists
 * arrive from outside through setNewData, possibly before the view exists; the list is then kept
 * and handed to the adapter in initRecyclerView. While the view exists, room-status and queue
 * messages are passed to the adapter to update items in place.
 */
package cn.ralvefen.CrazyCraneMachine.home.fragment;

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

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.home.adapter.HomeAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.intfc.HomeItem;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.txim.observer.TextMsgObserver;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class HomePageFragment extends BaseFragment {
    /**
     * Page size sent by getData.
     */
    public static final int PAGE_LIMIT = 100;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    Unbinder unbinder;

    /**
     * Tab position read from the arguments. getData sends mIndex + 1 as the first argument of
     * indexList, so index 0 sends 1.
     */
    private int mIndex;
    public HomeAdapter mHomeAdapter;
    /**
     * The latest list from setNewData. It may still be null when initRecyclerView passes it to the
     * adapter.
     */
    private List<IndexListBean.Data.ClassListData.DataBean> mDataBeans;
    /**
     * Registered in onCreateView and removed in onDestroyView, so it lives exactly as long as the
     * view.
     */
    private TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage timMessage, TextMsg textMsg) {
            onReceiveTextMsg(timMessage, textMsg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires arguments set through newInstance or setArgs before attach; otherwise
        // getArguments returns null here.
        mIndex = getArguments().getInt("index");

        // The adapter and its click listener are built at attach, before any view exists, so they
        // are ready when initRecyclerView attaches them.
        mHomeAdapter = new HomeAdapter(this, getContext());
        mHomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                IndexListBean.Data.ClassListData.DataBean dataBean = mHomeAdapter.getItem(position);
                if (dataBean != null) {
                    // Maintenance, adding and offline block entry with a message. Any other status
                    // enters the room as someone else's game.
                    if (dataBean.getStatus() == HomeItem.STATUS_MAINTENANCE) {
                        showOneToast(R.string.jiqi_weihu_zhong);
                    } else if (dataBean.getStatus() == HomeItem.STATUS_ADD) {
                        showOneToast(R.string.buhuozhong_wanqitajiqiba);
                    } else if (dataBean.getStatus() == HomeItem.STATUS_OFFLINE) {
                        showOneToast(getString(R.string.text41));
                    } else {
                        ((HomeActivity) getActivity()).goToRoom(dataBean.room_id, false);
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
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArgs(index);
        return fragment;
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
        // Two columns. The same normal_20dp spacing is used horizontally and vertically, spread by
        // the span count.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.normal_20dp);
        SpacesItemDecoration space_decoration = SpacesItemDecoration.newInstance(space, space, layoutManager.getSpanCount());
        mRecyclerView.addItemDecoration(space_decoration);

        // Passes in any list stored by setNewData before the view existed.
        mHomeAdapter.setNewData(mDataBeans);
        mRecyclerView.setAdapter(mHomeAdapter);

        //给RecyclerView绑定空视图
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mRecyclerView and mEmptyView; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        MessageEvent.getInstance().addObserver(mTextMsgObserver);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
        unbinder.unbind();
    }

    public void setNewData(List<IndexListBean.Data.ClassListData.DataBean> dataBeans) {
        mDataBeans = dataBeans;
        // mRecyclerView is set only while ButterKnife is bound. Before that the list is only
        // stored and initRecyclerView hands it over later.
        if (mRecyclerView != null) {
            mHomeAdapter.setNewData(mDataBeans);
        }
    }

    private void getData() {
        // Sends mIndex + 1 with a page size of PAGE_LIMIT (100).
        CommonProto.get().indexList(mIndex + 1, PAGE_LIMIT, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean indexListBean) {
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    private void onReceiveTextMsg(TIMMessage timMessage, TextMsg textMsg) {
        switch (textMsg.type) {
            // 房间状态变化时刷新列表项
            case TextMsg.TYPE_ROOM_STATUS:
            case TextMsg.TYPE_ROOM_QUEUE:
                // Status and queue changes both go to updateRoomStatus; other message types are
                // ignored.
                mHomeAdapter.updateRoomStatus(textMsg);
                break;
        }
    }
}
