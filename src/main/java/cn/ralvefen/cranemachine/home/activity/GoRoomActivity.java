/*
 * Base screen for pages that open game rooms. goToRoom shows a waiting dialog and fetches room
 * info on an IO thread. On success it starts GameActivity with the room data; on failure it shows
 * the error as a toast. The waiting dialog is dismissed either way. Text messages from
 * MessageEvent reach the subclass's onReceiveTextMsg only between onStart and onStop.
 */
package cn.ralvefen.cranemachine.home.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.activity.BaseActivity;
import cn.ralvefen.cranemachine.game.GameProto;
import cn.ralvefen.cranemachine.game.activity.GameActivity;
import cn.ralvefen.cranemachine.game.bean.RoomInfoBean;
import cn.ralvefen.cranemachine.game.dialog.CountDownDialog;
import cn.ralvefen.cranemachine.txim.msgbean.TextMsg;
import cn.ralvefen.cranemachine.txim.observer.TextMsgObserver;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

//如果一个页面有多个游戏房间入口, 可以继承这个Activity
//然后通过goToRoom进去游戏房间
public abstract class GoRoomActivity extends BaseActivity {
    protected CountDownDialog mCountDownDialog;

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // Created here rather than at construction, so showMyGameDialog must not run before
        // afterSetContentView.
        mCountDownDialog = new CountDownDialog(this);
    }

    /**
     * Field initializer; it only forwards each text message to the abstract hook below.
     */
    protected TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage msg, TextMsg textMsg) {
            onReceiveTextMsg(msg, textMsg);
        }
    };

    protected abstract void onReceiveTextMsg(TIMMessage msg, TextMsg textMsg);

    public void goToRoom(String roomId, boolean isPlay) {

        showWaitingDialog(R.string.enter_room, false);

        // isPlay is passed on to GameActivity.newIntent unchanged.
        GameProto.get().rx_room_info(roomId)
                .subscribeOn(Schedulers.io())
                .compose(this.<RoomInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean response) {
                        Intent intent = GameActivity.newIntent(getActivity(), response.data, isPlay);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        showOneToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so the observer is not left registered and messages
        // are not delivered while the screen is stopped.
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
    }

    //5倒计时到自动进入
    public void showMyGameDialog(final String roomId) {
        // A five-second countdown; when the dialog reports onStart, the room is entered in play
        // mode.
        mCountDownDialog.showCountDown(5, new CountDownDialog.CountDownListener() {
            @Override
            public void onStart(CountDownDialog dialog) {
                goToRoom(roomId, true);
            }

            @Override
            public void onCancel(CountDownDialog dialog) {
            }
        });
    }
}
