/*
 * Lists dolls in a dialog, each with a minus and plus stepper that chooses how many to exchange.
 * The chosen count is held both in the row's count TextView and in item.checkCount. Each step that
 * succeeds reports its direction to ExchangeWaWaListener as 1 for minus or 2 for plus. Adding
 * works only while the count is below the doll's owned count and needCount, set through
 * setNeedCout, is positive. The listener must be set before any step, because the handlers call it
 * without a check.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DialogExchangeGitAdapter extends BaseRecyclerAdapter<BodyNumListBean.DataBean.BodyBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ExchangeWaWaListener mListener;
    /**
     * Starts at 0, and while it is not positive every plus tap is ignored. The adapter itself
     * never changes it.
     */
    private int needCount = 0;

    /**
     * context goes to GlideUtil to obtain a request manager, and mContext serves string lookups.
     * The builder caches all image data on disk and is reused for every row.
     */
    public DialogExchangeGitAdapter(Object context,Context mContext) {
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {

        final BodyNumListBean.DataBean.BodyBean item = getItem(position);
        holder.setText(R.id.item_title,item.body_name);
        // Shows the owned count between two string resources.
        holder.setText(R.id.item_numble,mContext.getResources().getString(R.string.text6) +item.count+ mContext.getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.body_img).into(holder.getImage(R.id.item_img));
        // Restores the chosen count from checkCount, so a recycled row shows its own doll's value.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is read back from the TextView, which each bind sets from checkCount.
                int prenumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                if (prenumble > 0) {
                    prenumble--;
                    holder.setText(R.id.item_cnumble,prenumble+"");
                    // 1: one doll removed
                    mListener.selectWaWa(1);
                }

                // Decremented separately from the displayed count, and each one is guarded at zero
                // on its own.
                if (item.checkCount > 0) {
                    item.checkCount --;
                }

            }
        });

        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int prenumble = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                // For example, with count 3, a shown value of 2 and needCount 1, a tap shows 3,
                // reports 2 and raises checkCount. The next tap fails because 3 > 3 is false.
                if (item.count > prenumble) {
                    if (needCount > 0) {
                        prenumble++;
                        holder.setText(R.id.item_cnumble,prenumble+"");
                        // 2: one doll added
                        mListener.selectWaWa(2);
                        item.checkCount ++;
                    }
                }

            }
        });
    }


    public interface ExchangeWaWaListener{
        /**
         * 选择娃娃
         * @param type 类型
         */
        void selectWaWa(int type);
    }

    public void setExchangeWaWatLsitener(ExchangeWaWaListener lsitener){
        mListener = lsitener;
    }

    /**
     * Only stores the value. Rows are not rebound.
     */
    public void setNeedCout(int count){
        needCount = count;
    }

}
