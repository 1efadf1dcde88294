/*
 * Binds the rows of a user's item list: name, formatted time, icon, a received marker, and a play
 * button shown only when the row has a video. The play button's click listener is set once per
 * holder. On click it reports the holder's current adapter position to an optional listener, which
 * the screen supplies through setOnClickChildButtonListener.
 */
package cn.ralvefen.CrazyCraneMachine.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceWawaBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeFormats;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Description:用户详情Adapter
 */
public class UserInformationAdapter extends BaseRecyclerAdapter<AudienceWawaBean.DataBean> {

    private OnClickChildButtonListener mOnClickChildButtonListener;
    private final DrawableRequestBuilder<String> mRequestBuilder;


    public UserInformationAdapter(Object host) {
        RequestManager requestManager = GlideUtil.getRequestManager(host);
        // Every icon shows default_cover while loading, appears without a fade animation and is
        // fully cached on disk.
        mRequestBuilder = requestManager.fromString().placeholder(R.drawable.default_cover)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_information;
    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        // The position is read from the holder at click time rather than captured here, so it
        // stays right after the holder is rebound to another row.
        holder.getImage(R.id.img_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (mOnClickChildButtonListener != null) {
                    mOnClickChildButtonListener.onClickPlay(holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AudienceWawaBean.DataBean item = getItem(position);
        holder.setText(R.id.item_name, item.giftname);
        // ctime is in seconds; multiplying by 1000L converts to milliseconds in long arithmetic,
        // for example 60 becomes 60000.
        holder.setText(R.id.item_time, TimeFormats.FORMAT_5.format(Long.valueOf(item.ctime * 1000L)));
        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.img_show));
        ImageView isGive = holder.getView(R.id.is_give);
        // Only 0 hides the received marker; any other value shows it.
        if (item.is_receive == 0) {
            isGive.setVisibility(View.GONE);
        } else {
            isGive.setVisibility(View.VISIBLE);
        }
        // Play is shown only for a non-empty video string; null counts as empty.
        if (!TextUtils.isEmpty(item.video)) {
            holder.getImage(R.id.img_play).setVisibility(View.VISIBLE);
        } else {
            holder.getImage(R.id.img_play).setVisibility(View.GONE);
        }
    }

    public void setOnClickChildButtonListener(OnClickChildButtonListener onClickChildButtonListener) {
        mOnClickChildButtonListener = onClickChildButtonListener;
    }


    public interface OnClickChildButtonListener {
        void onClickPlay(int pos);
    }
}
