package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads the image picker's local pictures with Picasso. The picker shows many pictures once, so
 * they bypass the memory cache instead of crowding it.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.with(activity)
                .load(Uri.fromFile(new File(path)))
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    /**
     * Nothing to clear: the pictures are never kept in Picasso's memory cache (NO_STORE above).
     */
    @Override
    public void clearMemoryCache() {
    }
}
