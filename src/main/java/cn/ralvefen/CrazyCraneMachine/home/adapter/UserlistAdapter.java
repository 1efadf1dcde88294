/*
 * Binds audience entries to rows of item_user_list. Each row shows the nickname, a circular
 * avatar, the time since the entry's ctime and a play button that is visible only when the entry
 * has a video. One Glide request builder, set up in the constructor, serves every avatar load. A
 * tap on play looks up the row's current item and hands its video string to the listener from
 * setOnClickPlayListener, so that listener must be set before any tap.
 */
package cn.ralvefen.CrazyCraneMachine.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserlistAdapter extends BaseRecyclerAdapter<AudienceListBean.DataBean> {

    /**
     * Set up once with a placeholder, a circle crop, no animation and full disk caching, so each
     * bind only supplies the avatar URL.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public UserlistAdapter(Context context) {
        super();
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private OnClickPlayListener mOnClickPlayListener;

    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        ImageView img_play = holder.getView(R.id.img_play);
        // The handler reads the position at click time rather than capturing it here, so it still
        // finds the right item after rows are added, removed or moved.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnClickPlayListener.onClickPlay(getItem(holder.getAdapterPosition()).video);
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AudienceListBean.DataBean item = getItem(position);
       ImageView  img_play = holder.getView(R.id.img_play);

        holder.setText(R.id.item_title, item.user_nicename);
        // Treats ctime as Unix seconds, since both operands are in seconds. A ctime later than now
        // gives a negative age that falls through to the seconds string.
        long delay = System.currentTimeMillis() / 1000 - item.ctime;
        formatTime(holder, delay, false);
        mRequestBuilder.load(item.avatar).into(holder.getImage(R.id.img_head));
        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left. TextUtils.isEmpty also counts null as empty.
        if(TextUtils.isEmpty(item.video)){
            img_play.setVisibility(View.GONE);
        }else {
            img_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_list;
    }
    public void setOnClickPlayListener(OnClickPlayListener listener) {
        mOnClickPlayListener = listener;
    }

    public interface OnClickPlayListener {
        void onClickPlay(String videoUrl);
    }

    /**
     * Picks the largest whole unit. For delay 7500, s is 7500, m is 125, h is 2 and d is 0, so the
     * hour string gets 2. With isStart the delay is first divided by 1000, treating it as
     * milliseconds.
     */
    private void formatTime(CommonHolder holder, long delay, boolean isStart) {
        delay = isStart ? delay / 1000 : delay;
        final int s = (int) delay;
        final int m = s / 60;
        final int h = m / 60;
        final int d = h / 24;
        Resources resources = holder.getResource();
        holder.setText(R.id.item_time, d > 0 ? resources.getString(R.string.x_day_ago, d)
                : h > 0 ? resources.getString(R.string.x_hour_ago, h)
                : m > 0 ? resources.getString(R.string.x_minute_ago, m)
                : resources.getString(R.string.x_second_ago, s));
    }
}
