/*
 * Shows who exchanged a given gift, with each row giving a nickname, the exchange time and an
 * avatar. The rows are display only, with no click handling.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SameGfitListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class ExchangeGitFmAdapter extends BaseRecyclerAdapter<SameGfitListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final SimpleDateFormat mFormat;

    public ExchangeGitFmAdapter(Object context) {

        mRequestBuilder = GlideUtil.getRequestManager(context)
        .fromString()
        .diskCacheStrategy(DiskCacheStrategy.ALL);
        // One formatter is reused for every row and uses the default locale and time zone.
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_gift_fm;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SameGfitListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_name,item.user_nicename);
        // ctime holds epoch seconds. The 1000L keeps the multiplication in long, so "1500000000"
        // gives 1500000000000 ms.
        holder.setText(R.id.item_time,mFormat.format(Long.parseLong(item.ctime)*1000L));
        mRequestBuilder.load(item.avatar).into(holder.getImage(R.id.img_show));
    }
}
