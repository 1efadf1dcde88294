/*
 * Binds catch-game records into rows showing a name, a time, the outcome and a cover image. The
 * constructor builds one date formatter and one Glide request builder with a placeholder, no
 * animation and full disk caching, and every bind reuses both instead of creating new ones for
 * each row. The outcome text and its color come from the record's success flag.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GameRecordActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GameRecordListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class GameRecordAdapter extends BaseRecyclerAdapter<GameRecordListBean.DataBean> {
    private final GameRecordActivity mContext;

    private final SimpleDateFormat mFormat;

    public GameRecordAdapter(GameRecordActivity context) {
        mContext = context;
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private DrawableRequestBuilder<String> mRequestBuilder;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.game_record_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GameRecordListBean.DataBean bean = getItem(position);

        holder.setText(R.id.name,bean.name);
        // ctime holds seconds since the epoch, so it is scaled to milliseconds for the formatter;
        // for example "1500000000" becomes 1500000000000. A non-numeric or null value makes
        // parseLong throw.
        long time = Long.parseLong(bean.ctime);
        time *= 1000;

        holder.setText(R.id.time,mFormat.format(time));
        TextView text = holder.getText(R.id.take_type);
        // Only the exact string "0" counts as a failed catch. Any other value, null included, is
        // shown as a success, since Objects.equals compares null without throwing.
        if (Objects.equals(bean.success, "0")) {
            holder.setText(R.id.take_type, mContext.getString(R.string.catch_fail));
            text.setTextColor(ResUtil.getResources().getColor(R.color.catch_fail));//捕获失败颜色

        } else {
            holder.setText(R.id.take_type, mContext.getString(R.string.catch_success));
            text.setTextColor(ResUtil.getResources().getColor(R.color.catch_success));//捕获成功颜色

        }

        ImageView image = holder.getView(R.id.img);


        // Glide replaces any earlier request on this recycled ImageView, so an image still loading
        // for a previous row does not land in this one.
        mRequestBuilder.load(bean.img).into(image);

    }
}
