/*
 * Base activity for screens that can send the user into a game room and that react to incoming
 * instant-message text messages. goToRoom fetches room info off the main thread and shows a
 * waiting dialog until the request ends, then opens GameActivity with the result. showMyGameDialog
 * first runs a countdown and then calls goToRoom. A TextMsgObserver is registered on start and
 * removed on stop, and it forwards each text message to the subclass through onReceiveTextMsg.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.game.GameProto;
import cn.ralvefen.CrazyCraneMachine.game.activity.GameActivity;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.txim.observer.TextMsgObserver;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * 前往房间
 */
public abstract class GoRoomActivity extends BaseActivity {
    /**
     * Created in afterSetContentView, so the field is null before that hook runs and
     * showMyGameDialog depends on it having run.
     */
    protected CountDownDialog mCountDownDialog;

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        mCountDownDialog = new CountDownDialog(this);
    }

    /**
     * sendPop is passed unchanged to GameActivity.newIntent. showMyGameDialog always passes true.
     */
    public void goToRoom(final String roomId, final boolean sendPop) {
        showWaitingDialog(R.string.enter_room, false);
        // The request runs on the io scheduler and is tied to this activity's lifecycle through
        // bindToLifecycle. Results are delivered on the main thread, so the dialog, the toast and
        // startActivity all run on the UI thread.
        GameProto.get()
                .rx_room_info(roomId)
                .subscribeOn(Schedulers.io())
                .compose(this.<RoomInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // doFinally closes the waiting dialog after success and after failure alike.
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean bean) {
                        Intent intent = GameActivity.newIntent(getActivity(), bean.data, sendPop);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ErrorMsgException t) {
                        showOneToast(t.getMessage());
                    }
                });
    }

    protected TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage message, TextMsg textMsg) {
            onReceiveTextMsg(message, textMsg);
        }
    };

    protected abstract void onReceiveTextMsg(TIMMessage message, TextMsg textMsg);

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and removing in onStop means text messages reach onReceiveTextMsg only
        // while the activity is started.
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
    }

    /**
     * 去试抓
     *
     * @param roomId
     */
    public void showMyGameDialog(final String roomId) {
        // The value 5 is handed to CountDownDialog as the countdown length. The room is entered
        // from the listener's onStart, and a cancel leaves everything as it was.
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
