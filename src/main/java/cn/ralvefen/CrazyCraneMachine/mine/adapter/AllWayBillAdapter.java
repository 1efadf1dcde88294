/*
 * Binds each waybill record into a row with its waybill number, recipient name and phone, address,
 * creation time, optional remark, status label and courier line. The status code sets the label,
 * its color, the courier line and whether the confirm buttons are shown. Each row also holds a
 * nested vertical list of the record's goods, built fresh on every bind. Tapping the sure view
 * forwards the record and position to SureGetGiftLinstener.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AllWaybillActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AllWayBillBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.SureGetGiftLinstener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import java.text.SimpleDateFormat;

public class AllWayBillAdapter extends BaseRecyclerAdapter<AllWayBillBean.DataBean> {

    private final AllWaybillActivity mContext;
    /**
     * The newline in the pattern puts the date and the time on two lines; e.g. ctime "60" becomes
     * 60000 ms before formatting.
     */
    private final SimpleDateFormat mFormat;
    private SureGetGiftLinstener listener;

    public AllWayBillAdapter(AllWaybillActivity mContext) {
        this.mContext = mContext;
        mFormat = new SimpleDateFormat("yyyy.MM.dd\nHH:mm:ss");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_waybill;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final AllWayBillBean.DataBean data = getItem(position);
        TextView mRemark = holder.getView(R.id.item_bill_remark);
        TextView numberNumble = holder.getView(R.id.item_bill_num);

        holder.setText(R.id.item_numble,data.waybillno);
        holder.setText(R.id.item_name,data.uname + " " + data.phone);
        holder.setText(R.id.item_address,data.addr + data.addr_info);
        holder.setText(R.id.item_time1,mFormat.format(Long.parseLong(data.ctime) * 1000));

        RelativeLayout mBtnLayout = holder.getView(R.id.btn_ly);
        TextView sure = holder.getText(R.id.sure);

        // For any status outside "1", "2" and "3", the label, its color, the courier line and the
        // button layout keep whatever the recycled view last showed.
        TextView status = holder.getText(R.id.item_status);
        // An empty or null remark collapses the view with GONE so it takes no space.
        if (!TextUtils.isEmpty(data.remark)){
            mRemark.setVisibility(View.VISIBLE);
            mRemark.setText(data.remark);
        }else{
            mRemark.setVisibility(View.GONE);
        }

        // "1" shows fixed text where the courier line goes. "2" and "3" show the courier number,
        // then the courier name. Only "2" shows the confirm-receipt buttons; "1" and "3" hide them.
        switch (data.status) {
            case "1":
                status.setText(mContext.getResources().getString(R.string.tv_my_gift_4));
                numberNumble.setText(mContext.getResources().getString(R.string.text16));
                status.setTextColor(mContext.getResources().getColor(R.color.bill_dai_you_ji));
                mBtnLayout.setVisibility(View.GONE);
                break;
            case "2":
                status.setText(mContext.getResources().getString(R.string.tv_my_gift_5));
                numberNumble.setText(data.kdno + " " + data.kdname);
                mBtnLayout.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.bill_yi_fa_huo));

                break;
            case "3":
                status.setText(mContext.getResources().getString(R.string.alsure));
                numberNumble.setText(data.kdno + " " + data.kdname);
                status.setTextColor(mContext.getResources().getColor(R.color.bill_yi_shou_huo));
                mBtnLayout.setVisibility(View.GONE);
                break;
        }
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        // A new nested adapter and layout manager are made on every bind, so a recycled row shows
        // only this record's goods.
        GiftListAdapter mGiftListAdapter = new GiftListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGiftListAdapter.setNewData(data.getGoods());
        mRecyclerView.setAdapter(mGiftListAdapter);
        RecyclerViewUtil.setNestedScrolling(mRecyclerView);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one the row had when it was last bound.
                listener.sureGet(data,position);

            }
        });
    }

    /**
     * Receives the confirm taps from each row's sure view.
     */
    public void setListener(SureGetGiftLinstener listener) {
        this.listener = listener;
    }
}
