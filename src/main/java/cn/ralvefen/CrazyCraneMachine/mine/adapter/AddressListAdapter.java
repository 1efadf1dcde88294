/*
 * Binds each address record into a row that shows the full address (addr followed by addr_info)
 * and the name with the mobile number. Taps on three views of the row go to one registered
 * listener: the delete button, the modify image and the row layout each call their own method with
 * the bound item and its position. delectItem drops one entry from the backing list and redraws
 * every row.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * 描述:地址管理适配器
 */

public class AddressListAdapter extends BaseRecyclerAdapter<AddListBean.DataBean> {

    /**
     * Optional; while it is null, taps on any of the three views are ignored.
     */
    private OnClickListener onClickListener;

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        // The final item and position are captured by the click handlers, so a tap reports the
        // position the row had when it was last bound.
        final AddListBean.DataBean item = getItem(position);
        RelativeLayout mLayout = holder.getView(R.id.budding_ly);
        Button mDelect = holder.getView(R.id.delect_btn);
        ImageView mModify = holder.getView(R.id.img_modify);
        holder.setText(R.id.item_address,item.addr + item.addr_info);
        holder.setText(R.id.item_name,item.username + " " + item.mobile);
        mDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) return;
                onClickListener.onDelectClick(item,position);
            }
        });
        mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) return;
                onClickListener.onModify(item,position);
            }
        });
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) return;
                onClickListener.item(item,position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_list;
    }

    /**
     * notifyDataSetChanged rebinds every remaining row, which refreshes the positions captured by
     * their click handlers after the shift caused by the removal.
     */
    public void delectItem(int position){
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * One method per tap target of a row; each receives the bound item and its adapter position at
     * bind time.
     */
    public interface OnClickListener{

        void onDelectClick(AddListBean.DataBean item, int position);

        void onModify(AddListBean.DataBean item, int position);

        void item(AddListBean.DataBean item, int position);

    }
}
