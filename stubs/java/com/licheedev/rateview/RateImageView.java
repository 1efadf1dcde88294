// Stand-in for RateView's RateImageView (com.licheedev.rateview), not served by Maven Central.
// A plain ImageView; the code sets nothing on it beyond what ImageView offers.
package com.licheedev.rateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RateImageView extends ImageView {
    public RateImageView(Context context) {
        super(context);
    }

    public RateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
