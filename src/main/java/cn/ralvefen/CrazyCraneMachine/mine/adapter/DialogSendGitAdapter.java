/*
 * Lists sendable gifts in a dialog, with a stepper that chooses how many of each gift to send,
 * from 0 up to the gift's total. The chosen count is held in the row's TextView and in
 * item.checkCount. Each step that succeeds calls ChangeCoinListener.add or subtract with the
 * parsed total and the tapped image view.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.bean.CansendBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DialogSendGitAdapter extends BaseRecyclerAdapter<CansendBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ChangeCoinListener mListener;

    public DialogSendGitAdapter(Object context, Context mContext) {

        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Shares the exchange-gift item layout, so its view ids must match the ones used here.
        return R.layout.item_dialog_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final CansendBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title,item.giftname);
        holder.setText(R.id.item_numble,mContext.getResources().getString(R.string.text6) +item.total+ mContext.getResources().getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
        // Restores the chosen count from checkCount so that recycled rows stay per item.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        final ImageView subtract = holder.getView(R.id.item_subtract);
        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int prenumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                if (prenumble > 0) {
                    prenumble--;
                    holder.setText(R.id.item_cnumble,prenumble+"");
                // Passes the gift's total, not a price, together with the minus view. total must
                // be a numeric string or parseInt throws.
                mListener.subtract(Integer.parseInt(item.total),subtract);

                    // checkCount changes only when the shown count was above zero, so the two move
                    // together.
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

                int all_numble = Integer.parseInt(item.total);

                //最多只能兑换总数量,最少为0
                if (all_numble> prenumble) {
                    prenumble++;
                    holder.setText(R.id.item_cnumble,prenumble+"");
                    mListener.add(Integer.parseInt(item.total),add);
                    item.checkCount ++;
                }

            }
        });
    }

    /**
     * Must be called before any tap, since both click handlers use mListener without a check.
     */
    public void setLsitener(ChangeCoinListener lsitener) {
        mListener = lsitener;
    }
}
