/*
 * Lists the goods of a waybill, one row per item, with its name and a quantity label.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class GiftListAdapter extends BaseRecyclerAdapter<AllWayBillBean.DataBean.GoodsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.gift_list_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AllWayBillBean.DataBean.GoodsBean bean = getItem(position);
        holder.setText(R.id.name,bean.name);
        // The count follows the letter X, so a num of 3 shows as "X3".
        holder.setText(R.id.nums,"X"+bean.num);
    }
}
