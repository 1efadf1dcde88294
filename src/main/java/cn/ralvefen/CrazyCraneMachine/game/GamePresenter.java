/*
 * Runs one crane-machine room: it keeps the room state fetched from the server, decides whether
 * the local user may start a turn or only book one, and drives the game view, sound effects,
 * background music, live video items and a chat group. Room data arrives through loadRoomInfo,
 * fetchRoomInfo polling and group text messages handled in onReceiveTextMessage. Each update
 * recomputes the booked and can-start flags and refreshes the start button, player info and game
 * panel. A turn begins in requestStartGame, which configures and connects the command sender
 * before startPlaying marks the user as gaming, announces it and runs the countdown; a control
 * message from the group later ends the turn through stopGame. Most methods call mGameView, so
 * setGameView has to run before them, and onDestroy releases the sender, ping, group, players and
 * danmaku.
 */
package cn.ralvefen.CrazyCraneMachine.game;

import android.content.DialogInterface;
import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.bean.StartGameBean;
import cn.ralvefen.CrazyCraneMachine.game.cmdsender.CmdSender;
import cn.ralvefen.CrazyCraneMachine.game.cmdsender.TcpCmdSender;
import cn.ralvefen.CrazyCraneMachine.game.danmaku.DanmakuMgr;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.game.model.ChatMessage;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.game.model.GamePlayer;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchFailureDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchSuccessDialog;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.record.ScreenRecordManager;
import cn.ralvefen.CrazyCraneMachine.sound.BgmPlayer;
import cn.ralvefen.CrazyCraneMachine.sound.SoundPoolPlayer;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPlayItem;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPushItem;
import cn.ralvefen.CrazyCraneMachine.utils.NetPing;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.WordFilter;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rx.RxUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.liteavsdk.play.TXLivePlayListener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

public class GamePresenter implements GameContract.Presenter {
    /**
     * Public list of remote background-music addresses; the constructor in this class plays the
     * room's own bgmusic field rather than an entry from this list.
     */
    public static final String[] BGMS = new String[]{
            "http://bgm.example/14.%20%E9%8A%80%E3%81%AE%E6%84%8F%E5%BF%97%20-%20Falcom%20Sound%20Team%20jdk.mp3",
            "http://bgm.example/18.%20A%20Light%20Illuminating%20The%20Depths%20-%20Falcom%20Sound%20Team%20jdk.mp3",
            "http://bgm.example/Z3BROTHER%20-%20Tokyo%20Hot.mp3"
    };
    /**
     * Never reassigned in this class, so isRequestRecordOnStart always reports true.
     */
    private boolean mRequestRecordVideo = true;

    private GameContract.GameView mGameView;
    private final String mRoomId;
    private final String mMyId;
    private GameContract.ActivityView mActivityView;
    private GameContract.MessageBusiness mMessageBusiness;
    //房间数据
    private RoomInfoBean.Info mRoomInfo;
    private final SoundPoolPlayer mSoundPoolPlayer;
    private final BgmPlayer mBgmPlayer;
    private final UserHelper mUserHelper;
    /**
     * Set once a GRAB is confirmed by either send path; while true, sendControlCmd drops every
     * command, and only startPlaying clears it for the next turn.
     */
    private boolean mGrabPressed;
    /**
     * 当前游戏数据
     */
    private GamePlayer mGamePlayer;
    /**
     * Holds the running countdown subscription; startCountDown and stopCountDown both dispose it
     * first, so at most one ticker writes the countdown text.
     */
    private Disposable mCountDownDisposable;
    private DanmakuMgr mDanmakuMgr;
    /**
     * 标志位：当前我是否正在游戏
     */
    private boolean mIamGaming;

    //网速ping值
    private final NetPing mNetPing;

    //当前摄像头
    private int mCurrentCamera;


