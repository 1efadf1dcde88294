/*
 * Shows gift entries with a checkbox, title, time, image and a status badge, and keeps a second
 * list of the entries that are checked. checkItem toggles one entry's isCheck, adds it to or
 * removes it from that list, redraws the row and hands the whole list to the listener. All images
 * load through one Glide request builder created in the constructor.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyGiftBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AllGiftAdapter extends BaseRecyclerAdapter<MyGiftBean> {

    /**
     * Built once from the host with full disk caching and reused for every row's image load.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Holds the same bean objects as the data list, in the order they were checked; the listener
     * receives this list itself each time.
     */
    private ArrayList<MyGiftBean> mSelected = new ArrayList<>();
    private SelectedListener mListener;

    public AllGiftAdapter(Object host) {
        mRequestBuilder = GlideUtil.getRequestManager(host)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final MyGiftBean item = getItem(position);
        CheckBox mIsCheck = holder.getView(R.id.is_check);
        TextView mTvStatus = holder.getView(R.id.tv_status);
        holder.setText(R.id.item_name,item.title);
        holder.setText(R.id.item_time,item.time);
        mRequestBuilder.load(item.imgUrl).into(holder.getImage(R.id.img_show));
        // The checkbox is driven by the bean's isCheck, so a recycled row shows the state of the
        // entry it now holds.
        if (item.isCheck){
            mIsCheck.setChecked(true);
        }else{
            mIsCheck.setChecked(false);
        }
        LogPlus.e("status == " + item.status);
        // Only statuses 1, 2 and 3 set text and background; any other value leaves the badge as
        // the recycled view last had it.
        if (item.status == 1){
            holder.setText(R.id.tv_status,"寄存中");
            mTvStatus.setBackgroundResource(R.drawable.shape_txt_blue);
        }else if (item.status == 2){
            holder.setText(R.id.tv_status,"待寄存");
            mTvStatus.setBackgroundResource(R.drawable.shape_txt_pink);
        }else if (item.status == 3) {
            holder.setText(R.id.tv_status,"已发货");
            mTvStatus.setBackgroundResource(R.drawable.shape_txt_pink);
        }
    }

    /**
     * Example: checking positions 0 then 2 gives [item0, item2]; checking 0 again clears its flag
     * and removes it, leaving [item2].
     */
    public void checkItem(int position) {
        MyGiftBean item = getItem(position);
        item.isCheck = !item.isCheck;
        if (item.isCheck) {
            mSelected.add(item);
        } else {
            mSelected.remove(item);
        }
        // Redraws only this row so its checkbox reflects the toggled flag.
        notifyItemChanged(position, "");
        if (mListener != null) {
            mListener.selected(mSelected);
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    public interface SelectedListener {

        void selected(ArrayList<MyGiftBean> selected);
    }
}
