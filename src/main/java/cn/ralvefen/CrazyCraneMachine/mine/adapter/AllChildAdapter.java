/*
 * Shows gift records, each with a status label, image, name, creation time and a coin cost text,
 * plus a marker and a play icon that appear depending on the record. The status code picks the
 * label's color and text, and whether the coin text is struck through. Tapping the play icon
 * starts the video activity for the record's video. Tapping the image forwards the record and
 * position to MyChildListener.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildItemBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.MyChildListener;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;

public class AllChildAdapter extends BaseRecyclerAdapter<MyChildItemBean.DataBean> {


    /**
     * Used for resources, for Glide image loading and for starting the video activity.
     */
    private final FragmentActivity mContext;

    /**
     * One formatter is shared by all rows; ctime holds seconds and is multiplied by 1000 before
     * formatting.
     */
    private final SimpleDateFormat mFormat;
    /**
     * Holds the coin text view's paint flags as first seen, with zero meaning not yet captured;
     * status "0" puts them back, removing a strike-through that a recycled view may carry from
     * another status.
     */
    private int mOriginalFlag = 0;
    private MyChildListener listener;

    public AllChildAdapter(FragmentActivity activity) {
        this.mContext = activity;
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }


    public void setListener(MyChildListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final MyChildItemBean.DataBean data = getItem(position);
        TextView status = holder.getView(R.id.status);
        TextView exchangeCoin = holder.getView(R.id.exchange_coin);
        if (mOriginalFlag == 0) {
            mOriginalFlag = exchangeCoin.getPaintFlags();
        }
        // Only "0" restores the plain coin text; "1", "2", "3" and "5" strike it through. Any
        // other code, such as "4", leaves the label and paint exactly as the recycled view last
        // had them.
        switch (data.status) {
            case "0":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.ji_cun_zhong));
                exchangeCoin.getPaint().setFlags(mOriginalFlag);
                exchangeCoin.getPaint().setAntiAlias(true);// 抗锯齿
                status.setText(mContext.getResources().getString(R.string.tv_my_gift_3));
                break;

            case "1":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.dai_you_ji));
                // setFlags replaces every flag with strike-through alone, which drops
                // anti-aliasing, so setAntiAlias must run after it to turn that back on.
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                exchangeCoin.getPaint().setAntiAlias(true);// 抗锯齿
                status.setText(mContext.getResources().getString(R.string.tv_my_gift_4));
                break;

            case "2":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.yi_fa_huo));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                exchangeCoin.getPaint().setAntiAlias(true);// 抗锯齿
                status.setText(mContext.getResources().getString(R.string.tv_my_gift_5));
                break;

            case "3":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.yi_zhuan_zeng));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                exchangeCoin.getPaint().setAntiAlias(true);// 抗锯齿
                status.setText(mContext.getResources().getString(R.string.text14));
                break;

            case "5":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.yi_shou_huo));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                exchangeCoin.getPaint().setAntiAlias(true);// 抗锯齿
                status.setText(mContext.getResources().getString(R.string.yishouhuo));
                break;
        }

        ImageView mImg = holder.getView(R.id.img);
        GlideUtil.loadImg(mContext,data.gifticon,mImg);//图片

        ImageView mIsGive = holder.getView(R.id.is_give);
        // Zero hides the marker and any other value shows it; both branches are set so a recycled
        // row never keeps the previous record's marker.
        if (data.is_receive == 0) {
            mIsGive.setVisibility(View.GONE);
        }else{
            mIsGive.setVisibility(View.VISIBLE);
        }

        // The play icon shows only for a non-empty video; the click listener is attached either
        // way, but a GONE view receives no taps.
        if (!TextUtils.isEmpty(data.video)){
            holder.getImage(R.id.play).setVisibility(View.VISIBLE);
        }else{
            holder.getImage(R.id.play).setVisibility(View.GONE);
        }
        holder.getImage(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PlayVodActivity.newIntent(mContext,data.video));
            }
        });
        // Example: ctime "60" parses to 60 seconds, then 60000 ms, and is formatted in the device
        // time zone; a non-numeric ctime makes parseLong throw NumberFormatException.
        holder.setText(R.id.time,mFormat.format(Long.parseLong(data.ctime) * 1000));
        // The coin cost text shows only when gifticon is non-null; INVISIBLE keeps its space in
        // the layout, unlike GONE.
        if (data.gifticon != null) {
            holder.setText(R.id.exchange_coin,mContext.getString(R.string.text19) + data.needcoin);
            holder.getView(R.id.exchange_coin).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.exchange_coin).setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.name,data.giftname);

        // Reports the record and the position it had when this row was bound.
        holder.getImage(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.MyChildItemClick(data,position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.my_child_item;
    }
}
