/*
 * Shows the catalog of exchangeable gifts: name, convert count, remaining quantity, recharge level
 * text and image. The details and exchange buttons each pass the item and its bind-time position
 * to ExchangeGiftListener. Taps do nothing while no listener is set.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetGiftListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ExchangeGitAdapter extends BaseRecyclerAdapter<GetGiftListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ExchangeGiftListener mListener;

    public ExchangeGitAdapter(Context context) {

        // default_cover is shown while an image loads. dontAnimate skips the fade, so recycled
        // rows swap images without animation.
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final GetGiftListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title,item.name);
        // convert_num is substituted as the format argument of exchange_txt_1.
        holder.setText(R.id.item_numble,mContext.getString(R.string.exchange_txt_1,item.convert_num));
        holder.setText(R.id.item_sys_numble,mContext.getResources().getString(R.string.text78) +item.quantity+ mContext.getResources().getString(R.string.tv_my_gift_8));
        // recharge_level is shown exactly as received.
        holder.setText(R.id.item_can_exchange,item.recharge_level);
        mRequestBuilder.load(item.img).into(holder.getImage(R.id.item_img));

        holder.getView(R.id.item_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The null check makes setting a listener optional.
            if (mListener != null) {
                mListener.details(item,position);
            }
            }
        });

        holder.getView(R.id.item_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.exchange(item,position);
                }
            }
        });

    }

    /**
     * Both callbacks get the bound item and the position captured when the row was bound.
     */
    public interface ExchangeGiftListener{
        /**
         * 详情点击
         * @param dataBean
         * @param position
         */
        void details(GetGiftListBean.DataBean dataBean,int position);

        /**
         * 兑换点击
         * @param dataBean
         * @param position
         */
        void exchange(GetGiftListBean.DataBean dataBean,int position);
    }

    public void setExchangeGiftLsitener(ExchangeGiftListener lsitener){
        mListener = lsitener;
    }
}
