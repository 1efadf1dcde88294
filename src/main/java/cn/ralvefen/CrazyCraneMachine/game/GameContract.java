/*
 * Declares the MVP contract of the game room. A Presenter drives play, chat and room data, a
 * fragment GameView shows what it sets, and an ActivityView shows dialogs, records the screen and
 * shares. Presenter extends MessageBusiness, so the same object also joins the chat group and
 * takes the lifecycle calls. The view gets its presenter through setGamePresenter, and the
 * presenter gets the view through setGameView.
 */
package cn.ralvefen.CrazyCraneMachine.game;

import android.content.DialogInterface;
import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import cn.ralvefen.CrazyCraneMachine.base.share.ShareDialogAction;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.game.dialog.InputMethodDialog;
import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.game.model.GamePlayer;
import cn.ralvefen.CrazyCraneMachine.game.model.intfc.MessageItem;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchFailureDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchSuccessDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.ThrowTipDialog;
import cn.ralvefen.CrazyCraneMachine.record.callback.RequestRecordCallback;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPlayItem;
import cn.ralvefen.CrazyCraneMachine.txlive.TXPushItem;
import cn.ralvefen.commonlibrary.ui.mvp.BaseActivityView;
import cn.ralvefen.commonlibrary.ui.mvp.BaseRxFragmentView;

import master.flame.danmaku.controller.IDanmakuView;

public interface GameContract {

    /**
     * Reports join and leave results for the chat group. MessageBusiness calls beforeLeaveGroup
     * just before it sends the quit request, and calls each other method once, when the matching
     * request succeeds or fails.
     */
    interface GroupActionCallback {
        void beforeLeaveGroup();

        void onJoinGroupSuccess();

        void onJoinGroupFailure();

        void onLeaveGroupSuccess();

        void onLeaveGroupFailure();
    }

    /**
     * Any implementation must also cover the group chat and lifecycle methods it inherits from
     * MessageBusiness.
     */
    interface Presenter extends GameContract.MessageBusiness {

        /**
         * May return null, so callers must check before using the player.
         */
        @Nullable
        GamePlayer getCurrentPlayer();

        String getRoomId();

        String getMyId();

        void setupDanmakuView(IDanmakuView danmakuView);

        RoomInfoBean.Info getRoomInfo();

        void onClickStartPlay();

        void fetchAudience();

        void fetchRoomInfo(long repeat, long delayMillis, int intervalMillis);

        void loadRoomInfo();

        void fetchMyInfo();

        void tryStartPlay();

        void playSoundPool(@RawRes int rawId);

        void switchBook();

        void sendChatMessage(String content);

        boolean isRequestRecordOnStart();

        /**
         * Receives the three play items and the pusher item that a LiveAction view exposes.
         */
        void configLiveItems(TXPlayItem playItem1, TXPlayItem playItem2, TXPlayItem playerItem, TXPushItem pusherItem);

        void onCallStateChanged(int state);

        int getWaitingNum();

        boolean onBackPress();

        /**
         * Pairs with BaseFragmentViewView.setGamePresenter, so each side holds a reference to the
         * other.
         */
        void setGameView(GameContract.GameView gameView);

        boolean isBooked();

        /**
         * 现在是否可以玩
         */
        boolean canPlay();

        boolean hasOtherPlayer(GamePlayer player);

        void sendControlCmd(Cmd cmd, boolean showTips, boolean playSound);

        /**
         * 切换镜头接口
         */
        int currentCameraIndex();

        void toSwitchCamera();
    }

    interface GameView extends BaseFragmentViewView, LiveAction {
        void setPlayerInfo(GamePlayer player);

        void switchGameStatus(boolean isPlaying);

        void appendMessage(MessageItem messageItem);

        void setAudience(AudienceListBean audienceList);

        void setBalance(long balance);

        void setSpendCoin(int spendCoin);

        /**
         * Takes the values that Presenter reports through canPlay, isBooked and getWaitingNum, so
         * the start button is set in one call.
         */
        void setStartGameButton(boolean canPlay, boolean isBooked, int waitingNum);

        void setCountDownText(boolean visible, int second);

        void setNetSignal(float signal);

        void setCameraVisible(int cameraIndex);

        InputMethodDialog getImeDialog();

        void showSoundIcon(boolean show);
    }

    /**
     * In MessageBusiness, joinGroup must succeed before sendTextMessage can send anything, because
     * the group conversation is only obtained on a successful join.
     */
    interface MessageBusiness {

        void joinGroup();

        void quitGroup();

        void onReceiveTextMessage(TextMsg textMsg);

        void sendTextMessage(TextMsg textMsg, boolean shouldDisplay);

        void setGroupActionCallback(GameContract.GroupActionCallback callback);

        void onDestroy();

        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }

    /**
     * Base fragment view whose only addition is receiving the Presenter.
     */
    interface BaseFragmentViewView extends BaseRxFragmentView {

        void setGamePresenter(Presenter presenter);
    }

    /**
     * Live video items that a view supplies for Presenter.configLiveItems.
     */
    interface LiveAction {
        TXPlayItem getPlayerItem();

        TXPlayItem getPlayItem1();

        TXPlayItem getPlayItem2();

        TXPushItem getPusherItem();
    }

    /**
     * Dialogs shown by the activity. Each reports the user's choice through its listener, and
     * showLeaveDialog takes either text or a string resource, with nullable button listeners.
     */
    interface DialogAction {
        void showFailedDialog(int second, CatchFailureDialog.FailureDialogListener listener);

        void showLeaveDialog(String tips, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable DialogInterface.OnClickListener negativeListener);

        void showLeaveDialog(@StringRes int messageResId, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable DialogInterface.OnClickListener negativeListener);

        void showSuccessDialog(String result, String imgUrl, String myCode, int second, CatchSuccessDialog.SuccessDialogListener successDialogListener);

        void showThrowDialog(int throwCount, ThrowTipDialog.ThrowTipDialogListener listener);

        void showCountDownDialog(int totalSecond, CountDownDialog.CountDownListener listener);
    }

    /**
     * Screen recording access. Both the callback and the returned MediaProjection may be null.
     */
    interface RecordAction {

        void requestRecord(@Nullable RequestRecordCallback callback);

        @Nullable
        MediaProjection getMediaProjection();
    }

    /**
     * Only combines the base activity view with the dialog, recording and share actions.
     */
    interface ActivityView extends BaseActivityView, DialogAction, RecordAction, ShareDialogAction {
    }
}
