/*
 * Lists recharge packages with their coin amount, price, name and image, and tracks one selected
 * row by position. setSelected stores the index and rebinds every row, so the selected row gets
 * white text and a filled background while the others go back to the framed style. getSelected
 * returns the bean at the stored index. The index starts at -1, so no row is highlighted until a
 * selection is made.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeMoneyBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class GivePresentAdapter extends BaseRecyclerAdapter<ChargeMoneyBean.DataBean.PresenterBean> {
    private final Context mContext;
    private int mSelected;

    public GivePresentAdapter(Context context) {
        mContext = context;
        mSelected = -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.give_present_adapter;
    }


    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ChargeMoneyBean.DataBean.PresenterBean bean = getItem(position);

        // A bonus of "0" or an empty string shows only the base coins. Otherwise the bonus is
        // joined with a plus: bodyCoin 100 and give_coin 20 give "100+20" followed by the coins
        // label.
        if ( "0".equals(bean.give_coin) || "".equals(bean.give_coin)){
            holder.setText(R.id.coins,bean.bodyCoin+mContext.getResources().getString(R.string.coins));
        }else {
            holder.setText(R.id.coins,bean.bodyCoin+"+"+bean.give_coin+mContext.getResources().getString(R.string.coins));

        }
        holder.setText(R.id.money,"¥"+bean.money);
        holder.setText(R.id.name,bean.name+bean.number+mContext.getString(R.string.tv_my_gift_8));
        ImageView image = holder.getView(R.id.img);
        GlideUtil.loadImg(mContext,bean.img,image);
        if (position == mSelected){
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_30);
        }else {
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_frame_30);
        }
    }

    public ChargeMoneyBean.DataBean.PresenterBean getSelected() {

        // Any exception from getItem for the stored index becomes a null result, so callers must
        // handle null.
        try {
            return getItem(mSelected);
        }catch (Exception e){
            return null;

        }

    }

    public void setSelected(int selected) {
        mSelected = selected;
        // Every row is rebound, not just the old and new selection, so the previously selected row
        // loses its highlight.
        notifyDataSetChanged();

    }
}
