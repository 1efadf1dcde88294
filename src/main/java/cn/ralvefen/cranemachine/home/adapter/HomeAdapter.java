/*
 * Binds home-screen room entries to grid cells and applies live room updates to them in place.
 * onBindViewHolder loads the cover through one shared Glide request builder, then fills the
 * status, label, name, price and queue views from the entry. updateRoomStatus parses an incoming
 * TextMsg, changes the queue or status on matching entries, and then triggers a full rebind. Every
 * displayed value is read from the entry on each bind, so a changed field shows up on the next
 * bind.
 */
package cn.ralvefen.cranemachine.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.home.bean.IndexListBean;
import cn.ralvefen.cranemachine.home.bean.intfc.HomeItem;
import cn.ralvefen.cranemachine.txim.msgbean.TextMsg;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

public class HomeAdapter extends BaseRecyclerAdapter<IndexListBean.DataBean> {

    private Context mContext;
    /**
     * Built once per adapter with DiskCacheStrategy.ALL and reused for every cover load, so a bind
     * does not rebuild the Glide options.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public HomeAdapter(Object ui, Context context) {
        mContext = context;
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_room;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        IndexListBean.DataBean item = getItem(position);

        // Glide cancels any earlier load into the same ImageView, so a recycled cell does not end
        // up showing the previous room's cover.
        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));

        setStatus(item.getStatus(), holder);
        setLabel(item.label, holder);

        holder.setText(R.id.tv_name, item.getName());

        Resources resources = holder.itemView.getResources();

        TextView tvPrice = holder.getText(R.id.tv_price);
        // The price is an integer coin count passed as the format argument of x_coin_per.
        tvPrice.setText(resources.getString(R.string.x_coin_per, item.getPrice()));

        TextView tvQueue = holder.getText(R.id.tv_queue);
        // A queue of zero or less hides the text, and a queue of 3 shows queue_x_man filled with
        // 3. Both branches set the visibility because holders are recycled and keep their last
        // state.
        if (item.getQueue() > 0) {
            tvQueue.setText(resources.getString(R.string.queue_x_man, item.getQueue()));
            tvQueue.setVisibility(View.VISIBLE);
        } else {
            tvQueue.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the five HomeItem status codes to a dot drawable, a label and a colour. A code outside
     * them matches no case, so the views keep whatever the recycled holder showed before.
     */
    private void setStatus(int status, CommonHolder holder) {
        ImageView ivDot = holder.getView(R.id.iv_dot);
        TextView tvStatus = holder.getView(R.id.tv_status);
        switch (status) {
            case HomeItem.STATUS_ONLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_online);
                tvStatus.setText(R.string.status_idle);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_online));
                break;
            case HomeItem.STATUS_ADD:
                ivDot.setBackgroundResource(R.drawable.shape_dot_add);
                tvStatus.setText(R.string.status_add);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_add));
                break;
            case HomeItem.STATUS_MAINTENANCE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_fix);
                tvStatus.setText(R.string.status_maintenance);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fix));
                break;
            case HomeItem.STATUS_GAMING:
                ivDot.setBackgroundResource(R.drawable.shape_dot_red);
                tvStatus.setText(R.string.status_gaming);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_playing));
                break;
            case HomeItem.STATUS_OFFLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_offline);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_offline));
                break;
        }
    }

    /**
     * Shows the label on a fixed background only when it is non-null and non-empty. Otherwise the
     * view is hidden, so a recycled cell drops an old label.
     */
    private void setLabel(String label, CommonHolder holder) {
        TextView tvLabel = holder.getView(R.id.img_label);
        if (!TextUtils.isEmpty(label)) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setBackgroundResource(R.mipmap.img_bg4);
            tvLabel.setText(label);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a room update message, parsing its three fields independently. A field that is null
     * or fails to parse leaves its local as null, or as -1 for status. One non-numeric count
     * therefore discards the whole room_nums list.
     */
    public void updateRoomStatus(TextMsg textMsg) {
        boolean upDate = false;
        String[] room_ids = null;
        int[] room_nums = null;
        // -1 means no usable status. Any other parsed value is applied as is, even a code outside
        // the HomeItem constants.
        int status = -1;
        try {
            room_ids = textMsg.room_ids.split(",");
        } catch (Exception e) {
        }
        try {
            String[] parts = textMsg.room_nums.split(",");
            int[] nums = new int[parts.length];
            for (int i = 0; i < nums.length; i++) {
                // If any count fails here, room_nums stays null, so the status branch below runs
                // instead when a status was parsed.
                nums[i] = Integer.parseInt(parts[i]);
            }
            room_nums = nums;
        } catch (Exception e) {
        }
        try {

            status = Integer.parseInt(textMsg.status);
        } catch (NumberFormatException e) {
        }

        // Queue counts take precedence; otherwise apply the new status to the listed rooms
        if (room_nums != null) {
            // Counts apply only when both lists have the same length. For example, ids "12,15"
            // with nums "3,0" set room 12's queue to 3 and room 15's to 0, which hides its queue
            // text. A length mismatch drops the message even when its status is valid.
            if (room_ids != null && room_ids.length == room_nums.length) {
                for (IndexListBean.DataBean item : mData) {
                    // indexOf compares ids with equals and returns the first position, so an id
                    // listed twice takes the first count.
                    int index = Arrays.asList(room_ids).indexOf(item.getRoomId());
                    if (index >= 0) {
                        if (!upDate)
                            upDate = true;
                        item.setQueue(room_nums[index]);
                    }
                }
            }
        } else if (status != -1 && room_ids != null && room_ids.length > 0) {
            for (IndexListBean.DataBean item : mData) {
                int index = Arrays.asList(room_ids).indexOf(item.getRoomId());
                if (index >= 0) {
                    if (!upDate)
                        upDate = true;
                    item.setStatus(status);
                }
            }
        }
        // Rebinds every cell only when at least one entry changed, because entries are mutated in
        // place rather than notified one by one.
        if (upDate)
            notifyDataSetChanged();
    }
}
