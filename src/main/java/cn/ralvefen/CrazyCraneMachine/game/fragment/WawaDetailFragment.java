/*
 * Shows the prize details of a room: its coin price in a text view and its images in a vertical
 * list. The room's info object is passed as a serializable argument under "room". onViewCreated
 * sets up the list and adapter, then reads that object back and copies it into the views.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.game.adapter.WawaDetailAdapter;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;

public class WawaDetailFragment extends BaseFragment {
	@BindView(R.id.tv_price)
	TextView mTvPrice;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	Unbinder unbinder;
	private WawaDetailAdapter mAdapter;

	public static WawaDetailFragment newInstance(RoomInfoBean.Info info) {
		WawaDetailFragment fragment = new WawaDetailFragment();
		Bundle bundle = new Bundle();
		// The "room" key must match the one read back in onViewCreated.
		bundle.putSerializable("room", info);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wawa_detail;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run before loadRoomInfo, which writes into mAdapter.
		initRecyclerView();

		RoomInfoBean.Info info = (RoomInfoBean.Info) getArguments().getSerializable("room");
		loadRoomInfo(info);
	}

	private void initRecyclerView() {
		ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mAdapter = new WawaDetailAdapter(this);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void loadRoomInfo(RoomInfoBean.Info info) {
		// Nothing is filled in once the fragment no longer has an activity.
		if (getActivity() == null) {
			return;
		}

		mAdapter.setNewData(info.img);
		// String.valueOf turns the price number into text, so 20 becomes "20". An int passed to
		// setText directly would be taken as a resource id.
		mTvPrice.setText(String.valueOf(info.needcoin));
	}
}
