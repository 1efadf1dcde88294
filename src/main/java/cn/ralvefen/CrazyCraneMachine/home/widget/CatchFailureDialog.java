/*
 * Dialog shown after a failed catch, with a countdown on the play-again button. showFailure stores
 * the listener, starts an RxJava timer and shows the dialog. When the timer completes, the dialog
 * dismisses itself. Every close path goes through dismiss, which stops the timer and reports
 * onClickCancel unless play-again was just pressed. The isClickPlayAgain flag carries that choice
 * from the click handler into dismiss.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 抓取失败弹窗
 */
public class CatchFailureDialog extends Dialog {

    @BindView(R.id.btn_close)
    TextView mBtnClose;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;

    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    private Disposable mDisposable;
    private FailureDialogListener mFailureDialogListener;


    public CatchFailureDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.catch_fail_dialog);
        // Must run after setContentView, so the bound views and the layout adjustment apply to the
        // inflated content.
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_close, R.id.btn_play_again,R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mFailureDialogListener != null)
                    mFailureDialogListener.onClickPlayAgain(this);
                // Set after the listener call but before dismiss. That way dismiss skips
                // onClickCancel, so a replay is not also reported as a cancel.
                isClickPlayAgain = true;
                dismiss();
                break;

            case R.id.layout_parent:
                dismiss();
                break;
        }
    }

    /**
     * Order matters: the listener is stored before the countdown can complete and dismiss, because
     * dismiss reads it.
     */
    public void showFailure(int second, FailureDialogListener listener) {
        mFailureDialogListener = listener;
        countDown(second);
        show();
    }

    private void setCountDownText(int second) {
        String format = getContext().getString(R.string.play_yiju_again_x, second);
        mBtnPlayAgain.setText(format);
    }

    /**
     * Does not dispose an earlier subscription before starting a new one. mDisposable is
     * overwritten, and only the latest timer is stopped by dismiss.
     */
    private void countDown(final int second) {

        setCountDownText(second);
        // Emits ticks 0 through second+1, the first one immediately and then one per second.
        // Observing on the main thread lets the button text be changed safely.
        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long tick) {
                        // Counts down from second. For example, with second 5, tick 2 shows 3.
                        int remaining = (int) (second - tick);
                        setCountDownText(remaining);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Time ran out. This goes through the overridden dismiss, so the listener
                        // gets onClickCancel.
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the timer, so no tick or completion can touch the dialog after it closes.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (!isClickPlayAgain ){
            if (mFailureDialogListener != null) {
                mFailureDialogListener.onClickCancel();
            }

        }else {
            // Reset so that the next dismiss, for example after the dialog is shown again, reports
            // a cancel as usual.
            isClickPlayAgain=false;
        }
    }

    private boolean isClickPlayAgain=false;

    public interface FailureDialogListener {
        void onClickCancel();

        void onClickPlayAgain(CatchFailureDialog dialog);
    }
}
