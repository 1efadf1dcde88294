/*
 * Shows the user's game records. Each row gets the record name, a time formatted from a seconds
 * timestamp, a catch-result label colored by outcome, and an image loaded with a placeholder. The
 * date format and the Glide request builder are created once in the constructor and shared by
 * every bind.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.activity.GameRecordActivity;
import cn.ralvefen.cranemachine.mine.bean.GameRecordListBean;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class GameRecordAdapter extends BaseRecyclerAdapter<GameRecordListBean.DataBean> {


    private final GameRecordActivity mContext;
    /**
     * Created once rather than on every bind. SimpleDateFormat is not thread-safe, so it should
     * stay on the thread that binds rows.
     */
    private final SimpleDateFormat mFormat;
    private DrawableRequestBuilder<String> mRequestBuilder;

    public GameRecordAdapter(GameRecordActivity context) {
        this.mContext =context;
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // default_cover shows while the image loads, dontAnimate turns off the fade-in, and
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        mRequestBuilder = GlideUtil.getRequestManager(mContext).fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.game_record_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GameRecordListBean.DataBean data = getItem(position);

        holder.setText(R.id.name,data.name);
        // ctime is seconds as text, and times 1000 gives milliseconds. The result is passed as a
        // Long, which DateFormat.format(Object) accepts as a Number, e.g. "90" formats the instant
        // 90000 ms after the epoch.
        String time = mFormat.format(Long.parseLong(data.ctime) * 1000L);

        holder.setText(R.id.time,time);

        TextView text = holder.getText(R.id.take_type);
        // Only the exact string "0" counts as a failed catch. Any other value, null included, is
        // shown as a success.
        if ("0".equals(data.success)) {
            holder.setText(R.id.take_type,mContext.getString(R.string.catch_fail));
            text.setTextColor(ResUtil.getResources().getColor(R.color.catch_fail));
        } else {
            holder.setText(R.id.take_type,mContext.getString(R.string.catch_success));
            text.setTextColor(ResUtil.getResources().getColor(R.color.catch_success));
        }
        ImageView img = holder.getView(R.id.img);
        mRequestBuilder.load(data.img).into(img);
    }
}
