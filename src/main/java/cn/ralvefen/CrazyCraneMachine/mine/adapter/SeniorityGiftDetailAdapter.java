/*
 * Binds SeniorityGiftBean.DataBean items to the item_seniority_gift_detail row. Each row gets a
 * place label built from place_of_name, the details turned from HTML into plain text, and the
 * gift_logo image, which GlideUtil loads with the Context passed to the constructor. delectItem
 * drops a row and refreshes the list.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityGiftBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class SeniorityGiftDetailAdapter extends BaseRecyclerAdapter<SeniorityGiftBean.DataBean> {
    /**
     * The only field the adapter adds; each bind passes it to GlideUtil.loadImg.
     */
    private final Context mContext;

    public SeniorityGiftDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_seniority_gift_detail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        SeniorityGiftBean.DataBean item = getItem(position);
        RelativeLayout budding_ly = holder.getView(R.id.budding_ly);
        ImageView btn_mine = holder.getImage(R.id.btn_mine);

        // Maps place_of_name to a Chinese ordinal: "1" to "3" give one to three, and "4" gives the
        // shared four-to-ten label. Null or any other value, such as "7", keeps the default of
        // first place.
        String placeOfName = "一";
        if ("1".equals(item.place_of_name)) {
            placeOfName = "一";
        } else if ("2".equals(item.place_of_name)) {
            placeOfName = "二";
        } else if ("3".equals(item.place_of_name)) {
            placeOfName = "三";
        } else if ("4".equals(item.place_of_name)) {
            placeOfName = "四至十";
        }

        // For place_of_name "2" the label becomes " 第二名奖品", with a leading space.
        holder.setText(R.id.item_name, " 第"+placeOfName+"名奖品");
        // Html.fromHtml turns the markup into text, and the replaceAll calls then strip any
        // literal <p> or </p> still left in that text. No details show as empty text.
        holder.setText(R.id.item_detail, item.details == null ? "" : Html.fromHtml(item.details).toString().replaceAll("<p>","").replaceAll("</p>",""));
        GlideUtil.loadImg(mContext, item.gift_logo, btn_mine);

    }

    /**
     * Removes the item at position from mData, then notifyDataSetChanged rebinds every visible row
     * rather than animating just the one removal.
     */
    public void delectItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }
}
