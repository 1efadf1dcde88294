/*
 * Renders a ranking list of SeniorityBean.Paihang entries in the item_seniority_list layout. Each
 * row shows its 1-based rank, the nickname and the numb value, and GlideUtil loads the avatar with
 * the stored Context.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class SeniorityPaihangAdapter extends BaseRecyclerAdapter<SeniorityBean.Paihang> {
    private final Context mContext;

    public SeniorityPaihangAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_seniority_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        SeniorityBean.Paihang item = getItem(position);
        RelativeLayout budding_ly = holder.getView(R.id.budding_ly);
        ImageView btn_mine = holder.getImage(R.id.btn_mine);

        // The rank comes from the position, not from the data: position 0 shows "  1", so the
        // entries must already be in rank order.
        holder.setText(R.id.item_number, "  "+(position + 1));
        holder.setText(R.id.item_name, " " + item.user_nicename);
        holder.setText(R.id.item_numb, item.numb + " ");
        GlideUtil.loadImg(mContext, item.avatar_thumb, btn_mine);

    }

    /**
     * Removing an item renumbers every row below it, and notifyDataSetChanged rebinds those rows
     * so their rank labels update.
     */
    public void delectItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }
}
