/*
 * Binds home-screen room rows: a cover image through one shared Glide request builder, the name,
 * price, an optional label, the queue length and a status dot with text. updateRoomStatus applies
 * a pushed text message to the rows already held. If the message carries room_nums, it sets a
 * queue count for each listed room; otherwise a parsable status is applied to every listed room.
 * Rows are redrawn with a single notifyDataSetChanged, and only when some item matched.
 */
package cn.ralvefen.CrazyCraneMachine.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.intfc.HomeItem;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

/**
 * Description:首页列表Adapter
 */
public class HomeAdapter extends BaseRecyclerAdapter<IndexListBean.Data.ClassListData.DataBean> {

    /**
     * Built once in the constructor and reused for every row, so all covers share the same request
     * manager and the ALL disk-cache setting.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    private Context mContext;

    /**
     * The context is used only to read status colors; the host object is passed to GlideUtil to
     * obtain the request manager.
     */
    public HomeAdapter(Object host, Context context) {
        mContext = context;
        RequestManager requestManager = GlideUtil.getRequestManager(host);
        mRequestBuilder = requestManager.fromString().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_room;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final IndexListBean.Data.ClassListData.DataBean item = getItem(position);
        mRequestBuilder.load(item.getCover())
                .into(holder.getImage(R.id.iv_cover));
        setStatus(item.getStatus(), holder);
        setLabel(item.label, holder);

        holder.setText(R.id.tv_name, item.getName());
        View itemView = holder.itemView;
        Resources resources = itemView.getResources();
        // The price fills the argument of the x_coin_per string resource.
        holder.getText(R.id.tv_price).setText(resources.getString(R.string.x_coin_per, item.getPrice()));

        TextView tvQueue = holder.getText(R.id.tv_queue);
        // The queue text shows only for a positive count; for example 3 shows the queue string
        // with 3, while 0 hides the view.
        if (item.getQueue() > 0) {
            tvQueue.setText(resources.getString(R.string.queue_x_man, item.getQueue()));
            tvQueue.setVisibility(View.VISIBLE);
        } else {
            tvQueue.setVisibility(View.GONE);
        }
    }


    /**
     * 此时行的状态：0-空闲1-加币2-维护3-游戏中4-离线
     */

    private void setStatus(int status, CommonHolder holder) {
        ImageView imgStatus = holder.getView(R.id.iv_dot);
        TextView tvStatus = holder.getView(R.id.tv_status);

        // Any other status changes nothing, so the row keeps whatever the recycled view
        // showed before.
        switch (status) {
            case HomeItem.STATUS_ONLINE:
                imgStatus.setBackgroundResource(R.drawable.shape_dot_online);
                tvStatus.setText(R.string.status_idle);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_online));
                break;
            case HomeItem.STATUS_ADD:
                imgStatus.setBackgroundResource(R.drawable.shape_dot_add);
                tvStatus.setText(R.string.status_add);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_add));
                break;
            case HomeItem.STATUS_MAINTENANCE:
                imgStatus.setBackgroundResource(R.drawable.shape_dot_fix);
                tvStatus.setText(R.string.status_maintenance);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fix));
                break;
            case HomeItem.STATUS_GAMING:
                imgStatus.setBackgroundResource(R.drawable.shape_dot_red);
                tvStatus.setText(R.string.status_gaming);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_playing));
                break;
            case HomeItem.STATUS_OFFLINE:
                imgStatus.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_offline);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_offline));
                break;
            default:
                break;
        }
    }

    private void setLabel(String label, CommonHolder holder) {
        TextView tvLabel = holder.getView(R.id.img_label);
        // A null or empty label hides the view; any other text is shown on the img_bg4 background.
        if (!TextUtils.isEmpty(label)) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setBackgroundResource(R.mipmap.img_bg4);
            tvLabel.setText(label);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Expects room_ids as a comma-separated list and, when present, room_nums as a parallel
     * comma-separated list of integers; entries pair up by index.
     */
    public void updateRoomStatus(TextMsg textMsg) {
        boolean  needRefresh = false;
        String[] roomIds = null;
        // A null room_ids makes split throw, which is caught and leaves roomIds null.
        try {
            roomIds = textMsg.room_ids.split(",");
        } catch (Exception e) {
        }
        int[] roomNums = null;
        // A missing field or any non-numeric entry drops the whole list, because nums is assigned
        // to roomNums only after every entry parses.
        try {
            String[] temp = textMsg.room_nums.split(",");
            int[] nums = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                nums[i] = Integer.parseInt(temp[i]);
            }
            roomNums = nums;
        } catch (Exception e) {
        }

        // -1 means no usable status; Integer.parseInt throws NumberFormatException on null or
        // non-numeric text, which leaves it at -1.
        int status = -1;
        try {
            status = Integer.parseInt(textMsg.status);
        } catch (NumberFormatException e) {
        }

        // Queue counts take priority: once room_nums parses, the status field is ignored even when
        // present.
        if (roomNums != null) { //排队人数
            // Counts apply only when both lists have the same length; for example ids "a,b" with
            // nums "2,5" set room a to 2 and b to 5, while "a,b" with "2" changes nothing.
            if (roomIds != null && roomIds.length == roomNums.length) {
                for (IndexListBean.Data.ClassListData.DataBean item : mData) {
                    // indexOf compares room ids with equals, so if an id repeats in the message,
                    // its first occurrence decides the count.
                    int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                    if (index >= 0) {
                        item.setQueue(roomNums[index]);
                        needRefresh = true;
                    }
                }
            }
        } else if (status != -1 && roomIds != null && roomIds.length > 0) { //房间状态变化
            for (IndexListBean.Data.ClassListData.DataBean item : mData) {
                int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                if (index >= 0) {
                    item.setStatus(status);
                    needRefresh = true;
                }
            }

        }
    // One full refresh covers all changed rows; nothing is redrawn when no room matched.
    if(needRefresh){
        notifyDataSetChanged();
    }

    }


}
