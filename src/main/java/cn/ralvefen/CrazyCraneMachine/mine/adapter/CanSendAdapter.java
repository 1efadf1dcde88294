/*
 * Lists gifts that can be shipped, each row with a counter that the minus and plus images move
 * between 0 and the gift's total. Each step updates the shown number and the item's checkCount,
 * and reports the gift's needcoin cost with the tapped image to ChangeCoinListener. Images load
 * through one Glide builder made from the host, while strings come from the second context.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 描述:用于适配可发货的适配器
 */

public class CanSendAdapter extends BaseRecyclerAdapter<DialogExchangeGiftBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ChangeCoinListener mListener;

    /**
     * host is used only to get the Glide request manager; context supplies strings and resources.
     */
    public CanSendAdapter(Context host, Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(host)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder,  int position) {
        final DialogExchangeGiftBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title,item.giftname);
        holder.setText(R.id.item_numble,mContext.getString(R.string.text73) + item.total
                        + mContext.getResources().getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
        // The counter starts from checkCount, so rebinding a row restores the count picked
        // earlier.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        final ImageView subtract = holder.getView(R.id.item_subtract);
        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read back from the shown text, not from checkCount.
                int cNumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                // Example: count 2 becomes 1 and subtract is called once with needcoin; at 0
                // nothing changes and no callback runs.
                if (cNumble > 0){
                    holder.setText(R.id.item_cnumble , (--cNumble) + "");
                    mListener.subtract(Integer.parseInt(item.needcoin),subtract);
                    // Keeps checkCount from going below zero.
                    if (item.checkCount > 0){
                        --item.checkCount;
                    }
                }
            }
        });

        final ImageView add = holder.getView(R.id.item_add);
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cNumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                // Example: with total "3" and count 3, the tap does nothing; total and needcoin
                // must be decimal integers for parseInt.
                if (Integer.parseInt(item.total) > cNumble){
                    holder.setText(R.id.item_cnumble , (++cNumble) + "");
                    mListener.add(Integer.parseInt(item.needcoin),add);
                    ++item.checkCount;
                }
            }
        });
    }

    public void setLsitener(ChangeCoinListener listener) {
        mListener = listener;
    }

    /**
     * Empties the list returned by getData in place; no notify method is called here.
     */
    public void clear() {
        getData().clear();
    }
}
