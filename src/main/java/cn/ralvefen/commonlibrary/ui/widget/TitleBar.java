/*
 * Builds four children in code inside a RelativeLayout: a back button pinned left, a single-line
 * title centred in the bar, and a right text and a right image both pinned to the right edge. It
 * then reads the styled attributes to fill and reveal them. The back button and both right views
 * start GONE. The right views appear only if the layout supplies their attribute, and the back
 * button only through leftExit. All four children are public fields, so callers may change them
 * directly.
 */
package cn.ralvefen.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.R;

/**
 * A screen's title bar: a back button on the left (shown by leftExit), the title in the middle,
 * and on the right a text or an image button. Its views are built in code; the layout gives the
 * texts and image with app:titleText, app:rightText and app:rightImage.
 */
public class TitleBar extends RelativeLayout {
    /**
     * Shared by the title, the right text and the back arrow.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    public ImageView leftImage;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightImage;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48 dp is the bar's minimum height and the square size of both image buttons; 12 dp of
        // padding on each side leaves 24 dp for the icon.
        int buttonSize = dp(48);
        int padding = dp(12);
        // Only a minimum: a taller layout_height makes the bar taller, and the children stay
        // vertically centred.
        setMinimumHeight(buttonSize);

        leftImage = new ImageView(context);
        leftImage.setPadding(padding, padding, padding, padding);
        leftImage.setImageDrawable(backArrow());
        leftImage.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(buttonSize, buttonSize);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(TEXT_COLOR);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the bar itself, not between the side views, so the title stays in the middle
        // whichever side views are shown.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(TEXT_COLOR);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(buttonSize, buttonSize);
        // Both right views take the same place. If the layout gives both rightText and rightImage,
        // the image is drawn over the text because it is added later.
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightImageParams);

        // An attribute the layout does not set comes back null from getText or getDrawable, which
        // leaves that view empty or hidden; defStyleAttr lets a theme supply defaults.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        titleText.setText(attributes.getText(R.styleable.TitleBar_titleText));
        CharSequence right = attributes.getText(R.styleable.TitleBar_rightText);
        if (right != null) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        Drawable image = attributes.getDrawable(R.styleable.TitleBar_rightImage);
        if (image != null) {
            rightImage.setImageDrawable(image);
            rightImage.setVisibility(VISIBLE);
        }
        // The TypedArray must be recycled once it has been read.
        attributes.recycle();
    }

    /**
     * Shows the back button; a tap on it finishes the activity.
     */
    public void leftExit(final Activity activity) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Listens to taps on the right text and the right image, whichever the layout shows.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        // The same listener goes on both views. A view that is still GONE gets no taps, so the
        // listener fires only for the one shown.
        rightText.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
    }

    private int dp(float value) {
        // The int cast rounds down: 24 dp at density 1.33 gives 31.92, stored as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A "<" chevron drawn in code, so the library needs no image resource.
     */
    private Drawable backArrow() {
        Path path = new Path();
        // The coordinates are fractions of a 1 by 1 box, which PathShape scales to the drawable's
        // bounds. The stroke runs from the upper right to the middle left and back down to the
        // lower right.
        path.moveTo(0.65f, 0.15f);
        path.lineTo(0.3f, 0.5f);
        path.lineTo(0.65f, 0.85f);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 1f, 1f));
        arrow.getPaint().setColor(TEXT_COLOR);
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        // The stroke width is in the same unit box and scales with it, so it is a tenth of the
        // icon's size.
        arrow.getPaint().setStrokeWidth(0.1f);
        arrow.getPaint().setAntiAlias(true);
        // A 24 dp intrinsic size fits the 48 dp button once its 12 dp padding on each side is
        // taken off.
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        return arrow;
    }
}