    //是否已经预约
    private boolean mIsBooked;
    //能否开始游戏
    private boolean mCanStart;
    //轮询Disposable
    private Disposable mRefreshVideoDisposable;
    private TXLivePlayListener<TXPlayItem> mVideoLivePlayListener;
    /**
     * Copied from the room info in loadRoomInfo and used by switchPush(true) when the local user's
     * turn starts.
     */
    private String mAudioPushUrl;
    /**
     * Carries control commands for the current turn; it is configured and connected in
     * requestStartGame and disconnected in stopGame and onDestroy.
     */
    private final CmdSender mCmdSender;

    /**
     * Creates the group messaging, preloads the sound effects, starts the room's music when the
     * user has it enabled, starts pinging, and begins with camera 1, no booking and no permission
     * to start.
     */
    public GamePresenter(RoomInfoBean.Info roomInfo, GameContract.ActivityView activityView) {
        mActivityView = activityView;
        mUserHelper = UserHelper.get();
        mRoomInfo = roomInfo;
        mRoomId = roomInfo.id;
        mMyId = mUserHelper.getId();
        mMessageBusiness = new MessageBusiness(mRoomId, this);
        mMessageBusiness.setGroupActionCallback(new MessageBusiness.BaseGroupActionCallback() {
            @Override
            public void beforeLeaveGroup() {
                // The leave notice goes to the group without being shown locally, matching the
                // enter notice sent after a successful join.
                TextMsg msg = TextMsg.newEnterLeaveRoomText(false, mMyId);
                sendTextMessage(msg, false);
            }

            @Override
            public void onJoinGroupSuccess() {
                LogPlus.e("加群成功,group=" + mRoomId);
                TextMsg msg = TextMsg.newEnterLeaveRoomText(true, mMyId);
                sendTextMessage(msg, false);
            }

            @Override
            public void onJoinGroupFailure() {
                // A failed group join is treated as fatal: the dialog's confirm button closes the
                // whole activity.
                mActivityView.showLeaveDialog(R.string.enter_room_failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mActivityView.getActivity().finish();
                    }
                }, null);
            }
        });
        //音乐相关
        mSoundPoolPlayer = new SoundPoolPlayer(1, 1);
        // Preloads the effects that are later passed by raw resource id to playSoundPool and stop.
        mSoundPoolPlayer.load(mActivityView.getActivity(), new int[]{
                R.raw.sound_button,
                R.raw.sound_count_down,
                R.raw.sound_failure,
                R.raw.sound_grab,
                R.raw.sound_ready_go,
                R.raw.sound_success
        });
        mBgmPlayer = new BgmPlayer(mActivityView.getActivity());
        if (mUserHelper.isBgmEnable()) {
            mBgmPlayer.play(mRoomInfo.bgmusic);
        }
        mIamGaming = false;
        // Each ping result is forwarded straight to the view's signal indicator, so the view must
        // already be set when the first result comes back.
        mNetPing = new NetPing("www.baidu.com");
        mNetPing.setPingListener(new NetPing.PingListener() {
            @Override
            public void onReturnPing(float signal) {
                mGameView.setNetSignal(signal);
            }
        });
        mNetPing.startPing();
        // Camera 1 sends directions unchanged; sendControlCmd remaps them only while camera 2 is
        // selected.
        mCurrentCamera = 1;
        mIsBooked = false;
        mCanStart = false;
        mCmdSender = new TcpCmdSender();
    }

    @Override
    public void setGameView(GameContract.GameView gameView) {
        mGameView = gameView;
        mGameView.setGamePresenter(this);
    }

    @Override
    public void configLiveItems(TXPlayItem playItem1, TXPlayItem playItem2, TXPlayItem playerItem, TXPushItem pusherItem) {
        // Only the two room camera streams are muted here; the player and pusher items get their
        // sound from switchPush and onCallStateChanged.
        playItem1.setMute(true);
        playItem2.setMute(true);
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public String getMyId() {
        return mMyId;
    }

    @Override
    public void loadRoomInfo() {
        mAudioPushUrl = mRoomInfo.audio_push;
        mGameView.setSpendCoin(mRoomInfo.spendcoin);
        mGameView.showSoundIcon(mUserHelper.isSoundEnable());
        //根据房间状态来判断我是否已经预约过
        LogPlus.w("my_wait_rownum=" + mRoomInfo.my_wait_rownum + ",all_wait_num=" + mRoomInfo.all_wait_num + ",front_wait_num=" + mRoomInfo.front_wait_num);
        mGamePlayer = GamePlayer.from(mRoomInfo.now_user, mRoomInfo.now_game);
        // The server queue position decides both flags. For example, my_wait_rownum 3 gives booked
        // true and start false. A value of 1 gives start true and booked false. A value of 0
        // allows a start only if the current player is me.
        mIsBooked = mRoomInfo.my_wait_rownum >= 2;
        mCanStart = mRoomInfo.my_wait_rownum == 1 || (mGamePlayer != null && mMyId.equals(mGamePlayer.id));
        updateStartButton();
        updateGamePanelStatus();
        updatePlayInfo();
        // Starts all three pulls with the current URLs; startRefreshVideos repeats these same
        // calls every second so changed URLs or dropped streams are picked up.
        mGameView.getPlayItem1().tryPlay(mRoomInfo.video1_pull);
        mGameView.getPlayItem2().tryPlay(mRoomInfo.video2_pull);
        mGameView.getPlayerItem().tryPlay(mRoomInfo.audio_pull);
    }


    @Override
    public RoomInfoBean.Info getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public void fetchRoomInfo(long repeat, long delayMillis, int intervalMillis) {
        // Emits repeat ticks, the first after delayMillis and the rest intervalMillis apart, and
        // requests room info on each. For example, (2, 100, 500) issues requests at about 100 ms
        // and 600 ms. Each response replaces mRoomInfo and reruns loadRoomInfo on the main thread.
        Observable.intervalRange(0, repeat, delayMillis, intervalMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<RoomInfoBean>>() {
                    @Override
                    public ObservableSource<RoomInfoBean> apply(@NonNull Long aLong) throws Exception {
                        return GameProto.get().rx_room_info(mRoomId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mGameView.<RoomInfoBean>bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean bean) {
                        LogPlus.e("加载房间信息");
                        mRoomInfo = bean.data;
                        loadRoomInfo();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                    }
                });
    }

    @Override
    public void fetchAudience() {
        CommonProto.get().game_audience(mRoomId, new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean bean) {
                mGameView.setAudience(bean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    @Override
    public void fetchMyInfo() {
        MineNetWorkHttp.get().getInfo(mMyId, new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                // The fresh profile is stored before the balance is shown; coin arrives as a
                // decimal string and is parsed with Long.parseLong.
                mUserHelper.saveUserInfo(bean);

                long coin = Long.parseLong(bean.data.coin);
                mGameView.setBalance(coin);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    @Override
    public boolean isBooked() {
        return mIsBooked;
    }

    @Override
    public boolean canPlay() {
        return mCanStart;
    }

    @Override
    public int getWaitingNum() {
        // Returns -1 when no room info is held; this value goes straight to setStartGameButton.
        if(mRoomInfo == null){
            return -1;
        }
        return mRoomInfo.front_wait_num;
    }

    @Override
    public void onClickStartPlay() {
        // The same button starts a turn when the queue allows it, and otherwise toggles the
        // booking.
        if (canPlay()) {
            tryStartPlay();
        } else {
            switchBook();
        }
    }

    @Override
    public void tryStartPlay() {
        playSoundPool(R.raw.sound_ready_go);
        // The media projection may be null, in which case the turn runs without screen recording.
        requestStartGame(mActivityView.getMediaProjection());
    }


    private void requestStartGame(@Nullable final MediaProjection mediaProjection) {
        // The waiting dialog is dismissed in doFinally, so it closes on both success and failure
        // as well as on disposal.
        mGameView.showWaitingDialog(R.string.try_game, false);
        GameProto.get().rx_room_game_start(mRoomId)
                .compose(RxUtil.<StartGameBean>rxIoMain())
                .compose(mGameView.<StartGameBean>bindUntilEvent(FragmentEvent.DETACH))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mGameView.dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<StartGameBean>() {
                    @Override
                    public void onSuccess(StartGameBean bean) {
                        // The sender is configured with the start response before it connects, so
                        // the connection uses this game's data.
                        mCmdSender.configFactors(bean.data);
                        mCmdSender.connect();

                        String gameId = bean.data.id;
                        LogPlus.e("开始游戏，game_id=" + gameId);
                        if (mediaProjection != null) {
                            ScreenRecordManager.getInstance().record(mRoomId, gameId, mediaProjection, false);
                        }
                        // Each turn gets a 30-second countdown.
                        startPlaying(gameId, 30);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        // On failure the panel is re-evaluated from the current flags, and the
                        // server message is shown as a toast.
                        updateGamePanelStatus();
                        mGameView.showOneToast(e.getMessage());
                    }
                });
    }

    /**
     * Resets the grab lock and pauses the music, then refreshes the balance and room info once
     * after 500 ms. mIamGaming and mGamePlayer are set before updateGamePanelStatus because that
     * method checks both. The player message is shown locally as well as sent to the group, then
     * the countdown and audio push start.
     */
    private void startPlaying(final String gameId, final int sec) {
        mGrabPressed = false;
        mBgmPlayer.pause();
        fetchMyInfo();
        fetchRoomInfo(1, 500, 500);
        final GamePlayer player = new GamePlayer(mMyId, gameId, mUserHelper.getNickname(), mUserHelper.getAvatar());
        mIamGaming = true;
        mGamePlayer = player;
        TextMsg msg = TextMsg.newPlayerText(player.id, player.gameId, player.name, player.avatar);
        sendTextMessage(msg, true);
        updateGamePanelStatus();
        startCountDown(sec);
        switchPush(true);
        LogPlus.e("开始游戏，游戏id=" + gameId + ",玩家=" + mGamePlayer);
    }

    /**
     * Cancels the ticker and leaves the text as given. After a grab it stays visible at 0, and
     * when the game ends it is hidden.
     */
    private void stopCountDown(boolean visible, int num) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
        mGameView.setCountDownText(visible, num);
    }

    private void startCountDown(final int second) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
        mGameView.setCountDownText(true, second);
        // Ticks from 0 each second on a new thread and maps tick t to second minus t. take(second
        // + 1) then yields second down to 0. For second 30 that is 31 values, from 30 to 0, over
        // about 30 seconds, after which the stream completes.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.newThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return second - aLong.intValue();
                    }
                })
                .take(second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mGameView.<Integer>bindUntilEvent(FragmentEvent.DETACH))
                .doFinally(new Action() {
                    // Runs on completion, on stopCountDown's dispose and on detach, so the
                    // countdown sound never outlives the countdown.
                    @Override
                    public void run() throws Exception {
                        mSoundPoolPlayer.stop(R.raw.sound_count_down);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer remaining) throws Exception {
                        // The countdown sound starts once, when 10 seconds remain.
                        if (remaining == 10) {
                            playSoundPool(R.raw.sound_count_down);
                        }
                        mGameView.setCountDownText(true, remaining);
                    }
                });
    }

    @Override
    public void switchBook() {
        mActivityView.showWaitingDialog(R.string.caozuozhong, false);
        GameProto.get().roomwait_edit(mRoomId, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                //发送预约消息
                TextMsg msg = TextMsg.newAppointGameText(mMyId, mRoomId);
                sendTextMessage(msg, true);
                mGameView.showOneToast(bean.msg);
                // The new booking state is inferred from the reply text. If it contains the cancel
                // string, the booking was removed; any other success message counts as booked.
                mIsBooked = !bean.msg.contains(ResUtil.getString(R.string.umeng_socialize_cancel_btn_str));
                updateStartButton();
                mActivityView.dismissWaitingDialog();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mGameView.showOneToast(e.getMessage());
                mActivityView.dismissWaitingDialog();
            }
        });
    }

    /**
     * Commands are dropped once a grab has been confirmed, and directions are remapped for the
     * selected camera. The command goes over the connected sender, or falls back to an HTTP call
     * while the sender reconnects.
     */
    @Override
    public void sendControlCmd(Cmd cmd, boolean showTips, boolean playSound) {
        //如果已经抓过了一把，就不能再次操作
        if (mGrabPressed) return;
        //根据当前选中的摄像头，改变指令发送
        switch (cmd) {
            case UP:
                // On camera 2 the four directions rotate: UP sends LEFT, DOWN sends RIGHT, LEFT
                // sends DOWN and RIGHT sends UP. Pressing UP with camera 2 selected therefore
                // sends LEFT. GRAB is never remapped.
                cmd = mCurrentCamera == 1 ? Cmd.UP : Cmd.LEFT;
                if (playSound) {
                    playSoundPool(R.raw.sound_button);
                }
                break;
            case DOWN:
                cmd = mCurrentCamera == 1 ? Cmd.DOWN : Cmd.RIGHT;
                if (playSound) {
                    playSoundPool(R.raw.sound_button);
                }
                break;
            case LEFT:
                cmd = mCurrentCamera == 1 ? Cmd.LEFT : Cmd.DOWN;
                if (playSound) {
                    playSoundPool(R.raw.sound_button);
                }
                break;
            case RIGHT:
                cmd = mCurrentCamera == 1 ? Cmd.RIGHT : Cmd.UP;
                if (playSound) {
                    playSoundPool(R.raw.sound_button);
                }
                break;
            case GRAB:
                if (playSound) {
                    playSoundPool(R.raw.sound_grab);
                }
                break;
            default:
                break;
        }
        // A GRAB confirmed over the sender locks further commands and freezes the countdown at a
        // visible 0.
        if (mCmdSender.isConnected()) {
            mCmdSender.sendCmd(cmd, new CmdSender.CmdListener() {
                @Override
                public void onSendSuccess(Cmd cmd) {
                    if (cmd == Cmd.GRAB) {
                        mGrabPressed = true;
                        stopCountDown(true, 0);
                    }
                }
            });
            return;
        }
        // The fallback asks the sender to reconnect, then posts the same command over HTTP; a
        // successful GRAB there sets the lock but leaves the countdown running.
        mCmdSender.checkConnect();
        final Cmd finalCmd = cmd;
        GameProto.get().room_game_cmd(mRoomId, cmd, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                LogPlus.e("操作=" + finalCmd.getCmd() + ",success");
                if (finalCmd == Cmd.GRAB) {
                    mGrabPressed = true;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // -1001 is swallowed, and -1003 is the only code with feedback, shown only when
                // showTips is set. onBackPress passes false, so that grab stays silent.
                switch (code) {
                    case -1001:
                        break;
                    case -1003:
                        if (showTips) {
                            mGameView.showOneToast(R.string.game_over_recover);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public int currentCameraIndex() {
        return mCurrentCamera;
    }

    @Override
    public void toSwitchCamera() {
        // Toggles between 1 and 2, shows the matching view, and resumes only the selected stream
        // while pausing the other.
        mCurrentCamera = mCurrentCamera == 1 ? 2 : 1;
        mGameView.setCameraVisible(mCurrentCamera);
        if (mCurrentCamera == 1) {
            mGameView.getPlayItem1().resumePlay();
            mGameView.getPlayItem2().pausePlay();
        } else {
            mGameView.getPlayItem2().resumePlay();
            mGameView.getPlayItem1().pausePlay();
        }
    }

    @Override
    public void onCallStateChanged(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                mGameView.getPlayerItem().setMute(false);
                mGameView.getPusherItem().resumePush();
                mBgmPlayer.resume();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                mGameView.getPlayerItem().setMute(true);
                mGameView.getPusherItem().pausePush();
                mBgmPlayer.pause();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                mGameView.getPlayerItem().setMute(true);
                mGameView.getPusherItem().pausePush();
                mBgmPlayer.pause();
                break;
        }
    }

    @Override
    public void sendChatMessage(String content) {
        // The text is passed through the word filter before it is sent and displayed locally.
        content = WordFilter.get().filtString(content);
        TextMsg msg = TextMsg.newChatText(mUserHelper.getId(), mUserHelper.getNickname(), content);
        sendTextMessage(msg, true);
    }

    @Override
    public boolean onBackPress() {
        final GamePlayer gamePlayer = mGamePlayer;
        if (mIamGaming && gamePlayer != null && mMyId.equals(gamePlayer.id)) {
            mActivityView.showLeaveDialog(R.string.leave_but_gaming, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //发送抓取指令
                    sendControlCmd(Cmd.GRAB, false, false);
                    //停止录屏
                    ScreenRecordManager.getInstance().stopRecord(mRoomId, gamePlayer.gameId, false);
                    dialog.dismiss();
                    mActivityView.getActivity().finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void playSoundPool(int res) {
        // The sound setting is read on every call, so a change takes effect at once.
        if (!mUserHelper.isSoundEnable()) return;
        mSoundPoolPlayer.play(mActivityView.getActivity(), res);
    }

    @Override
    public void setupDanmakuView(IDanmakuView danmakuView) {
        // The danmaku manager exists only after this call, which is why addResultDanmaku, onPause,
        // onResume and onDestroy all check it for null.
        mDanmakuMgr = new DanmakuMgr(mActivityView.getActivity());
        mDanmakuMgr.initConfig(2, R.dimen.normal_5dp, true);
        mDanmakuMgr.setDanmakuView(danmakuView);
    }

    @Nullable
    @Override
    public GamePlayer getCurrentPlayer() {
        return mGamePlayer;
    }

    @Override
    public boolean hasOtherPlayer(@Nullable GamePlayer player) {
        // True only for a non-null player whose id differs from mine.
        return player != null && !mMyId.equals(player.id);
    }

    private void updateStartButton() {
        mGameView.setStartGameButton(canPlay(), isBooked(), getWaitingNum());
    }

    private void updatePlayInfo() {
        mGameView.setPlayerInfo(mGamePlayer);
        // 根据是否是自己的游戏显示视频区域
        showPlayerVideoArea(mGamePlayer);
    }

    private void updateGamePanelStatus() {
        final GamePlayer gamePlayer = mGamePlayer;
        // Both checks are needed. mIamGaming stays true from startPlaying until a control message,
        // while mGamePlayer can be replaced by another user's TYPE_PLAYER message.
        if (mIamGaming && gamePlayer != null && mMyId.equals(gamePlayer.id)) {
            mGameView.switchGameStatus(true);
        } else {
            mGameView.switchGameStatus(false);
        }
    }

    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback actionCallback) {
        mMessageBusiness.setGroupActionCallback(actionCallback);
    }

    @Override
    public void joinGroup() {
        mMessageBusiness.joinGroup();
    }

    @Override
    public void quitGroup() {
        mMessageBusiness.quitGroup();
    }

    @Override
    public void onReceiveTextMessage(final TextMsg msg) {
        LogPlus.e("收到文本消息=" + msg);
        switch (msg.type) {
            case TextMsg.TYPE_CHAT:
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setName(msg.name);
                chatMessage.setMe(mMyId.equals(msg.user_id));
                chatMessage.setMessage(msg.message);
                mGameView.appendMessage(chatMessage);
                break;
            case TextMsg.TYPE_PLAYER:
                //游戏开始
                mGamePlayer = GamePlayer.from(msg);
                updatePlayInfo();
                updateGamePanelStatus();
                fetchRoomInfo(2, 100, 500);
                break;
            case TextMsg.TYPE_ENTER_ROOM:
            case TextMsg.TYPE_LEAVE_ROOM:
                //更新观众
                fetchAudience();
                break;
            case TextMsg.TYPE_APPOINT_GAME:
                //更新房间
                fetchRoomInfo(2, 100, 500);
                break;
            case TextMsg.TYPE_CONTROL:
                //停止游戏
                fetchRoomInfo(2, 100, 500);
                // A control message with user_id "0" only refreshes the room, while any other id
                // ends the current game for every client in the room.
                if (!"0".equals(msg.user_id)) {
                    //游戏结束
                    mIamGaming = false;
                    //结果弹幕
                    addResultDanmaku(msg);
                    //结束游戏
                    stopGame(msg);
                }
                break;
            case TextMsg.TYPE_MY_GAME:
                // Refreshes the room at once with no delay. When the message targets me in this
                // room, a 5-second dialog offers the turn: cancel releases it on the server, and
                // start calls tryStartPlay.
                fetchRoomInfo(2, 0, 500);
                //准备开始游戏
                if (mMyId.equals(msg.user_id) && mRoomId.equals(msg.room_id)) {
                    mActivityView.showCountDownDialog(5, new CountDownDialog.CountDownListener() {
                        @Override
                        public void onCancel(CountDownDialog dialog) {
                            //主动取消游戏
                            GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean bean) {
                                }

                                @Override
                                public void onFailed(int code, ErrorMsgException e) {
                                }
                            });
                        }

                        @Override
                        public void onStart(CountDownDialog dialog) {
                            tryStartPlay();
                        }
                    });
                }
                break;
        }
    }

    private void addResultDanmaku(TextMsg msg) {
        // Skipped when the message has no nickname or no danmaku view has been set up. success "0"
        // means a failed catch, and any other value counts as a catch.
        if (TextUtils.isEmpty(msg.getNickName()) || mDanmakuMgr == null) return;
        String text;
        if ("0".equals(msg.success)) {
            //失败
            text = ResUtil.getString(R.string.danmaku_failure, msg.getNickName());
        } else {
            //成功
            text = ResUtil.getString(R.string.danmaku_success, msg.getNickName());
        }
        mDanmakuMgr.addDanmaku(text, R.dimen.normal_28dp, true);
    }

    @Override
    public void sendTextMessage(TextMsg msg, boolean shouldDisplay) {
        mMessageBusiness.sendTextMessage(msg, shouldDisplay);
    }

    @Override
    public void onStart() {
        // Video retries run between onStart and onStop only.
        startRefreshVideos();
    }

    @Override
    public void onPause() {
        // Music and danmaku are paused with the screen and resumed in onResume.
        mBgmPlayer.pause();
        if (mDanmakuMgr != null) {
            mDanmakuMgr.pause();
        }
    }

    @Override
    public void onResume() {
        mBgmPlayer.resume();
        if (mDanmakuMgr != null) {
            mDanmakuMgr.resume();
        }
    }

    @Override
    public void onStop() {
        stopRefreshVideos();
    }

    @Override
    public void onDestroy() {
        // Closes the command link and pinging, tells the server the user left the room, then
        // releases messaging and both audio players.
        mCmdSender.disconnect();
        mNetPing.stopPing();
        GameProto.get().exit_room(mRoomId);
        mMessageBusiness.onDestroy();
        mBgmPlayer.release();
        mSoundPoolPlayer.release();
        if (mDanmakuMgr != null) {
            mDanmakuMgr.destroy();
            mDanmakuMgr = null;
        }
    }

    /**
     * Runs on every client when a game ends. It clears the current player and panel, hides the
     * countdown and stops recording after a 2-second delay using the message's room and game ids.
     * Only the player named by the message gets the balance refresh, result sound and dialog.
     * Every client stops pushing and resumes music.
     */
    private void stopGame(TextMsg msg) {
        mCmdSender.disconnect();
        mSoundPoolPlayer.stop(R.raw.sound_count_down);
        mGamePlayer = null;
        updatePlayInfo();
        stopCountDown(false, 0);
        updateGamePanelStatus();
        //延迟停止录屏
        ScreenRecordManager.getInstance().delayStopRecord(2000, msg.room_id, msg.game_id, false);
        if (mMyId.equals(msg.user_id)) {
            fetchMyInfo();
            if ("0".equals(msg.success)) {
                // 失败
                playSoundPool(R.raw.sound_failure);
                showFailureDialog();
            } else {
                // 成功
                playSoundPool(R.raw.sound_success);
                showSuccessDialog(msg.game_id);
            }
        }
        switchPush(false);
        mBgmPlayer.resume();
    }

    private void showFailureDialog() {
        // Play again restarts through tryStartPlay, and cancel releases the turn on the server,
        // ignoring both results.
        mActivityView.showFailedDialog(4, new CatchFailureDialog.FailureDialogListener() {
            @Override
            public void onClickPlayAgain(CatchFailureDialog dialog) {
                // 再来一把
                tryStartPlay();
            }

            @Override
            public void onClickCancel() {
                // 取消游戏
                GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                    }
                });
            }
        });
    }

    private void showSuccessDialog(String gameId) {
        // The gift name and icon come from the last room info fetched. The share link carries the
        // value from getTwoNumber as its code parameter.
        final RoomInfoBean.Info info = mRoomInfo;
        String gift_text = ResUtil.getString(R.string.zhuazhong_x_w, info.giftname);
        final String twoNumber = mUserHelper.getTwoNumber();
        mActivityView.showSuccessDialog(gift_text, info.gifticon, twoNumber, 4, new CatchSuccessDialog.SuccessDialogListener() {
            @Override
            public void onClickShare(CatchSuccessDialog dialog) {
                String url = "http://share.example/share/html/qr_code.html?code=" + twoNumber;
                mActivityView.showShareDialog(url);
            }

            @Override
            public void onClickPlayAgain(CatchSuccessDialog dialog) {
                tryStartPlay();
            }

            @Override
            public void onClickCancel() {
                GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                    }
                });
            }
        });
    }

    private void showPlayerVideoArea(GamePlayer gamePlayer) {
        if (gamePlayer == null) {
            mGameView.getPlayerItem().showRoot(false);
            mGameView.getPusherItem().showRoot(false);
        } else {
            boolean iam = mMyId.equals(gamePlayer.id);
            mGameView.getPlayerItem().showRoot(!iam);
            mGameView.getPusherItem().showRoot(iam);
        }
    }

    /**
     * 视频推流和播流处理
     */
    private void switchPush(boolean push) {
        // While pushing, the player stream is paused and muted. Stopping the push resumes it with
        // sound.
        if (push) {
            mGameView.getPusherItem().tryPush(mAudioPushUrl);
            //显示推流画面时，暂停播流
            mGameView.getPlayerItem().pausePlay();
            //推流时播流静音
            mGameView.getPlayerItem().setMute(true);
        } else {
            mGameView.getPusherItem().tryStopPush();
            mGameView.getPlayerItem().resumePlay();
            //播流区域需要音频
            mGameView.getPlayerItem().setMute(false);
        }
    }

    private void startRefreshVideos() {
        // Disposes any earlier ticker first, so repeated onStart calls do not stack. The first
        // retry comes after 2 seconds and then every second, always using the latest mRoomInfo
        // URLs. This subscription is not bound to the view lifecycle, so only stopRefreshVideos
        // ends it.
        stopRefreshVideos();
        Observable.interval(2000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // subscribe(Observer) returns nothing, so the disposable is captured here
                        // for stopRefreshVideos.
                        mRefreshVideoDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        mGameView.getPlayItem1().tryPlay(mRoomInfo.video1_pull);
                        mGameView.getPlayItem2().tryPlay(mRoomInfo.video2_pull);
                        mGameView.getPlayerItem().tryPlay(mRoomInfo.audio_pull);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void stopRefreshVideos() {
        if (mRefreshVideoDisposable != null && !mRefreshVideoDisposable.isDisposed()) {
            mRefreshVideoDisposable.dispose();
            mRefreshVideoDisposable = null;
        }
    }

    @Override
    public boolean isRequestRecordOnStart() {
        return mRequestRecordVideo;
    }
}
