/*
 * Drives the screen of a remote crane-game room. The user steers with direction buttons and a grab
 * button, watches two camera streams, and chats. The fragment is a passive GameContract.GameView:
 * clicks, direction presses and lifecycle events go to the presenter, and the presenter calls the
 * view methods to update the price, balance, queue button, countdown, signal, player info and
 * messages. setGamePresenter must be called before the view is created, because onViewCreated
 * reads room info from the presenter. initViews then builds the live play and push items, hands
 * them to the presenter, and ties their pause, resume and destroy calls to the fragment lifecycle.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.CrazyCraneMachine.Infomation;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.game.GameContract;
import cn.ralvefen.CrazyCraneMachine.game.activity.WawaDetailActivity;
import cn.ralvefen.CrazyCraneMachine.game.adapter.MessageAdapter;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.danmaku.DanmakuMgr;
import cn.ralvefen.CrazyCraneMachine.game.dialog.InputMethodDialog;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.game.model.GamePlayer;
import cn.ralvefen.CrazyCraneMachine.game.model.intfc.MessageItem;
import cn.ralvefen.CrazyCraneMachine.home.activity.UserInformationActivity;
import cn.ralvefen.CrazyCraneMachine.home.activity.UserListActivity;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.CrazyCraneMachine.home.widget.AudienceLayout;
import cn.ralvefen.CrazyCraneMachine.home.widget.longclick.DirectionView;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyCoinsActivity;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPlayItem;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPlayerItem;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPushItem;
import cn.ralvefen.CrazyCraneMachine.utils.helper.ImeTagHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.NoScrollLinearLayoutManager;
import cn.ralvefen.liteavsdk.widget.LiveVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GameFragment extends BaseFragment implements GameContract.GameView {
    @BindView(R.id.btn_left)
    DirectionView mBtnLeft;
    @BindView(R.id.btn_right)
    DirectionView mBtnRight;
    @BindView(R.id.btn_up)
    DirectionView mBtnUp;
    @BindView(R.id.btn_down)
    DirectionView mBtnDown;
    @BindView(R.id.btn_start_game)
    LinearLayout mBtnStartGame;
    @BindView(R.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_game_status)
    TextView mTvGameStatus;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_waiting_num)
    TextView mTvWaitingNum;
    @BindView(R.id.ll_cost)
    LinearLayout mLlCost;
    @BindView(R.id.layout_waiting)
    FrameLayout mLayoutWaiting;
    @BindView(R.id.layout_playing)
    FrameLayout mLayoutPlaying;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.layout_count_down)
    LinearLayout mLayoutCountDown;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    @BindView(R.id.layout_bad_signal)
    LinearLayout mLayoutBadSignal;
    @BindView(R.id.video_view1)
    LiveVideoView mVideoView1;
    @BindView(R.id.video_view2)
    LiveVideoView mVideoView2;
    @BindView(R.id.layout_player_info)
    FrameLayout mLayoutPlayerInfo;
    @BindView(R.id.btn_switch_camera)
    ImageView mBtnSwitchCamera;
    @BindView(R.id.btn_go)
    ImageView mBtnGo;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.btn_recharge)
    ImageView mBtnRecharge;
    @BindView(R.id.btn_message)
    ImageView mBtnMessage;
    @BindView(R.id.pusher_video_view)
    LiveVideoView mPusherVideoView;
    @BindView(R.id.layout_player_video)
    ViewGroup mLayoutPlayerVideo;
    @BindView(R.id.player_video_view)
    LiveVideoView mPlayerVideoView;
    @BindView(R.id.audience_layout)
    AudienceLayout mAudienceLayout;
    @BindView(R.id.btn_details)
    ImageView mBtnDetails;

    @BindView(R.id.btn_details1)
    ImageView mBtnDetails1;
    @BindView(R.id.frg_game_linear)
    LinearLayout mLayoutChatBar;
    @BindView(R.id.fragment_aaaa)
    FrameLayout mLayoutWaitingButtons;
    @BindView(R.id.linear_aaaa)
    LinearLayout mLayoutPlayingButtons;
    @BindView(R.id.btn_recharge1)
    ImageView mBtnRecharge1;
    @BindView(R.id.tv_start_game)
    TextView mTvStartGame;
    @BindView(R.id.image)
    ImageView mIvChatToggle;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Set through setGamePresenter; every lifecycle step and click handler dereferences it, so it
     * has to be set before onViewCreated runs.
     */
    protected GameContract.Presenter mGamePresenter;
    private InputMethodDialog mImeDialog;
    protected AudienceLayout.AudienceAdapter<AudienceListBean.DataBean> mAudienceAdapter;
    /**
     * Read once from the presenter in onViewCreated; only its is_to_chat flag is used here.
     */
    private RoomInfoBean.Info mInfo;
    /**
     * Chat list toggle state: 0 means the message list is shown, 1 means it is hidden. Only the
     * chat toggle's click listener changes it.
     */
    private int mChatListState = 0;


    /**
     * Play items for the two camera views, created with indices 1 and 2; setCameraVisible shows
     * one of their views at a time, but both are paused, resumed and destroyed together.
     */
    private TXPlayItem mPlayItem1;
    private TXPlayItem mPlayItem2;

    /**
     * Created as a TXPlayerItem on the player video view with index 0; it is typed as TXPlayItem
     * so it shares the pause, resume and destroy calls of the camera items.
     */
    private  TXPlayItem mPlayerItem;
    /**
     * Created on the pusher video view; Infomation.ONLY_PUSH_AUDIO sets both its constructor flag
     * and whether the player video layout is shown.
     */
    private TXPushItem mPusherItem;

    private MessageAdapter<MessageItem> mMessageAdapter;
    private DanmakuMgr mDanmakuMgr;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The toggle starts with the close icon, matching state 0, where the message list is
        // visible.
        mIvChatToggle.setBackgroundResource(R.drawable.liaotian_close);

        mIvChatToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 hides the list with INVISIBLE, so it keeps its space, and switches to
                // the show icon; state 1 reverses both. Only 0 and 1 are ever assigned, so each
                // click flips between them.
                if (mChatListState == 0) {
                    mRvMessage.setVisibility(View.INVISIBLE);
                    mIvChatToggle.setBackgroundResource(R.drawable.liaotian_show);
                    mChatListState = 1;
                } else if (mChatListState == 1) {
                    mRvMessage.setVisibility(View.VISIBLE);
                    mIvChatToggle.setBackgroundResource(R.drawable.liaotian_close);
                    mChatListState = 0;
                }
            }
        });

        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the presenter to be set already; a null presenter fails here before any view is
        // initialised.
        mInfo = mGamePresenter.getRoomInfo();

        Log.e("TAG", "is_to_chat:" + mInfo.is_to_chat);

        // 1 shows the chat bar and 2 hides it while keeping its space; any other value leaves the
        // visibility the layout declares.
        if (mInfo.is_to_chat == 1) {
            mLayoutChatBar.setVisibility(View.VISIBLE);
        } else if (mInfo.is_to_chat == 2) {
            mLayoutChatBar.setVisibility(View.INVISIBLE);
        }


        // initViews creates the play and push items that onResume, onPause and onDestroy use;
        // onViewCreated runs before those callbacks, so the items exist by then.
        initViews();
        initAudienceLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_video;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen opened here, such as recharge or
        // details, fetches room, audience and user info again.
        mGamePresenter.loadRoomInfo();
        mGamePresenter.fetchAudience();
        mGamePresenter.fetchMyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes all three players before notifying the presenter; onPause does the same in the
        // reverse direction.
        mPlayItem1.resumePlay();
        mPlayItem2.resumePlay();
        mPlayerItem.resumePlay();
        mGamePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mPlayItem1.pausePlay();
        mPlayItem2.pausePlay();
        mPlayerItem.pausePlay();
        mGamePresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        LogPlus.e("销毁View");
        super.onDestroyView();
        // Unbinding happens after the superclass teardown; the bound views must not be touched
        // once this returns.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogPlus.e("销毁Fragment");
        // Players and the pusher are released in onDestroy, which comes after onDestroyView has
        // already unbound the views.
        mPlayItem1.destroyPlay();
        mPlayItem2.destroyPlay();
        mPlayerItem.destroyPlay();
        mPusherItem.destroyPush();
        super.onDestroy();
    }

    private void initViews() {
        initMessageList();

       // One listener serves all four direction buttons and tells them apart by view id. A press
       // or repeat pulse sends the matching direction with both flags true. A release sends STOP
       // with the second flag false.
       final DirectionView.OnDirectClickListener directListener = new DirectionView.OnDirectClickListener() {

            @Override
            public void onDirectActionDownOrPulse(DirectionView directionView) {
                switch (directionView.getId()) {
                    case R.id.btn_left:
                        mGamePresenter.sendControlCmd(Cmd.LEFT, true, true);
                        break;
                    case R.id.btn_right:
                        mGamePresenter.sendControlCmd(Cmd.RIGHT, true, true);
                        break;
                    case R.id.btn_up:
                        mGamePresenter.sendControlCmd(Cmd.UP, true, true);
                        break;
                    case R.id.btn_down:
                        mGamePresenter.sendControlCmd(Cmd.DOWN, true, true);
                        break;
                    default:
                }
            }

            @Override
            public void onDirectActionUp(DirectionView directionView) {
                switch (directionView.getId()) {
                    case R.id.btn_left:
                        // Every button maps to the same STOP, so releasing any direction sends an
                        // identical command.
                        mGamePresenter.sendControlCmd(Cmd.STOP, true, false);
                        break;
                    case R.id.btn_right:
                        mGamePresenter.sendControlCmd(Cmd.STOP, true, false);
                        break;
                    case R.id.btn_up:
                        mGamePresenter.sendControlCmd(Cmd.STOP, true, false);
                        break;
                    case R.id.btn_down:
                        mGamePresenter.sendControlCmd(Cmd.STOP, true, false);
                        break;
                    default:
                }
            }
        };
        mBtnLeft.setOnDirectClickListener(directListener);
        mBtnRight.setOnDirectClickListener(directListener);
        mBtnUp.setOnDirectClickListener(directListener);
        mBtnDown.setOnDirectClickListener(directListener);

        // A new dialog is built on each view creation, preloaded with the tags from ImeTagHelper;
        // text sent from it goes to the presenter as a chat message, and getImeDialog exposes the
        // same instance.
        mImeDialog = new InputMethodDialog(getActivity());
        mImeDialog.setTags(ImeTagHelper.get().getTags());
        mImeDialog.setOnTextSendListener(new InputMethodDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mGamePresenter.sendChatMessage(msg);
            }
        });


        // Danmaku setup is delegated to the presenter; the fragment never feeds the view itself.
        mGamePresenter.setupDanmakuView(mDanmakuView);

         // Indices 1 and 2 line up with setCameraVisible, which tests for index 1 to choose
         // between the two camera views.
         mPlayItem1 = new TXPlayItem(mVideoView1, 1);
         mPlayItem2 = new TXPlayItem(mVideoView2, 2);
        mPlayerItem=new TXPlayerItem(mPlayerVideoView,0);
         mPusherItem = new TXPushItem(mPusherVideoView, Infomation.ONLY_PUSH_AUDIO);

        // With audio-only pushing, the whole player video layout is removed with GONE.
        mLayoutPlayerVideo.setVisibility(Infomation.ONLY_PUSH_AUDIO ? View.GONE : View.VISIBLE);
        // Called only after all four items exist; the getters at the end of the class return these
        // same instances.
        mGamePresenter.configLiveItems(mPlayItem1, mPlayItem2,mPlayerItem,mPusherItem);

        //init state
        setNetSignalLevel(3);
        setBalance(0);
        setCountDownText(false, 0);
        setCameraVisible(mGamePresenter.currentCameraIndex());
        setStartGameButton(mGamePresenter.canPlay(), mGamePresenter.isBooked(), mGamePresenter.getWaitingNum());
    }

    private void initMessageList() {
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(getActivity());

        // The adapter receives the RecyclerView itself as well as being set on it below.
        mMessageAdapter = new MessageAdapter<>(mRvMessage);

        mRvMessage.setLayoutManager(linearLayoutManager);

        mRvMessage.setAdapter(mMessageAdapter);
    }

    private void initAudienceLayout() {
        mAudienceAdapter = new AudienceLayout.AudienceAdapter<>();

        mAudienceLayout.setAudienceAdapter(mAudienceAdapter);
        mAudienceLayout.setOnClickAudienceListener(new AudienceLayout.OnClickAudienceListener() {
            @Override
            public void onClickAudience(AudienceLayout layout, int position) {
                // position indexes the audience adapter, and the viewer's user_id opens their
                // profile; the "more" callback opens the full viewer list for this room's id.
                AudienceListBean.DataBean item = mAudienceAdapter.getItem(position);

                startActivity(UserInformationActivity.newIntent(getActivity(), item.user_id));
            }

            @Override
            public void onClickMoreAudience(AudienceLayout layout) {
                startActivity(UserListActivity.newIntent(getActivity(), mGamePresenter.getRoomId()));
            }
        });
    }

    /**
     * Each pair of ids (btn_recharge/btn_recharge1 and btn_details/btn_details1) is two separate
     * views that perform the same action.
     */
    @OnClick({R.id.btn_details, R.id.btn_go, R.id.btn_details1, R.id.btn_message, R.id.btn_start_game, R.id.btn_recharge, R.id.btn_recharge1, R.id.btn_switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_camera:
                //切换镜头
                mGamePresenter.toSwitchCamera();
                break;
            case R.id.btn_start_game:
                mGamePresenter.onClickStartPlay();
                break;
            case R.id.btn_message:
                mImeDialog.show();
                break;
            case R.id.btn_go:
                // GRAB is sent once per click with both flags true; unlike the direction buttons,
                // there is no release that follows it with STOP.
                mGamePresenter.sendControlCmd(Cmd.GRAB, true, true);
                break;
            case R.id.btn_recharge:
                startActivity(MyCoinsActivity.class);
                break;
            case R.id.btn_recharge1:
                startActivity(MyCoinsActivity.class);
                break;
            case R.id.btn_details:
                // Room info is read from the presenter at click time rather than from mInfo, so
                // the detail screen gets the presenter's current object.
                startActivity(WawaDetailActivity.newIntent(getActivity(), mGamePresenter.getRoomInfo()));
                break;
            case R.id.btn_details1:
                startActivity(WawaDetailActivity.newIntent(getActivity(), mGamePresenter.getRoomInfo()));
                break;
            default:
        }
    }

    // <editor-fold defaultstate="collapsed" desc="View层接口方法">
    @Override
    public void setGamePresenter(GameContract.Presenter presenter) {
        // Must be called before onViewCreated, which reads room info through this presenter.
        mGamePresenter = presenter;
    }

    @Override
    public InputMethodDialog getImeDialog() {
        return mImeDialog;
    }

    @Override
    public void setAudience(AudienceListBean bean) {
        // Passes the total alongside the list, so the layout can receive a count that differs from
        // the number of items in data.
        mAudienceAdapter.setNewData(bean.data, bean.total);
    }

    @Override
    public void setPlayerInfo(GamePlayer player) {
        // A null player hides the whole info block; otherwise the name and a circle-cropped avatar
        // are set before the block is shown.
        if (player != null) {
            mTvNickname.setText(player.name);
            GlideUtil.loadCircleImg(getActivity(), player.avatar, mIvAvatar);

            mLayoutPlayerInfo.setVisibility(View.VISIBLE);
        } else {
            mLayoutPlayerInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartGameButton(boolean canPlay, boolean isBooked, int waitingNum) {
        // canPlay takes precedence over isBooked. A booked user keeps an enabled button that shows
        // the cancel text and the number of people ahead. Otherwise the button is grey and blank,
        // and a click books a turn.
        if (canPlay) {
            mBtnStartGame.setEnabled(true);
            mBtnStartGame.setBackgroundResource(R.drawable.selector_btn_start);
            mTvStartGame.setText(R.string.start_fuck_baby);
            mTvWaitingNum.setVisibility(View.GONE);
        } else if (isBooked) {
            mBtnStartGame.setEnabled(true);
            mBtnStartGame.setBackgroundResource(R.drawable.selector_btn_start);
            mTvStartGame.setText(R.string.quxiao_yuyue_zhuawawa);
            // The waiting count is formatted into front_x_man; for example, waitingNum 3 fills
            // that string's placeholder with 3.
            mTvWaitingNum.setText(getString(R.string.front_x_man, waitingNum));
            mTvWaitingNum.setVisibility(View.VISIBLE);
        } else {
            // The button stays enabled even in the grey state, so every click still reaches
            // presenter.onClickStartPlay.
            mBtnStartGame.setEnabled(true);
            mBtnStartGame.setBackgroundResource(R.drawable.selector_btngray_start);
            mTvStartGame.setText("");
            mTvWaitingNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void switchGameStatus(boolean isPlaying) {
        // When playing, the cost and waiting layouts are hidden and the playing layout and playing
        // buttons are shown. Both details buttons become INVISIBLE, keeping their space. When not
        // playing, each of these is reversed.
        mLlCost.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        mLayoutWaiting.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        mLayoutPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        mBtnDetails.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        if (isPlaying) {
            mLayoutWaitingButtons.setVisibility(View.GONE);
            mLayoutPlayingButtons.setVisibility(View.VISIBLE);
            mBtnDetails1.setVisibility(View.INVISIBLE);
        } else {
            mLayoutWaitingButtons.setVisibility(View.VISIBLE);
            mLayoutPlayingButtons.setVisibility(View.GONE);
            mBtnDetails1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSpendCoin(int coin) {
        mTvPrice.setText(getString(R.string.x_coin_per, coin));
    }

    @Override
    public void setBalance(long balance) {
        String balanceStr;

        // Values up to 9999, including negatives, go through the x_coin format. For example, 9999
        // is formatted normally, while 10000 becomes the literal "9999+".
        if (balance <= 9999) {
            balanceStr = getString(R.string.x_coin, balance);
        } else {
            balanceStr = "9999+";
        }

        mTvBalance.setText(balanceStr);
    }

    @Override
    public void setCameraVisible(int cameraIndex) {
        // Index 1 shows view 1 and hides view 2; any other value (0, 2, …) shows view 2. Exactly
        // one camera view is visible.
        mVideoView1.setVisibility(cameraIndex == 1 ? View.VISIBLE : View.GONE);
        mVideoView2.setVisibility(cameraIndex == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCountDownText(boolean visible, int second) {
        mLayoutCountDown.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The signal icon is shown only while the countdown is shown. The text is updated only
        // when visible, so hiding keeps the old number until the next visible call.
        mIvSignal.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            mTvCountDown.setText(String.valueOf(second));
        }
    }

    @Override
    public void appendMessage(MessageItem message) {
        mMessageAdapter.addData(message);
    }

    @Override
    public void setNetSignal(float signal) {
        // Traced: 0, negatives and 150 all give level 1; 80 gives level 2; 50 and 30 give level 3,
        // since level 2 needs strictly more than 50. Higher values up to 100 therefore map to a
        // worse level.
        if (signal > 100 || signal <= 0) {
            setNetSignalLevel(1);
        } else if (signal > 50) {
            setNetSignalLevel(2);
        } else {
            setNetSignalLevel(3);
        }
    }

    @Override
    public void showSoundIcon(boolean visible) {
        mIvSound.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 1: bad, 2: so-so, 3: good; other values are ignored.
     */
    public void setNetSignalLevel(int signalLevel) {
        // Only level 1 shows the bad-signal banner; levels 2 and 3 hide it. Whether the icon
        // itself is visible is decided by setCountDownText, not here.
        switch (signalLevel) {
            case 1:
                mIvSignal.setImageResource(R.mipmap.ic_signal_bad);
                mLayoutBadSignal.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvSignal.setImageResource(R.mipmap.ic_signal_soso);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
            case 3:
                mIvSignal.setImageResource(R.mipmap.ic_signal_good);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public TXPlayItem getPlayItem1() {
        // Returns the item built in initViews; before onViewCreated these getters return null.
        return mPlayItem1;
    }

    @Override
    public TXPlayItem getPlayItem2() {
        return mPlayItem2;
    }

    @Override
    public TXPushItem getPusherItem() {
        return mPusherItem;
    }

    @Override
    public TXPlayItem  getPlayerItem(){
        return mPlayerItem;
    }

    // </editor-fold>

}
