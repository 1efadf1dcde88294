/*
 * Lists recent catches. Each row shows a circular avatar loaded with Glide, the player's name, a
 * play icon only when the item has a video URL, and how long ago the catch happened. One Glide
 * request builder is configured in the constructor and reused for every row. Tapping the play icon
 * sends the item and its current adapter position to the listener.
 */
package cn.ralvefen.CrazyCraneMachine.game.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.bean.intfc.RecentCatchItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RecentCatchAdapter<T extends RecentCatchItem> extends BaseRecyclerAdapter<T> {
    /**
     * Optional; when it is null, setChildViewListener attaches no play handler.
     */
    private OnClickItemShareListener<T> mOnClickItemShareListener;
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public RecentCatchAdapter(Fragment fragment) {
        // Built once with a placeholder, circle crop, no animation and full disk caching; each
        // bind only supplies the avatar URL through load.
        mRequestBuilder = GlideUtil.getRequestManager(fragment).fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleTransform(fragment.getActivity()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recent_catch_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        RecentCatchItem item = getItem(position);
        mRequestBuilder.load(item.getAvatar()).into(holder.getImage(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getName());
        // INVISIBLE rather than GONE keeps the icon's space in the row whether or not the item has
        // a video.
        holder.getView(R.id.iv_play).setVisibility(TextUtils.isEmpty(item.getVideoUrl()) ? View.INVISIBLE : View.VISIBLE);
        // The catch time is treated as Unix seconds: current milliseconds / 1000 minus the catch
        // time gives the elapsed seconds, which is why millisecond is false.
        formatTime(holder, (System.currentTimeMillis() / 1000) - item.getCatchTime(), false);
    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int position) {
        if (mOnClickItemShareListener != null) {
            holder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so after inserts
                    // or removals the reported item matches where the row is now.
                    int adapterPosition = holder.getAdapterPosition();
                    mOnClickItemShareListener.onClickItemPlay(getItem(adapterPosition), adapterPosition);
                }
            });
        }
    }

    public void setOnClickItemShareListener(OnClickItemShareListener<T> onClickItemShareListener) {
        mOnClickItemShareListener = onClickItemShareListener;
    }

    public interface OnClickItemShareListener<T> {
        void onClickItemShare(T data, int position);

        void onClickItemPlay(T data, int position);
    }

    /**
     * Shows the largest whole unit that is nonzero. Each count divides the full total and is not a
     * remainder: 7500 s gives days 0, hours 2, minutes 125, so the hours template shows 2. With 45
     * s, the seconds template shows 45.
     */
    private void formatTime(CommonHolder holder, long time, boolean millisecond) {
        // When the input is in milliseconds, it is first reduced to seconds so the unit sizes
        // below apply.
        if (millisecond) {
            // 转为秒
            time = time / 1000;
        }

        int minute = 60;
        int hour = minute * 60;
        int day = hour * 24;

        int days;
        int hours;
        int minutes;
        int seconds;

        days = (int) (time / day);
        hours = (int) (time / hour);
        minutes = (int) (time / minute);
        seconds = (int) time;

        Resources resources = holder.getResource();
        holder.setText(R.id.tv_time, days > 0 ? resources.getString(R.string.x_day_ago, days)
                : hours > 0 ? resources.getString(R.string.x_hour_ago, hours)
                : minutes > 0 ? resources.getString(R.string.x_minute_ago, minutes)
                : resources.getString(R.string.x_second_ago, seconds));
    }
}
