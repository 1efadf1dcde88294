/*
 * Glide helpers. One picks a request manager bound to a fragment's or context's lifecycle. The
 * other two load a url into an ImageView, either unchanged or cropped to a circle by
 * CircleTransform. Both loaders cache the original and the transformed image on disk, so repeated
 * urls can skip the network.
 */
package cn.ralvefen.commonlibrary.utils.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {

    /**
     * The Glide request manager tied to the lifecycle of host: a support Fragment, or a Context
     * (an Activity or the application).
     */
    public static RequestManager getRequestManager(Object host) {
        if (host instanceof Fragment) {
            return Glide.with((Fragment) host);
        }
        if (host instanceof Context) {
            return Glide.with((Context) host);
        }
        // Any other host ends here, including null, because instanceof is false for null.
        throw new IllegalArgumentException("host must be a Fragment or a Context: " + host);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
