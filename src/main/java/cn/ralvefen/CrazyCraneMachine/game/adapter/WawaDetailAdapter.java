/*
 * Shows a list of image URLs, loading each one with a single shared Glide builder that caches
 * everything on disk. The root view of item_game_wawa_detail must be an ImageView, because each
 * bind casts holder.itemView to that type.
 */
package cn.ralvefen.CrazyCraneMachine.game.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class WawaDetailAdapter extends BaseRecyclerAdapter<String> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    public WawaDetailAdapter(Fragment fragment) {
        mRequestBuilder = GlideUtil.getRequestManager(fragment).fromString().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_game_wawa_detail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView itemView = (ImageView) holder.itemView;
        String url = getItem(position);
        mRequestBuilder.load(url).into(itemView);
    }
}
