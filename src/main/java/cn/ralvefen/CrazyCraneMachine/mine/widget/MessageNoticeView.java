/*
 * Custom View that, when built with attributes as in XML inflation, sets up a red, filled,
 * anti-aliased Paint. The single-argument constructor skips that setup.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MessageNoticeView extends View{

    private Context mContext;

    public MessageNoticeView(Context context) {
        super(context);
    }

    public MessageNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // mContext is assigned only in this constructor.
        mContext = context;
        init();
    }

    private void init() {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }
}
