/*
 * RecyclerView that scrolls itself a few pixels every 16 ms by re-posting a Runnable on its own
 * handler. start and stop switch the running flag and post or remove AutoPollTask. Touch events
 * pause the scrolling on press and restart it on release once start has been called. The task
 * holds the view only weakly and checks both flags before each step, so a task removed or turned
 * off stops re-posting.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.ralvefen.CrazyCraneMachine.utils.DeviceDimensionsHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.lang.ref.WeakReference;

public class MarqueeRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;   //每次自动滚动的间隔时间，ms
    private boolean canRun; //控制是否可以滚动
    private boolean running;    //控制是否已经开始滚动
    AutoPollTask autoPollTask;

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The step size is display width divided by 750, using integer division. For example, 1080
        // px gives 1 and 1500 px gives 2. Widths under 750 give 0, which the task raises to 1.
        autoPollTask = new AutoPollTask(this,DeviceDimensionsHelper.getDisplayWidth(context)/750);
    }

    /**
     * Stopping first removes any pending post, so repeated start calls never leave two chains of
     * tasks running.
     */
    public void start() {
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogPlus.e("离开");
        super.onDetachedFromWindow();
    }
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing pauses the scroll, so the user can drag the list by hand.
                if(running){
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Release restarts scrolling only if start has been called before. stop alone
                // leaves canRun true, so a later touch release still resumes.
                if(canRun){
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
    private static class AutoPollTask implements Runnable {
        private final WeakReference<MarqueeRecyclerView> mReference;
        private final int mPerDimen;

        public AutoPollTask(MarqueeRecyclerView recyclerView,int perDimen) {
            mReference = new WeakReference<MarqueeRecyclerView>(recyclerView);
            mPerDimen = perDimen <= 0 ? 1 : perDimen;
        }

        @Override
        public void run() {
            MarqueeRecyclerView recyclerView = mReference.get();
            // A collected view or a cleared flag ends the chain, because nothing is posted again.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {

                // Both x and y are scrolled by the same amount. A list that scrolls in only one
                // direction ignores the other axis.
                recyclerView.scrollBy(mPerDimen, mPerDimen);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
