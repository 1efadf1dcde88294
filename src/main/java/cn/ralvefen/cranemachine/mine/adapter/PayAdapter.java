/*
 * Shows payment methods as a single-choice list. Each row's label and icon are chosen by the
 * item's id, and a radio image is checked on the row at mSelected. setSelected moves the choice
 * and redraws all rows.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.bean.PayBean;

public class PayAdapter extends BaseRecyclerAdapter<PayBean.DataBean> {

    private final Activity mContext;
    /**
     * -1 means no method is checked.
     */
    private int mSelected=-1;

    public PayAdapter(Activity context) {
        this.mContext=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.pay_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PayBean.DataBean item = getItem(position);
        TextView text = holder.getText(R.id.tv);
        ImageView img = holder.getImage(R.id.img);
        // id "1" uses the weixin string and the ic_wechatpay icon, and "2" uses the zhifubao
        // string and the ic_alipay icon. Other ids leave the row's text and icon unchanged.
        switch (item.id) {
            case "1":
                text.setText(mContext.getString(R.string.weixin));
                img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case "2":
                text.setText(mContext.getString(R.string.zhifubao));
                img.setImageResource(R.mipmap.ic_alipay);
                break;
        }

        ImageView checkbox = holder.getImage(R.id.checkbox);
        // The radio image is set in both branches, so a reused row shows the right checked state.
        if (mSelected == position) {
            checkbox.setImageResource(R.mipmap.radio_pro);
        } else {
            checkbox.setImageResource(R.mipmap.radio_nor);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, which unchecks the previously chosen one.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }
}
