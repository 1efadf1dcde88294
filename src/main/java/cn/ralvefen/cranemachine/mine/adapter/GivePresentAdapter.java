/*
 * Shows recharge packages as a selectable list. Each row lists coins with any bonus, the price, a
 * name line and an image, and the row at mSelected is drawn highlighted. setSelected stores the
 * index and redraws all rows, and getSelected returns the item at that index or null.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.bean.ChargeMoneyBean;

public class GivePresentAdapter extends BaseRecyclerAdapter<ChargeMoneyBean.DataBean.PresenterBean> {


    private final Context mContext;
    /**
     * Index of the highlighted row; -1, set in the constructor, means nothing is selected.
     */
    private int mSelected;

    public GivePresentAdapter(Context context) {
        this.mContext=context;
        mSelected=-1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.give_present_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ChargeMoneyBean.DataBean.PresenterBean item = getItem(position);
        // A bonus of "0" or empty text shows only the base coins. Otherwise the bonus is appended,
        // e.g. bodyCoin 100 and give_coin "20" give "100+20" followed by the coins string.
        if ("0".equals(item.give_coin) || "".equals(item.give_coin)) {
            holder.setText(R.id.coins,item.bodyCoin+mContext.getResources().getString(R.string.coins));
        } else {
            holder.setText(R.id.coins,item.bodyCoin+"+"+item.give_coin+mContext.getResources().getString(R.string.coins));
        }
        holder.setText(R.id.money,"¥"+item.money);
        holder.setText(R.id.name,item.name+item.number+mContext.getString(R.string.tv_my_gift_8));
        ImageView view = holder.getView(R.id.img);
        GlideUtil.loadImg(mContext,item.img,view);

        // Both branches set the text colors and the background, so a reused row never keeps the
        // highlight of the row it showed before.
        if (position == mSelected) {
            holder.getText(R.id.coins).setTextColor( mContext.getResources().getColor(R.color.white));
            holder.getText(R.id.money).setTextColor( mContext.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_30);
        } else {
            holder.getText(R.id.coins).setTextColor( mContext.getResources().getColor(R.color.color_333));
            holder.getText(R.id.money).setTextColor( mContext.getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_frame_30);

        }
    }

    public ChargeMoneyBean.DataBean.PresenterBean getSelected() {
        ChargeMoneyBean.DataBean.PresenterBean presenterBean=null;

        // Any exception from getItem for the stored index is swallowed and null is returned, so
        // callers get either the item or null.
        try {
            presenterBean=getItem(mSelected);
        } catch (Exception e) {

        }
        return presenterBean;
    }

    public void setSelected(int position) {
        mSelected = position;
        // Rebinds every row, which clears the old highlight and draws the new one.
        notifyDataSetChanged();

    }
}
