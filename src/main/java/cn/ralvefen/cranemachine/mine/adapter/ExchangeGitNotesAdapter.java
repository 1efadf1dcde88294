/*
 * Binds exchange history rows of two kinds to one list. getItemViewType maps each item's data_type
 * to TYPE_GIFT or TYPE_COIN, getItemLayoutId picks the layout for that type, and onBindViewHolder
 * sends the holder to initGiftNote or initCoinNote by the same type. Gift rows show a name, a
 * formatted time, an image loaded through a shared Glide request builder, and a text list of the
 * gift's parts. Coin rows show score, coin and count values, each followed by a string resource.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.bean.GetConvertListBean;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 兑换记录
 */

public class ExchangeGitNotesAdapter extends BaseRecyclerAdapter<GetConvertListBean.DataBean> {


    /**
     * Built once in the constructor for String URLs with full disk caching, then reused by every
     * gift-row bind.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public ExchangeGitNotesAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static final int TYPE_GIFT = 0;
    public static final int TYPE_COIN = 1;

    @Override
    public int getItemLayoutId(int viewType) {
        // Starts as the gift layout, so any view type other than TYPE_COIN still gets a layout.
        int layoutId = R.layout.item_exchange_gift_note;
        switch (viewType) {
            case TYPE_GIFT:
                layoutId = R.layout.item_exchange_gift_note;
                break;
            case TYPE_COIN:
                layoutId = R.layout.item_exchange_gift_coin;
                break;
        }
        return layoutId;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        switch(getItemViewType(position)) {
            case TYPE_GIFT:
                initGiftNote(holder, position);
                break;
            case TYPE_COIN:
                initCoinNote(holder, position);
                break;
        }
    }

    public View addView(String str, CommonHolder holder){
        // Inflated with a null parent, so the view comes back unattached to any container.
        View view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_add_view, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(str);
        return view;
    }
    public void initGiftNote(CommonHolder holder, int position) {
        GetConvertListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_name,item.name);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ctime holds seconds as decimal text, and multiplying by 1000 gives the milliseconds Date
        // expects, e.g. "60" becomes 60000. A non-numeric or null ctime makes Long.parseLong
        // throw.
        String times = sdf.format(new Date(Long.parseLong(item.ctime)*1000L));
        holder.setText(R.id.item_time,times);

        mRequestBuilder.load(item.img).into(holder.getImage(R.id.img_show));

        TextView textView = holder.getView(R.id.add_ly);

        //获取商品构成信息
        if (item.body != null && item.body.size()>0) {
            StringBuilder sb = new StringBuilder();
            for (GetConvertListBean.DataBean.BodyBean body: item.body) {
                // Each part adds "namexcount" and a newline, e.g. parts A/2 and B/1 give
                // "Ax2\nBx1\n", and trim then drops the final newline.
                sb.append(body.body_name).append("x").append(body.body_num).append("\n");
            }

            textView.setText(sb.toString().trim());
        } else {
            // Clears text left by an earlier item when the holder is reused for a gift with no
            // parts.
            textView.setText("");
        }
    }

    public void initCoinNote(CommonHolder holder, int positon) {
        GetConvertListBean.DataBean item = getItem(positon);
        // Each label is the number turned into text by concatenation with a localized suffix from
        // resources.
        holder.setText(R.id.item_name, item.score+holder.getContext().getResources().getString(R.string.tv_exchange_gift_13));
        holder.setText(R.id.item_coin, item.coin+holder.getContext().getResources().getString(R.string.tv_exchange_gift_11));
        holder.setText(R.id.item_people, item.num+holder.getContext().getResources().getString(R.string.tv_exchange_gift_14));
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // data_type values 0 and 1 match TYPE_GIFT and TYPE_COIN, and any other value is shown as
        // a gift row. The item is read from mData directly rather than through getItem.
        switch (mData.get(position).data_type) {
            case 0:
                type = TYPE_GIFT;
                break;
            case 1:
                type = TYPE_COIN;
                break;
            default:
                type = TYPE_GIFT;
                break;
        }
        return type;
    }
}
