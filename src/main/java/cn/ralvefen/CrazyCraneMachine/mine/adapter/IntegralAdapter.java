/*
 * Lists score history entries with a type title, a time converted from a Unix timestamp and a
 * signed amount. Positive scores are shown as income with a leading plus in green. Zero and
 * negative scores are shown as stored, in pink.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyCodeBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeUtil;

public class IntegralAdapter extends BaseRecyclerAdapter<MyCodeBean.DataBeanX.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_integral;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyCodeBean.DataBeanX.DataBean bean=getItem(position);
        TextView tvMonery = holder.getText(R.id.item_money);
        holder.setText(R.id.item_title,bean.type);
        holder.setText(R.id.item_time , TimeUtil.getUnixToTime(bean.ctime));
        // A score of 5 shows "+5". A score of -5 shows "-5", with the minus coming from the number
        // itself, and 0 shows "0" in pink.
        if(bean.score>0){//收入
            int color = ContextCompat.getColor(holder.getContext(), R.color.title_green);
            tvMonery.setText("+"+bean.score);
            tvMonery.setTextColor(color);
        }else {
            int color = ContextCompat.getColor(holder.getContext(), R.color.app_pink);
            tvMonery.setText(""+bean.score);
            tvMonery.setTextColor(color);
        }
    }
}
