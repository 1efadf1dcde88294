/*
 * Renders an exchange history that mixes two row kinds, chosen by each entry's data_type.
 * getItemViewType maps data_type 0 to TYPE_GIFT and 1 to TYPE_COIN, and any other value also gives
 * TYPE_GIFT. getItemLayoutId picks a layout from that type. onBindViewHolder sends gift rows to
 * initGiftNote, which fills name, time, image and the body list, and coin rows to initCoinNote,
 * which fills score, coin and num.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetConvertListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class ExchangeGitNotesAdapter extends BaseRecyclerAdapter<GetConvertListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * View-type codes that also equal the data_type values mapped to them.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_COIN = 1;

    public ExchangeGitNotesAdapter(Object context) {
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // Unknown types fall back to the gift layout, matching the fallback in getItemViewType.
        switch (viewType) {
            case TYPE_GIFT:
                return R.layout.item_exchange_gift_note;
            case TYPE_COIN:
                return R.layout.item_exchange_gift_coin;
            default:
                return R.layout.item_exchange_gift_note;
        }
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        // Uses the same getItemViewType that chose the layout, so each binder finds the ids it
        // expects.
        switch (getItemViewType(position)) {
            case TYPE_GIFT:
                initGiftNote(holder,position);
                break;
            case TYPE_COIN:
                initCoinNote(holder,position);
                break;
        }
    }

    /**
     * 添加一个view
     * @param str
     * @return
     */
    public View addView(String str, CommonHolder holder){
        View view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_add_view, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(str);
        return view;
    }

    /**
     * 初始化礼物兑换信息
     * @param holder
     * @param position
     */
    public void initGiftNote(CommonHolder holder, int position) {
        GetConvertListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_name,item.name);
        // A new formatter is built on each bind. ctime in seconds is converted to milliseconds.
        holder.setText(R.id.item_time,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Long.parseLong(item.ctime) * 1000L)));
        mRequestBuilder.load(item.img).into(holder.getImage(R.id.img_show));

        TextView add_ly = holder.getView(R.id.add_ly);
        // Builds one "namexnum" line per body entry, so name "A" with num 2 gives "Ax2". trim
        // drops the final newline. add_ly is cleared when body is null or empty.
        if (item.body != null && item.body.size() > 0) {
            StringBuilder builder = new StringBuilder();

            for (GetConvertListBean.DataBean.BodyBean bodyBean: item.body) {
                builder.append(bodyBean.body_name);
                builder.append("x");
                builder.append(bodyBean.body_num+"");
                builder.append("\n");
            }

            add_ly.setText(builder.toString().trim());
        } else {
            add_ly.setText("");
        }



    }

    /**
     * 初始化金币兑换信息
     * @param holder
     * @param position
     */
    public void initCoinNote(CommonHolder holder, int position) {
        GetConvertListBean.DataBean item = getItem(position);
        // Each of score, coin and num is followed by its own suffix string resource.
        holder.setText(R.id.item_name,item.score+holder.getContext().getResources().getString(R.string.tv_exchange_gift_13));
        holder.setText(R.id.item_coin,item.coin+holder.getContext().getResources().getString(R.string.tv_exchange_gift_11));
        holder.setText(R.id.item_people,item.num+holder.getContext().getResources().getString(R.string.tv_exchange_gift_14));
    }

    @Override
    public int getItemViewType(int position) {

        // Reads mData directly, so position must be within its range.
        GetConvertListBean.DataBean dataBean = mData.get(position);

        // data_type is an int here. Values other than 0 and 1 fall through to the gift type below.
        switch (dataBean.data_type) {
            case 0:
                return TYPE_GIFT;
            case 1:
                return TYPE_COIN;
        }
        return TYPE_GIFT;
    }


}
