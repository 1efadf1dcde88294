/*
 * Defines the MVP contract for a crane-game room. The activity view supplies dialogs, screen
 * recording and sharing. The game fragment view shows balance, audience, chat, signal, countdown
 * and start-button state, and hands out the live stream items. The presenter drives room info,
 * play, camera switching, control commands and chat. The presenter and the fragment view each
 * receive a reference to the other, through setGameView and setGamePresenter. The presenter also
 * inherits lifecycle hooks and IM group join and quit from MessageBusiness.
 */
package cn.ralvefen.cranemachine.game;

import android.content.DialogInterface;
import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import cn.ralvefen.commonlibrary.ui.mvp.BaseActivityView;
import cn.ralvefen.commonlibrary.ui.mvp.BaseRxFragmentView;
import cn.ralvefen.cranemachine.base.share.ShareDialogAction;
import cn.ralvefen.cranemachine.game.bean.RoomInfoBean;
import cn.ralvefen.cranemachine.game.dialog.CountDownDialog;
import cn.ralvefen.cranemachine.game.dialog.InputMethodDialog;
import cn.ralvefen.cranemachine.game.model.Cmd;
import cn.ralvefen.cranemachine.game.model.GamePlayer;
import cn.ralvefen.cranemachine.game.model.intfc.MessageItem;
import cn.ralvefen.cranemachine.home.bean.AudienceListBean;
import cn.ralvefen.cranemachine.home.widget.CatchFailureDialog;
import cn.ralvefen.cranemachine.home.widget.CatchSuccessDialog;
import cn.ralvefen.cranemachine.home.widget.ThrowTipDialog;
import cn.ralvefen.cranemachine.record.callback.RequestRecordCallback;
import cn.ralvefen.cranemachine.txim.msgbean.TextMsg;
import cn.ralvefen.cranemachine.txlive.TXPlayItem;
import cn.ralvefen.cranemachine.txlive.TXPushItem;

import master.flame.danmaku.controller.IDanmakuView;

public interface GameContract {

    /**
     * Activity-level view that merges the dialog, recording and share actions, so one reference
     * reaches all three plus the base activity view.
     */
    interface ActivityView extends BaseActivityView, DialogAction, RecordAction, ShareDialogAction {

    }

    /**
     * Recording capability: requestRecord accepts a null callback, and getMediaProjection may
     * return null, so callers must check the result before using it.
     */
    interface RecordAction {
        /**
         * 请求录屏
         */
        void requestRecord(@Nullable RequestRecordCallback callback);

        /**
         * 是否能录屏
         */
        @Nullable
        MediaProjection getMediaProjection();
    }

    interface DialogAction {
        /**
         * 显示离开房间的提示dialog
         */
        void showLeaveDialog(@StringRes int messageRes, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable DialogInterface.OnClickListener negativeListener);

        /**
         * Overload of the leave prompt that takes ready text instead of a string resource id;
         * either listener may be null.
         */
        void showLeaveDialog(String message, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable DialogInterface.OnClickListener negativeListener);

        /**
         * 显示抓取失败的Dialog
         */
        void showFailedDialog(int delay, CatchFailureDialog.FailureDialogListener dialogListener);

        /**
         * Minutes and seconds arrive as already formatted strings, and the delay comes with a
         * listener in the same shape as the failure and throw dialogs.
         */
        void showSuccessDialog(String message, String minutes, String seconds,
                               int delay, CatchSuccessDialog.SuccessDialogListener dialogListener);

        /**
         * Same delay-plus-listener signature as showFailedDialog, so both dialogs can be driven
         * the same way.
         */
        void showThrowDialog(int delay, ThrowTipDialog.ThrowTipDialogListener dialogListener);

        /**
         * 显示倒计时Dialog
         */
        void showCountDownDialog(int seconds, CountDownDialog.CountDownListener listener);
    }

    /**
     * Fragment-side base view whose only extra duty is to accept the presenter; GameView builds on
     * it.
     */
    interface BaseFragmentViewView extends BaseRxFragmentView {
        void setGamePresenter(Presenter presenter);
    }

    interface GameView extends BaseFragmentViewView, LiveAction {

        /**
         * Redeclared with the same signature as in BaseFragmentViewView, so it adds no new
         * requirement.
         */
        @Override
        void setGamePresenter(Presenter presenter);

        /**
         * 设置金币信息
         */
        void setBalance(long balance);

        /**
         * 设置在线用户信息
         */
        void setAudience(AudienceListBean audienceListBean);

        /**
         * 设置直播中的消息
         */
        void appendMessage(MessageItem messageItem);

        /**
         * 设置网络信号
         */
        void setNetSignal(float signal);

