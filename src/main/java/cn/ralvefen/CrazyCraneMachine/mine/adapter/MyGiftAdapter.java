/*
 * Lists the user's won gifts with their name, time, image and a status badge, and lets rows of
 * type 1 be checked. Tapping a row's bottom area flips both its checkbox and the bean's isCheck
 * flag, then notifies the SelectedListener. Because onBindViewHolder sets the checkbox from
 * isCheck, the choice survives view recycling and can be read from the data. Tapping the image
 * opens GiftDetailsActivity with the gift id, and images load through one Glide request builder
 * created in the constructor.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GiftDetailsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ConvertListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class MyGiftAdapter extends BaseRecyclerAdapter<ConvertListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    private final SimpleDateFormat mFormat;
    private Context mContext;

    /**
     * host is only passed to GlideUtil.getRequestManager to scope the image requests, while
     * mContext is used for strings and for starting the details screen.
     */
    public MyGiftAdapter(Object host, Context mContext) {
        mRequestBuilder = GlideUtil.getRequestManager(host)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.mContext = mContext;
    }



    private SelectedListener mListener;

    @Override
    public void setChildViewListener(final CommonHolder holder, int type) {
        super.setChildViewListener(holder, type);


        final CheckBox checkBox = holder.getView(R.id.is_check);

        LinearLayout ll = holder.getView(R.id.ll_bottom);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored completely, so the checkbox does
                // not toggle either.
                if (mListener==null){
                    return;
                }
                // The checkbox state decides the new value, and the bean is updated to match so
                // the view and the data stay in step. The position is read at tap time, so it
                // points at the row's current item.
                if (checkBox.isChecked()){
                    checkBox.setChecked(false);
                    getItem(holder.getAdapterPosition()).isCheck = false;
                    mListener.selected();
                }else {
                    checkBox.setChecked(true);
                    getItem(holder.getAdapterPosition()).isCheck = true;
                    mListener.selected();
                }
            }
        });

        ImageView imgShow = holder.getView(R.id.img_show);
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gift_id of the tapped row's current item is sent under the "id" extra.
                Intent intent=new Intent(mContext,GiftDetailsActivity.class);
                intent.putExtra("id",getItem(holder.getAdapterPosition()).gift_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ConvertListBean.DataBean bean = getItem(position);
        CheckBox isCheck = holder.getView(R.id.is_check);
        isCheck.setChecked(bean.isCheck);
        TextView tvStatus = holder.getView(R.id.tv_status);
        holder.setText(R.id.item_name,bean.name);
        // ctime is in seconds, and multiplying by 1000 gives milliseconds: "1500000000" becomes
        // 1500000000000.
        holder.setText(R.id.item_time,mFormat.format(Long.parseLong(bean.ctime) * 1000));
        LinearLayout linearLayout = holder.getView(R.id.ll_bottom);

        mRequestBuilder.load(bean.img).into(holder.getImage(R.id.img_show));

        // Only type 1 shows the checkbox and keeps the bottom area clickable. Types 2 and 3 get
        // their own status text with a pink badge, and any other value gets the received text with
        // a grey badge. Turning clickability off stops the bottom area from reacting to taps, so
        // the toggle never fires for those rows. A non-numeric type makes parseInt throw.
        if (Integer.parseInt(bean.type) == 1){
            isCheck.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_status,mContext.getResources().getString(R.string.tv_my_gift_3));
            tvStatus.setBackgroundResource(R.drawable.shape_txt_blue);
            linearLayout.setClickable(true);
        }else if (Integer.parseInt(bean.type) == 2){
            holder.setText(R.id.tv_status,mContext.getResources().getString(R.string.tv_my_gift_4));
            isCheck.setVisibility(View.GONE);
            tvStatus.setBackgroundResource(R.drawable.shape_txt_pink);
            linearLayout.setClickable(false);
        }else if (Integer.parseInt(bean.type) == 3){
            isCheck.setVisibility(View.GONE);
            holder.setText(R.id.tv_status,mContext.getResources().getString(R.string.tv_my_gift_5));
            tvStatus.setBackgroundResource(R.drawable.shape_txt_pink);
            linearLayout.setClickable(false);
        }else{
            isCheck.setVisibility(View.GONE);
            holder.setText(R.id.tv_status,mContext.getString(R.string.yishouhuo));
            tvStatus.setBackgroundResource(R.drawable.shape_grey);
            linearLayout.setClickable(false);
        }


    }



    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_gift;
    }

    /**
     * Called after each checkbox toggle, with no arguments; the receiver finds the chosen gifts
     * through the beans' isCheck flags.
     */
    public interface SelectedListener{
        void selected();
    }

    public void setSelectedListener(SelectedListener listener){
        mListener = listener;
    }
}
