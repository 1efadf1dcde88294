/*
 * Shows a room's recent successful catches in a vertical list and plays a catch's video when its
 * play action is tapped. The room id travels in the fragment arguments and is read back in
 * onCreate. Once the view exists, that id is used to fetch the history in the background. The
 * result is handed to the adapter on the main thread, and a failure shows its message as a toast.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.game.GameProto;
import cn.ralvefen.CrazyCraneMachine.game.adapter.RecentCatchAdapter;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomHistoryBean;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 说明：查看房间最近抓中记录的界面
 */
public class RecentCatchFragment extends BaseFragment {

	@BindView(R.id.rv_caught)
	RecyclerView mRvCaught;
	private RecentCatchAdapter<RoomHistoryBean.DataBean> mAdapter;
	private String mRoomId;

	/**
	 * The "room_id" key must match the one read back in onCreate.
	 */
	public static Bundle makeArguments(String roomId) {
		Bundle bundle = new Bundle();
		bundle.putString("room_id", roomId);
		return bundle;
	}

	/**
	 * Preferred way to create the fragment, so that onCreate always finds the room id in its
	 * arguments.
	 */
	public static RecentCatchFragment newInstance(String roomId) {
		RecentCatchFragment fragment = new RecentCatchFragment();
		fragment.setArguments(makeArguments(roomId));
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the arguments were set through newInstance or makeArguments. Without them there
		// is no bundle to read the id from.
		mRoomId = getArguments().getString("room_id");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recent_catch;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter must exist before loading starts, because the success callback writes into
		// it.
		initRecyclerView();
		loadHistory();
	}

	private void initRecyclerView() {
		ViewCompat.setNestedScrollingEnabled(mRvCaught, true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mAdapter = new RecentCatchAdapter<>(this);
		mAdapter.setOnClickItemShareListener(new RecentCatchAdapter.OnClickItemShareListener<RoomHistoryBean.DataBean>() {
			@Override
			public void onClickItemShare(RoomHistoryBean.DataBean data, int position) {
			}

			@Override
			public void onClickItemPlay(RoomHistoryBean.DataBean data, int position) {
				// Opens the video player on the URL of the tapped catch's recorded video.
				startActivity(PlayVodActivity.newIntent(getActivity(), data.getVideoUrl()));
			}
		});
		mRvCaught.setLayoutManager(layoutManager);
		mRvCaught.setAdapter(mAdapter);
	}

	private void loadHistory() {
		// The request runs on the io scheduler and is disposed when the fragment detaches, so a
		// response arriving later is dropped. Results are switched to the main thread because they
		// touch the adapter and show toasts.
		GameProto.get().rxRoomHistory(mRoomId)
				.subscribeOn(Schedulers.io())
				.compose(this.<RoomHistoryBean>bindUntilEvent(FragmentEvent.DETACH))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SuccessFailureAction<RoomHistoryBean>() {
					@Override
					public void onSuccess(RoomHistoryBean entity) {
						mAdapter.setNewData(entity.data);
					}

					@Override
					public void onFailure(ErrorMsgException e) {
						// Failures arrive as ErrorMsgException, and their message is shown to the
						// user unchanged.
						showToast(e.getMessage());
					}
				});
	}

}
