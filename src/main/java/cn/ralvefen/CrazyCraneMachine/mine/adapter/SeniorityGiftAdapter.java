/*
 * Lists ranking prizes, one row per place, with a title, a logo and plain-text details taken from
 * HTML. Every row's layout forwards taps to a single OnClickListener, which may be left null.
 * delectItem removes an entry by position and rebinds the list.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class SeniorityGiftAdapter extends BaseRecyclerAdapter<SeniorityBean.Gift> {
    private final Context mContext;
    private OnClickListener onClickListener;//奖品详情按钮点击小时间监听

    public SeniorityGiftAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_seniority_gift_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SeniorityBean.Gift giftOne = getItem(position);
        RelativeLayout buddingLayout = holder.getView(R.id.budding_ly);

        ImageView btnMine = holder.getImage(R.id.btn_mine);

        // Place codes "1" to "3" map to their own numeral and "4" to the range label for places
        // four to ten. Any other value, null included, falls back to the first-place numeral.
        String placeOfName = "一";
        if ("1".equals(giftOne.place_of_name)) {
            placeOfName = "一";
        } else if ("2".equals(giftOne.place_of_name)) {
            placeOfName = "二";
        } else if ("3".equals(giftOne.place_of_name)) {
            placeOfName = "三";
        } else if ("4".equals(giftOne.place_of_name)) {
            placeOfName = "四至十";
        }



        holder.setText(R.id.item_name, " 第" + placeOfName + "名奖品");
        GlideUtil.loadImg(mContext, giftOne.gift_logo, btnMine);
        String details = "";
        // Html.fromHtml turns the markup into styled text, and joining it with an empty string
        // keeps only its characters. The replaceAll calls then strip any literal paragraph tags
        // still in that text. Null or empty details give an empty line.
        if (giftOne.details!=null && !"".equals(giftOne.details)){
            details = Html.fromHtml(giftOne.details)+"";
            details = details.replaceAll("<p>","");
            details = details.replaceAll("</p>","");
        }else {
            details = "";
        }
        holder.setText(R.id.item_detail,details);
        // The click listener is attached on every bind, replacing the one left by the previous
        // item on a reused view. Taps are ignored while no listener is set.
        buddingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener==null){
                    return;
                }
                onClickListener.goGiftPage();
            }
        });

    }

    public void delectItem(int position) {
        // position must be a valid index into mData, or remove throws; the whole list is then
        // rebound.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public interface OnClickListener{
         void goGiftPage();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
