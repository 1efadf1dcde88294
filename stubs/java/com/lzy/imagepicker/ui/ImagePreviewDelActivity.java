// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not served by Maven Central.
// Shows the images passed in EXTRA_IMAGE_ITEMS from EXTRA_SELECTED_IMAGE_POSITION; a tap on the
// image shows the next one, the delete button drops the shown one. However it is left, it returns
// RESULT_CODE_BACK with the remaining list in EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> mItems;
    private int mCurrent;
    private TextView mTitle;
    private ImageView mImage;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mItems = items == null ? new ArrayList<ImageItem>() : new ArrayList<>(items);
        mCurrent = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(this);
        root.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the shown image at once with no confirm dialog; the ImagePicker preview
                // asks for confirmation first.
                deleteCurrent();
            }
        });
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItems.isEmpty()) {
                    // A tap here cycles to the next image and wraps to the first after the last,
                    // as the stub has no pager; in ImagePicker you swipe between images and a tap
                    // toggles the bars.
                    mCurrent = (mCurrent + 1) % mItems.size();
                    show();
                }
            }
        });
        root.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void deleteCurrent() {
        if (mItems.isEmpty()) return;
        mItems.remove(mCurrent);
        show();
        if (mItems.isEmpty()) finish();
    }

    private void show() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>(mItems));
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        if (mItems.isEmpty()) {
            mTitle.setText("0/0");
            mImage.setImageDrawable(null);
            return;
        }
        mCurrent = Math.max(0, Math.min(mCurrent, mItems.size() - 1));
        mTitle.setText((mCurrent + 1) + "/" + mItems.size());
        String path = mItems.get(mCurrent).path;
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        if (loader != null) {
            loader.displayImagePreview(this, path, mImage, width, height);
        } else if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, Math.max(options.outWidth / Math.max(1, width), options.outHeight / Math.max(1, height)));
            mImage.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
    }
}
