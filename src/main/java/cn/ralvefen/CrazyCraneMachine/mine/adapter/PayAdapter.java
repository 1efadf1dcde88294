/*
 * Lists payment methods as radio-style rows and tracks one selected position. Each row's label and
 * icon come from the method id. The radio image is set by comparing the row position with the
 * stored selection, which starts at -1 so that no row begins checked.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PayBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class PayAdapter extends BaseRecyclerAdapter<PayBean.DataBean> {

    private final Activity mContext;
    private int mSelected = -1;

    public PayAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.pay_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PayBean.DataBean bean = getItem(position);
        TextView text = holder.getText(R.id.tv);
        ImageView image = holder.getImage(R.id.img);
        // Id "1" maps to the weixin label and icon and "2" to the zhifubao ones; any other id
        // leaves the label and icon unchanged.
        switch (bean.id) {
            case "1":
                text.setText(mContext.getString(R.string.weixin));
                image.setImageResource(R.mipmap.ic_wechatpay);

                break;
            case "2":
                text.setText(mContext.getString(R.string.zhifubao));
                image.setImageResource(R.mipmap.ic_alipay);

                break;
        }
        ImageView checkbox = holder.getImage(R.id.checkbox);
        if (mSelected == position) {
            checkbox.setImageResource(R.mipmap.radio_pro);
        } else {
            checkbox.setImageResource(R.mipmap.radio_nor);

        }

    }

    public void setSelected(int selected) {
        // Rebinding all rows moves the checked image from the old row to the new one.
        mSelected = selected;
        notifyDataSetChanged();
    }

}
