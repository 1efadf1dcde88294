/*
 * Shows bill entries: an optional gift-coin note, the action title, a time formatted from seconds,
 * and the total coins. The total is signed and colored by whether the entry is income or expense.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.activity.MyBillsActivity;
import cn.ralvefen.cranemachine.mine.bean.MyBillBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyBillsAdapter extends BaseRecyclerAdapter<MyBillBean.DataBean.ListBean> {


    private final MyBillsActivity mContext;

    public MyBillsAdapter(MyBillsActivity context) {
        this.mContext =context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mybills_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyBillBean.DataBean.ListBean data = getItem(position);
        // The note is shown only for a positive givecoin. Setting VISIBLE again matters because a
        // reused row may have been hidden by an earlier item.
        if (data.givecoin > 0) {
            holder.setText(R.id.give,"赠送+"+data.givecoin);
            holder.getText(R.id.give).setVisibility(View.VISIBLE);
        } else {
            holder.getText(R.id.give).setVisibility(View.GONE);
        }

        holder.setText(R.id.bill_type,data.actiontitle);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // addtime is seconds as text, and times 1000 gives milliseconds, e.g. "30" becomes 30000.
        // A new formatter is built on each bind.
        String times = sdf.format(new Date(Long.parseLong(data.addtime)*1000L));
        holder.setText(R.id.time,times);

        TextView moneyView = holder.getText(R.id.money);
        // "income" gets a plus sign and blue, and "expend" gets a minus sign and pink. Any other
        // type leaves the money view's text and color as they were.
        switch (data.type) {
            case "income":
                moneyView.setText("+"+data.totalcoin);
                moneyView.setTextColor(mContext.getResources().getColor(R.color.app_special_blue));
                break;
            case "expend":
                moneyView.setText("-"+data.totalcoin);
                moneyView.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                break;
        }

    }
}
