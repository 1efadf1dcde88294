/*
 * Shows recharge options as coin amount and price, and highlights at most one of them, the index
 * stored by setSelected. mSelected starts at -1 for no selection, and getSelected returns the
 * matching item or null.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeMoneyBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * 描述:充值适配器
 */

public class ChargeMoneyAdapter extends BaseRecyclerAdapter<ChargeMoneyBean.DataBean.ChargeBean> {

    private final Context mContext;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    private int mSelected;

    public ChargeMoneyAdapter(Context mContext) {
        this.mContext = mContext;
        mSelected = -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_money_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder,final int position) {
        ChargeMoneyBean.DataBean.ChargeBean item = getItem(position);

        // Example: bodycoin 100 and give_coin 20 show "100+20" followed by the coins string; with
        // give_coin 0 it is "100" followed by the coins string.
        if (item.give_coin != 0) {
            holder.setText(R.id.coins,item.bodycoin + "+" +
                    item.give_coin
                    + mContext.getResources().getString(R.string.coins));
        } else {
            holder.setText(R.id.coins,item.bodycoin + mContext.getResources().getString(R.string.coins));
        }
        holder.setText(R.id.money, "¥" + item.money);

        // Each branch sets both text colors and the background, so a recycled row never keeps
        // another row's highlight.
        if (position == mSelected){
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian);
        }else{
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_frame);
        }
    }

    /**
     * Any exception thrown by getItem for the stored index is caught and turned into null.
     */
    public ChargeMoneyBean.DataBean.ChargeBean getSelected() {
        try {
            return getItem(mSelected);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The full refresh clears the old highlight and draws the new one in the same pass.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }
}
