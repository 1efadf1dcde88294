/*
 * Binds the views of a GameFragment's layout to its fields and wires its click handlers, then
 * undoes both on request. The constructor finds each view by id under the source view, casts it to
 * the field's type and stores it in the fragment. For eight buttons it also keeps its own
 * reference and installs a debounced listener that forwards to the fragment's onViewClicked.
 * unbind may run only once: it nulls every field it set, then uses its saved button references to
 * detach those listeners.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.widget.AudienceLayout;
import cn.ralvefen.CrazyCraneMachine.home.widget.longclick.DirectionView;
import cn.ralvefen.liteavsdk.widget.LiveVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * One instance serves one fragment view. It is created when that view exists and released through
 * unbind, and cannot be used again afterwards.
 */
public class GameFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment being filled in. unbind sets it to null, which is how a second unbind call is
	 * detected.
	 */
	private GameFragment target;

	/**
	 * Saved copies of the clickable views, kept apart from the fragment's fields. unbind can still
	 * reach them to remove listeners after it has nulled those fields.
	 */
	private View viewBtnSwitchCamera;
	private View viewBtnMessage;
	private View viewBtnStartGame;
	private View viewBtnDetails;
	private View viewBtnRecharge;
	private View viewBtnDetails1;
	private View viewBtnRecharge1;
	private View viewBtnGo;

	/**
	 * Every lookup is required. If an id is missing from source, or the view found is not of the
	 * expected class, the call throws with the field named in the message. A layout change that
	 * drops or retypes a view therefore fails here, not later as a null or cast error. source
	 * should be the root of the fragment's inflated layout.
	 */
	@UiThread
	public GameFragment_ViewBinding(final GameFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType does the lookup and the cast in one step. It is used for views
		// that only need a field and no listener.
		target.mVideoView2 =  Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'mVideoView2'", LiveVideoView.class);
		target.mVideoView1 =  Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mVideoView1'", LiveVideoView.class);
		target.mLayoutPlayerVideo =  Utils.findRequiredViewAsType(source, R.id.layout_player_video, "field 'mLayoutPlayerVideo'", ViewGroup.class);
		target.mPlayerVideoView =  Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'mPlayerVideoView'", LiveVideoView.class);
		target.mPusherVideoView =  Utils.findRequiredViewAsType(source, R.id.pusher_video_view, "field 'mPusherVideoView'", LiveVideoView.class);
		target.mLayoutPlayerInfo =  Utils.findRequiredViewAsType(source, R.id.layout_player_info, "field 'mLayoutPlayerInfo'", FrameLayout.class);
		target.mIvAvatar =  Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		target.mTvNickname =  Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
		target.mTvGameStatus =  Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'mTvGameStatus'", TextView.class);
		target.mIvSound =  Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
		target.mTvNotice =  Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
		target.mAudienceLayout =  Utils.findRequiredViewAsType(source, R.id.audience_layout, "field 'mAudienceLayout'", AudienceLayout.class);
		// A view that needs both a field and a click handler is looked up once with
		// findRequiredView and then cast separately. This lets the same View object be stored in
		// the fragment, saved locally and given the listener. The description names both the field
		// and the method, so an error message points at both.
		view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'onViewClicked'");
		target.mBtnSwitchCamera =  Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", ImageView.class);
		viewBtnSwitchCamera = view;
		// DebouncingOnClickListener ignores further clicks on any debounced view until the main
		// thread has handled the current one. A quick double tap on a button such as start game
		// therefore does not cause two calls.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All eight buttons forward the clicked view to the same onViewClicked, so telling
				// them apart is left to the fragment.
				target.onViewClicked(p0);
			}
		});
		target.mRvMessage =  Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
		target.mTvCountDown =  Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
		target.mLayoutCountDown =  Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
		target.mIvSignal =  Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
		target.mIvChatToggle =  Utils.findRequiredViewAsType(source, R.id.image, "field 'mIvChatToggle'", ImageView.class);
		target.mLlCost =  Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'mLlCost'", LinearLayout.class);
		target.mLayoutChatBar =  Utils.findRequiredViewAsType(source, R.id.frg_game_linear, "field 'mLayoutChatBar'", LinearLayout.class);
		target.mLayoutPlayingButtons =  Utils.findRequiredViewAsType(source, R.id.linear_aaaa, "field 'mLayoutPlayingButtons'", LinearLayout.class);
		target.mLayoutWaiting =  Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'mLayoutWaiting'", FrameLayout.class);
		target.mLayoutWaitingButtons =  Utils.findRequiredViewAsType(source, R.id.fragment_aaaa, "field 'mLayoutWaitingButtons'", FrameLayout.class);
		target.mLayoutBadSignal =  Utils.findRequiredViewAsType(source, R.id.layout_bad_signal, "field 'mLayoutBadSignal'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onViewClicked'");
		target.mBtnMessage =  Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", ImageView.class);
		viewBtnMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'mBtnStartGame' and method 'onViewClicked'");
		target.mBtnStartGame =  Utils.castView(view, R.id.btn_start_game, "field 'mBtnStartGame'", LinearLayout.class);
		viewBtnStartGame = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvStartGame =  Utils.findRequiredViewAsType(source, R.id.tv_start_game, "field 'mTvStartGame'", TextView.class);
		target.mTvWaitingNum =  Utils.findRequiredViewAsType(source, R.id.tv_waiting_num, "field 'mTvWaitingNum'", TextView.class);
		target.mTvPrice =  Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mTvBalance =  Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_details, "field 'mBtnDetails' and method 'onViewClicked'");
		target.mBtnDetails =  Utils.castView(view, R.id.btn_details, "field 'mBtnDetails'", ImageView.class);
		viewBtnDetails = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
		target.mBtnRecharge =  Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", ImageView.class);
		viewBtnRecharge = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_details1, "field 'mBtnDetails1' and method 'onViewClicked'");
		target.mBtnDetails1 =  Utils.castView(view, R.id.btn_details1, "field 'mBtnDetails1'", ImageView.class);
		viewBtnDetails1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'mBtnRecharge1' and method 'onViewClicked'");
		target.mBtnRecharge1 =  Utils.castView(view, R.id.btn_recharge1, "field 'mBtnRecharge1'", ImageView.class);
		viewBtnRecharge1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mLayoutPlaying =  Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'mLayoutPlaying'", FrameLayout.class);
		// The four direction controls get fields only. No click listener is set on them here,
		// unlike mBtnGo below.
		target.mBtnUp =  Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", DirectionView.class);
		target.mBtnDown =  Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", DirectionView.class);
		target.mBtnLeft =  Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", DirectionView.class);
		target.mBtnRight =  Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", DirectionView.class);
		view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
		target.mBtnGo =  Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", ImageView.class);
		viewBtnGo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mDanmakuView =  Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
	}

	/**
	 * CallSuper asks any subclass that overrides unbind to call this version too, so the fields
	 * and listeners handled here are still released.
	 */
	@CallSuper
	@Override
	public void unbind() {
		GameFragment target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so once unbinding starts the binding counts as spent.
		this.target = null;

		// Nulling the fields stops the fragment from holding views after its view hierarchy is
		// gone. Fragment code that reads them after this point gets null.
		target.mVideoView2 = null;
		target.mVideoView1 = null;
		target.mLayoutPlayerVideo = null;
		target.mPlayerVideoView = null;
		target.mPusherVideoView = null;
		target.mLayoutPlayerInfo = null;
		target.mIvAvatar = null;
		target.mTvNickname = null;
		target.mTvGameStatus = null;
		target.mIvSound = null;
		target.mTvNotice = null;
		target.mAudienceLayout = null;
		target.mBtnSwitchCamera = null;
		target.mRvMessage = null;
		target.mTvCountDown = null;
		target.mLayoutCountDown = null;
		target.mIvSignal = null;
		target.mIvChatToggle = null;
		target.mLlCost = null;
		target.mLayoutChatBar = null;
		target.mLayoutPlayingButtons = null;
		target.mLayoutWaiting = null;
		target.mLayoutWaitingButtons = null;
		target.mLayoutBadSignal = null;
		target.mBtnMessage = null;
		target.mBtnStartGame = null;
		target.mTvStartGame = null;
		target.mTvWaitingNum = null;
		target.mTvPrice = null;
		target.mTvBalance = null;
		target.mBtnDetails = null;
		target.mBtnRecharge = null;
		target.mBtnDetails1 = null;
		target.mBtnRecharge1 = null;
		target.mLayoutPlaying = null;
		target.mBtnUp = null;
		target.mBtnDown = null;
		target.mBtnLeft = null;
		target.mBtnRight = null;
		target.mBtnGo = null;
		target.mDanmakuView = null;

		// Removing each listener breaks the link from the view back to its anonymous listener,
		// which captures target. The saved reference is then nulled as well.
		viewBtnSwitchCamera.setOnClickListener(null);
		viewBtnSwitchCamera = null;
		viewBtnMessage.setOnClickListener(null);
		viewBtnMessage = null;
		viewBtnStartGame.setOnClickListener(null);
		viewBtnStartGame = null;
		viewBtnDetails.setOnClickListener(null);
		viewBtnDetails = null;
		viewBtnRecharge.setOnClickListener(null);
		viewBtnRecharge = null;
		viewBtnDetails1.setOnClickListener(null);
		viewBtnDetails1 = null;
		viewBtnRecharge1.setOnClickListener(null);
		viewBtnRecharge1 = null;
		viewBtnGo.setOnClickListener(null);
		viewBtnGo = null;
	}
}
