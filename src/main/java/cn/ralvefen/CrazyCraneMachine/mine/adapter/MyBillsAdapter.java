/*
 * Lists coin bill entries with a title, a time, an optional bonus line and a signed amount whose
 * sign and color come from the entry type.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyBillsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyBillBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class MyBillsAdapter extends BaseRecyclerAdapter<MyBillBean.DataBean.ListBean> {

    private final MyBillsActivity mContext;

    public MyBillsAdapter(MyBillsActivity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mybills_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyBillBean.DataBean.ListBean bean = getItem(position);
        // The bonus line is hidden when givecoin is zero or below. It is set to GONE explicitly
        // because the row view may be reused from an entry that showed it.
        if (bean.givecoin > 0) {
            holder.setText(R.id.give, "赠送+" + bean.givecoin);
            holder.getText(R.id.give).setVisibility(View.VISIBLE);

        } else {
            holder.getText(R.id.give).setVisibility(View.GONE);
        }
        holder.setText(R.id.bill_type, bean.actiontitle);

        // addtime is in seconds and is scaled to milliseconds before formatting; a new formatter
        // is built on every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.parseLong(bean.addtime);
        time *= 1000;
        holder.setText(R.id.time, format.format(time));

        TextView text = holder.getText(R.id.money);
        // "expend" shows the total with a minus in pink and "income" with a plus in blue. For any
        // other type the text and color are not set here, so the row keeps whatever it showed
        // before.
        switch (bean.type) {
            case "expend":
                text.setText("-" + bean.totalcoin);
                text.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                break;
            case "income":
                text.setText("+" + bean.totalcoin);
                text.setTextColor(mContext.getResources().getColor(R.color.app_special_blue));
                break;
        }
    }
}