        /**
         * 设置单次消耗的金币数
         */
        void setSpendCoin(int coin);

        /**
         * 切换游戏状态
         */
        void switchGameStatus(boolean isPlayStart);

        /**
         * 获取输入法的Dialog
         */
        InputMethodDialog getImeDialog();

        /**
         * 设置是否显示中间的摄像头icon
         */
        void setCameraVisible(int visibleValue);

        /**
         * 设置上机Dialog的信息
         */
        void setPlayerInfo(GamePlayer player);

        /**
         * 设置当前麦克风的图标值
         */
        void showSoundIcon(boolean isMute);

        /**
         * 设置开始游戏按钮的各种状态
         */
        void setStartGameButton(boolean isStart, boolean isEnabled, int textRes);

        /**
         * 设置倒计时的文本与是否显示
         */
        void setCountDownText(boolean isShow, int num);

    }

    /**
     * Exposes three player items and one pusher item, the same four kinds that
     * Presenter.configLiveItems receives.
     */
    interface LiveAction {
        TXPlayItem getPlayerItem();

        TXPushItem getPusherItem();

        TXPlayItem getPlayItem1();

        TXPlayItem getPlayItem2();
    }

    /**
     * The presenter is the single controller for the game screen; lifecycle forwarding and IM
     * group handling come from MessageBusiness.
     */
    interface Presenter extends MessageBusiness {

        /**
         * 一些相关信息
         */
        boolean isBooked();

        int getWaitingNum();

        String getRoomId();

        boolean isRequestRecordOnStart();

        /**
         * Takes the player to compare against the room's other players, rather than reading stored
         * state.
         */
        boolean hasOtherPlayer(GamePlayer player);

        /**
         * May return null, so callers must check before reading player fields.
         */
        @Nullable
        GamePlayer getCurrentPlayer();

        String getMyId();

        boolean canPlay();

        RoomInfoBean.Info getRoomInfo();

        /**
         * 设置Gamefragment
         */
        void setGameView(GameView gameView);

        /**
         * 设置直播的各个TxItem
         */
        void configLiveItems(TXPlayItem item0, TXPlayItem item1,
                             TXPlayItem item2, TXPushItem pushItem);

        /**
         * 设置弹幕
         */
        void setupDanmakuView(IDanmakuView danmakuSurfaceView);

        /**
         * 当前是使用前置还是后置摄像头进行直播的
         */
        int currentCameraIndex();

        /**
         * 获取房间信息
         */
        void loadRoomInfo();

        /**
         * 从TAB栏或Activity内部切换摄像头
         */
        void toSwitchCamera();

        /**
         * 点击开始游戏按钮
         */
        void onClickStartPlay();

        /**
         * 尝试开始游戏
         */
        void tryStartPlay();

        /**
         * 获取最新的麦上用户和房间信息
         */
        void fetchMyInfo();

        /**
         * 获取最新的观众信息
         */
        void fetchAudience();

        /**
         * 当前电话状态改变的回调
         */
        void onCallStateChanged(int state);

        /**
         * 按下返回按钮
         */
        boolean onBackPress();

        void switchBook();

        void playSoundPool(@RawRes int rawRes);

        /**
         * 发送特定指令的消息
         */
        void sendControlCmd(Cmd cmd, boolean isStartPlayVibration, boolean isAddToPlayer);

        /**
         * 拉取直播间信息
         */
        void fetchRoomInfo(long delayTime, long playDelay, int cmd);

        /**
         * Takes plain text, whereas sendTextMessage in MessageBusiness takes a built TextMsg and a
         * save flag.
         */
        void sendChatMessage(String text);
    }

    /**
     * Outcome hooks for IM group membership; beforeLeaveGroup is a separate step from the leave
     * success and failure results.
     */
    interface GroupActionCallback {
        void beforeLeaveGroup();

        void onJoinGroupSuccess();

        void onJoinGroupFailure();

        void onLeaveGroupSuccess();

        void onLeaveGroupFailure();
    }

    /**
     * Hooks named after the Android lifecycle stages so a host screen can forward its own
     * lifecycle to the presenter.
     */
    interface MessageBusiness {

        void onResume();

        void onPause();

        void onDestroy();

        /**
         * Registers the GroupActionCallback whose methods report the outcome of joinGroup and
         * quitGroup.
         */
        void setGroupActionCallback(GroupActionCallback callback);

        void joinGroup();

        void quitGroup();

        /**
         * 收到IM消息
         */
        void onReceiveTextMessage(TextMsg textMsg);

        /**
         * 发送消息
         */
        void sendTextMessage(TextMsg textMsg, boolean save);

        void onStart();

        void onStop();
    }
}
