/*
 * An image button that reports direction presses. On touch down it notifies the listener once.
 * Unless justDownUp is set, it then starts an RxJava interval that repeats the same callback on
 * the main thread after a delay and at a fixed interval. The timer stops on up, on cancel or on
 * detach. Click and long-click listeners are refused, so all input goes through
 * OnDirectClickListener.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget.longclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 方向摇杆控制
 */
public class DirectionView extends AppCompatImageView {

    /**
     * 默认延迟启动时间
     */
    public static final int DEFAULT_DELAY = 200;
    /**
     * 默认循环间隔
     */
    public static final int DEFAULT_INTERVAL = 50;

    private OnDirectClickListener mOnDirectClickListener;
    /**
     * When true, only down and up are reported and no repeat timer is started.
     */
    private boolean mJustDownUp = false;
    /**
     * 循环间隔
     */
    private int mInterval = DEFAULT_INTERVAL;
    /**
     * 延迟启动时间
     */
    private int mDelay = 500;

    /**
     * Handle to the running repeat timer. It is non-null only between startLongClick and release.
     */
    private Disposable mSubscribe;

    public DirectionView(Context context) {
        this(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DirectionView);
            mJustDownUp = ta.getBoolean(R.styleable.DirectionView_justDownUp, mJustDownUp);
            // The fallback here is DEFAULT_DELAY, not the field's initial 500.
            mDelay = ta.getInt(R.styleable.DirectionView_delayMillis, DEFAULT_DELAY);
            mInterval = ta.getInt(R.styleable.DirectionView_pulseInterval, DEFAULT_INTERVAL);
            ta.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a listener, neither the down callback nor the repeat timer is started.
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionDownOrPulse(this);
                    if (!mJustDownUp) {
                        // 不是只响应按下抬起时, 启动循环模拟点击
                        startLongClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionUp(this);
                }
                // Up and cancel both stop the timer. In justDownUp mode no timer was started, so
                // there is nothing to release.
                if (!mJustDownUp) {
                    release();
                }
                break;
        }
        // Later events of the gesture reach this view only if this returns true on ACTION_DOWN.
        // The base View does that when the view is clickable or long-clickable.
        return super.onTouchEvent(event);
    }

    public void setOnDirectClickListener(OnDirectClickListener onDirectClickListener) {
        mOnDirectClickListener = onDirectClickListener;

    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Throwing keeps input on the direction callbacks. The base setter would also have marked
        // the view clickable.
        throw new RuntimeException("Don't set OnClickListener to this view");
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        throw new RuntimeException("Don't set OnLongClickListener to this view");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that pulses do not continue for a view that is no longer attached.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * mDelay and mInterval are read here, so the setters take effect from the next press. With 200
     * and 50, the down callback fires at 0 ms, then pulses fire at 200, 250, 300 ms and so on
     * until release.
     */
    public void startLongClick() {
        mSubscribe = Observable.interval(mDelay, mInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (mOnDirectClickListener != null) {
                            mOnDirectClickListener.onDirectActionDownOrPulse(DirectionView.this);
                        }
                    }
                });
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int intervalMs) {
        this.mInterval = intervalMs;
    }

    public int getDelay() {
        return mDelay;
    }

    public void setDelay(int delayMs) {
        this.mDelay = delayMs;
    }

    public void release() {
        // Calling this with no timer running, or calling it twice, does nothing.
        if (mSubscribe != null) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    public interface OnDirectClickListener {

        /**
         * 按下或者循环模拟点击
         */
        void onDirectActionDownOrPulse(DirectionView v);

        /**
         * 抬起或取消
         */
        void onDirectActionUp(DirectionView v);
    }
}
