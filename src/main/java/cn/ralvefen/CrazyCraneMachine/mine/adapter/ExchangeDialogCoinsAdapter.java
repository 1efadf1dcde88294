/*
 * Lists gifts that can be exchanged for coins in a dialog, with a stepper from 0 up to each gift's
 * total. Each step that succeeds passes the gift's needcoin, parsed as an int, and the tapped view
 * to ChangeCoinListener. This lets the listener track a coin amount per step. The chosen count is
 * held in the row's TextView and in item.checkCount.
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

public class ExchangeDialogCoinsAdapter extends BaseRecyclerAdapter<DialogExchangeGiftBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ChangeCoinListener mListener;


    public ExchangeDialogCoinsAdapter(Object context, Context mContext) {

        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Uses its own coins layout, which must contain the same view ids as the binding below.
        return R.layout.item_dialog_exhcange_coins;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
            final DialogExchangeGiftBean.DataBean item = getItem(position);
            holder.setText(R.id.item_title,item.giftname);
            holder.setText(R.id.item_numble,mContext.getResources().getString(R.string.text6) +item.total+ mContext.getString(R.string.tv_my_gift_8));
            mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
            // Restores the chosen count from checkCount, so a recycled row shows its own gift's
            // value.
            holder.setText(R.id.item_cnumble, item.checkCount + "");

            final ImageView subtract = holder.getView(R.id.item_subtract);
            holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int prenumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                    if (prenumble > 0) {
                        prenumble--;
                        holder.setText(R.id.item_cnumble,prenumble+"");
                        // needcoin is reported once per step. With needcoin "50", three adds
                        // followed by one subtract report 50 three times as adds and then 50 as a
                        // subtract.
                        mListener.subtract(Integer.parseInt(item.needcoin),subtract);

                        // checkCount is lowered only when the shown count was positive.
                        if (item.checkCount > 0) {
                            item.checkCount--;
                        }
                    }
                }
            });

            final ImageView add = holder.getView(R.id.item_add);
            holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int prenumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                    // total is the upper bound on the count, while needcoin is what the listener
                    // receives.
                    int all_numble = Integer.parseInt(item.total);

                    //最多只能兑换总数量,最少为0
                    if (all_numble> prenumble) {
                        prenumble++;
                        holder.setText(R.id.item_cnumble,prenumble+"");
                        mListener.add(Integer.parseInt(item.needcoin),add);
                        item.checkCount ++;
                    }

                }
            });
    }

    /**
     * Must be set before any tap, because the handlers call it unchecked.
     */
    public void setLsitener(ChangeCoinListener lsitener) {
        mListener = lsitener;
    }
}
