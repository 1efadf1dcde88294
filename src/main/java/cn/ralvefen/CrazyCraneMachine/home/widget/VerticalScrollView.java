/*
 * A ScrollView whose flings are passed on at half speed, so a flick scrolls a shorter distance;
 * all other behaviour comes from ScrollView.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context) {
        super(context);
    }

    @Override
    public void fling(int velocityY) {
        // Integer division truncates toward zero, so 1501 becomes 750 and -1501 becomes -750.
        super.fling(velocityY / 2);
    }

}
