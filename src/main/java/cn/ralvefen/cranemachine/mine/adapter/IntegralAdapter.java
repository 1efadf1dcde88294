/*
 * Shows score history rows with a title, a time converted from ctime by TimeUtil, and the score
 * change colored by its sign.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.bean.MyCodeBean;

public class IntegralAdapter extends BaseRecyclerAdapter<MyCodeBean.DataBeanX.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_integral;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyCodeBean.DataBeanX.DataBean item = getItem(position);
        TextView tvMoney = holder.getText(R.id.item_money);
        holder.setText(R.id.item_title, item.type);
        holder.setText(R.id.item_time, TimeUtil.getUnixToTime(item.ctime));
        // Positive scores get an explicit plus sign and green. Zero and negative scores are pink,
        // and negatives carry their own minus, e.g. 5 shows "+5", -3 shows "-3" and 0 shows "0".
        if (item.score > 0){
            int title_green = ContextCompat.getColor(holder.getContext(), R.color.title_green);
            tvMoney.setText("+"+item.score);
            tvMoney.setTextColor(title_green);
        } else {
            int app_pink = ContextCompat.getColor(holder.getContext(), R.color.app_pink);
            // Concatenating with an empty string turns the number into text before it is passed to
            // setText.
            tvMoney.setText(""+item.score);
            tvMoney.setTextColor(app_pink);
        }
    }
}
