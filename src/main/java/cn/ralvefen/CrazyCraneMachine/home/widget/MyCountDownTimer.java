/*
 * Verification-code button countdown. It starts in its constructor, shows the remaining whole
 * seconds on each tick with the button disabled and a pressed background, then restores the label,
 * clickability and normal background when it finishes.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;

public class MyCountDownTimer extends CountDownTimer {

    private TextView mTextView;

    public MyCountDownTimer(TextView verification_code,long millisInFuture,long countDownInterval){
        super(millisInFuture,countDownInterval);
        mTextView=verification_code;
        // The timer starts as soon as it is constructed, so callers must not call start again.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Whole seconds left. For example, 4999 ms shows 4.
        mTextView.setText(String.valueOf(millisUntilFinished/1000));
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        SpannableString spannableString=new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span=new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span,0,0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Puts back the original prompt text and background, and lets the button be tapped again.
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.getcode_button);
    }
}
