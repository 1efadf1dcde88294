package cn.ralvefen.CrazyCraneMachine.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 轮到你了: asks the user to start the game, counting the seconds left down to 0. Each
 * showCountDown gets exactly one answer: onStart when the start button is tapped, onCancel when
 * the dialog is cancelled, closed or the count runs out.
 */
public class CountDownDialog extends Dialog {
    private final TextView mTvCountDown;
    private CountDownListener mCountDownListener;
    private Disposable mDisposable;

    public CountDownDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_count_down);
        setCanceledOnTouchOutside(false);

        mTvCountDown = findViewById(R.id.tv_count_down);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answered before dismiss, so dismiss finds no listener left to cancel.
                answer(true);
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows seconds, then one less each second; when 0 is reached the dialog closes as cancelled.
     * A new call replaces the listener of a count still running.
     */
    public void showCountDown(final int seconds, CountDownListener listener) {
        stopCountDown();
        mCountDownListener = listener;
        mTvCountDown.setText(String.valueOf(seconds));

        mDisposable = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        mTvCountDown.setText(String.valueOf(seconds - tick));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismiss();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismiss();
                    }
                });

        show();
    }

    /**
     * Every way of closing ends here (back key, cancel button, count finished, owner closing it),
     * so a count not yet answered is answered as cancelled.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        answer(false);
    }

    private void answer(boolean start) {
        stopCountDown();
        CountDownListener listener = mCountDownListener;
        mCountDownListener = null;
        if (listener == null) {
            return;
        }
        if (start) {
            listener.onStart(this);
        } else {
            listener.onCancel(this);
        }
    }

    private void stopCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface CountDownListener {
        void onStart(CountDownDialog dialog);

        void onCancel(CountDownDialog dialog);
    }
}
