/*
 * Dialog shown after a successful catch. It shows a result text, a prize image, a code and a QR
 * bitmap made from that code, plus a countdown on the play-again button. showResult fills the
 * views, stores the listener, restarts the RxJava timer and shows the dialog. The timer's
 * completion and every button end in the overridden dismiss. dismiss stops the timer and reports
 * onClickCancel unless the isClickPlayAgain flag was set by the play-again handler.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.widget.QRCode;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 抓取成功弹窗
 */
public class CatchSuccessDialog extends Dialog {
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_my_code)
    TextView mTvMyCode;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.btn_share)
    TextView mBtnShare;

    private SuccessDialogListener mSuccessDialogListener;

    private Disposable mDisposable;

    public CatchSuccessDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);

        setContentView(R.layout.catch_suceess_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);

    }

    /**
     * The views are filled and the listener stored before countDown, because a completed timer
     * calls dismiss, which reads the listener.
     */
    public void showResult(String result, String imgUrl, String myCode, int second, SuccessDialogListener listener) {

        mTvResult.setText(result);
        // String.valueOf turns a null code into the text "null" instead of throwing.
        mTvMyCode.setText(String.valueOf(myCode));
        GlideUtil.loadImg(getContext(), imgUrl, mImgShow);
        // The QR image encodes the same string shown in mTvMyCode.
        Bitmap bitmap = QRCode.createQRCode(String.valueOf(myCode));

        mIvQrCode.setImageBitmap(bitmap);
        mSuccessDialogListener = listener;

        countDown(second);
        show();
    }

    private void setCountDownText(int second) {
        String format = getContext().getString(R.string.play_yiju_again_x, second);
        mBtnPlayAgain.setText(format);
    }

    private void countDown(final int second) {
        // Stops a timer left over from an earlier showResult, so two countdowns never write to the
        // same button.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        setCountDownText(second);
        // Emits ticks 0 through second+1, the first one immediately and then one per second,
        // delivered on the main thread for the text updates.
        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long tick) {
                        // For example, with second 10, tick 3 shows 7.
                        int remaining = (int) (second - tick);
                        setCountDownText(remaining);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reaching the end of the countdown closes the dialog through dismiss,
                        // which reports onClickCancel.
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing here stops pending ticks from updating a closed dialog.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (!isClickPlayAgain ){
            if (mSuccessDialogListener != null) {
                mSuccessDialogListener.onClickCancel();
            }

        }else {
            isClickPlayAgain=false;
        }
    }
    private boolean isClickPlayAgain=false;

    /**
     * The image, result text, QR code and code text are bound here but have no case below, so
     * tapping them does nothing.
     */
    @OnClick({R.id.btn_close, R.id.img_show, R.id.tv_result, R.id.iv_qr_code, R.id.tv_my_code, R.id.btn_share, R.id.btn_play_again, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mSuccessDialogListener != null) {
                    mSuccessDialogListener.onClickPlayAgain(this);
                }
                // Set before dismiss, so dismiss skips onClickCancel for a replay and then clears
                // the flag.
                isClickPlayAgain = true;
                dismiss();
                break;
            case R.id.btn_share:
                if (mSuccessDialogListener != null) {
                    mSuccessDialogListener.onClickShare(this);
                }
                // The flag is not set on this path, so the listener gets onClickShare followed by
                // onClickCancel.
                dismiss();
                break;
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }

    public interface SuccessDialogListener {
        void onClickCancel();

        void onClickPlayAgain(CatchSuccessDialog dialog);

        void onClickShare(CatchSuccessDialog dialog);
    }
}
