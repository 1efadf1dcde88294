/*
 * Play-again countdown shown on a TextView. It starts in its constructor, shows the play-again
 * label with the remaining whole seconds on each tick, and calls a FinishTimeListener from
 * onFinish.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.home.infc.FinishTimeListener;

public class PlayGameTimer extends CountDownTimer {
    private TextView mTextView;
    private FinishTimeListener listener;
    public PlayGameTimer(TextView textView,long millisInFuture,long countDownInterval){
        super(millisInFuture,countDownInterval);
        mTextView=textView;
        // The countdown starts immediately, so setListener has to be called before it ends.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // For example, 7400 ms left shows 7 inside the parentheses.
        mTextView.setText("再玩一局("+String.valueOf(millisUntilFinished/1000)+")");
        SpannableString spannableString=new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span=new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span,0,0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // The listener is called with no null check, so one must have been set by this point.
        listener.finish();
    }
    public  void setListener(FinishTimeListener listener){
            this.listener=listener;
    }
}
