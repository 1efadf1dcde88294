/*
 * Binds charge-record entries into list rows. Each row shows the time, the amount with a leading
 * minus sign, the log text, a status label and a payment icon. The status values "1" and "0"
 * decide the label text and color, where the amount sits and whether the message shows. The type
 * values "1" and "2" pick the icon. A tap on any row hands the bound item to the listener from
 * setListener, which must be set before the first tap because the click handler calls it without a
 * check.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ChargeRecordActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeRecordBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChargeRecordListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class ChargeRecordAdapter extends BaseRecyclerAdapter<ChargeRecordBean.DataBean> {

    /**
     * The activity is kept only for resource lookups of strings and colors.
     */
    private final ChargeRecordActivity mContext;
    private final SimpleDateFormat mFormat;
    private ChargeRecordListener listener;

    public ChargeRecordAdapter(ChargeRecordActivity context) {
        mContext = context;
        // The embedded newline splits each timestamp into a date line and a time line. The
        // formatter uses the device's default locale and time zone.
        mFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
    }

    public void setListener(ChargeRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_record_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final ChargeRecordBean.DataBean item = getItem(position);

        // ctime is a string of epoch seconds, multiplied up to milliseconds, so "1500000000"
        // becomes 1500000000000. A non-numeric ctime throws NumberFormatException.
        holder.setText(R.id.time, mFormat.format(Long.parseLong(item.ctime) * 1000));
        holder.setText(R.id.money, "-" + item.money + "元");
        holder.setText(R.id.msg, item.log);

        TextView result = holder.getText(R.id.result);
        // Rows are recycled, and only "1" and "0" set the color, gravity and message visibility. A
        // row with any other status keeps whatever the last item bound to that view left.
        switch (item.status) {
            case "1":
                result.setText(mContext.getResources().getString(R.string.charge_sucess));
                result.setTextColor(mContext.getResources().getColor(R.color.charge_success));
                // On success the amount is aligned to the bottom and the message is shown. On
                // failure the amount is centered and the message is GONE, which removes its space.
                holder.getText(R.id.money).setGravity(Gravity.BOTTOM);
                holder.getText(R.id.msg).setVisibility(View.VISIBLE);
                break;
            case "0":
                result.setText(R.string.charge_fail);
                result.setTextColor(mContext.getResources().getColor(R.color.charge_fail));
                holder.getText(R.id.money).setGravity(Gravity.CENTER);
                holder.getText(R.id.msg).setVisibility(View.GONE);
                break;
        }


        ImageView img = holder.getView(R.id.img);
        // Any type other than "1" or "2" leaves the icon from the view's previous binding.
        switch (item.type) {
            case "1":
                img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case "2":
                img.setImageResource(R.mipmap.ic_alipay);
                break;
        }

        // The final local item makes the click report the entry bound here. Each bind replaces the
        // view's previous click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ChargeRecordItemClick(item);
            }
        });
    }
}
