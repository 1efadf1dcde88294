/*
 * Adapts the banner library's ImageLoader to Glide, loading each slide's path into its ImageView
 * through GlideUtil.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.youth.banner.loader.ImageLoader;

/**
 *
 * banner框架图片加载
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
       // The cast means banner data must be String URLs; any other type throws.
       String url = (String) path;
          GlideUtil.loadImg(context,url,imageView);

    }
}
