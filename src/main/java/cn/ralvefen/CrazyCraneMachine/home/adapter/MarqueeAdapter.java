/*
 * Feeds a looping marquee list. getItemCount reports Integer.MAX_VALUE whenever there is data, and
 * getItem wraps positions with a modulo, so the list scrolls without end. checkGoMiddle jumps to a
 * middle position aligned to a multiple of the data size, so scrolling starts on the first item
 * with room in both directions. Each data change stops the marquee view, updates the data,
 * re-centres if needed and starts the view again. A row shows either a one-user message or a
 * two-user message with two circular avatars.
 */
package cn.ralvefen.CrazyCraneMachine.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.bean.intfc.MarqueeItem;
import cn.ralvefen.CrazyCraneMachine.home.widget.MarqueeRecyclerView;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 跑马灯适配器
 */

public class MarqueeAdapter<T extends MarqueeItem> extends BaseRecyclerAdapter<T> {

    private final MarqueeRecyclerView mRecyclerView;
    private final DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * True when the next data change must re-centre the list: set at construction, after each
     * append and whenever the count is read as zero, and cleared after centring.
     */
    private boolean mInit;

    public MarqueeAdapter(Context context, MarqueeRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mInit = true;
        RequestManager requestManager = GlideUtil.getRequestManager(context);
        // Avatars are cropped to circles and fully cached on disk, and this builder is shared by
        // every row.
        mRequestBuilder = requestManager.fromString()//DrawableTypeRequest
                .transform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_marque;
    }


    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        // A type other than "1" or "3" leaves the recycled row showing whatever it held before.
        String type = item.getType();//消息类型 单人礼物消息 type = 1 多人礼物消息type = 3
         switch (type){
             case "1":

                  holder.setText(R.id.user1,item.getUser());
                  holder.getText(R.id.user1).setVisibility(View.VISIBLE);
                 mRequestBuilder.load(item.getAvatar()).into(holder.getImage(R.id.iv_avatar));
                 holder.setText(R.id.content,item.getMessage()+"  ");
                 holder.getText(R.id.user2).setVisibility(View.GONE);
                 holder.getView(R.id.layout_avatar2).setVisibility(View.GONE);

                 break;
             case "3":
                 mRequestBuilder.load(item.getAvatar()).into(holder.getImage(R.id.iv_avatar));
                 String message = item.getMessage();
                 if (!TextUtils.isEmpty(message)){
                      // Runs of whitespace, line breaks included, collapse to a single space, so a
                      // multi-line message becomes one line of text.
                      message = message.replaceAll("\\s+", " ");
                 }

                 holder.setText(R.id.content,message);
                 mRequestBuilder.load(item.getAvatar2()).into(holder.getImage(R.id.iv_avatar2));

                 holder.setText(R.id.user2,item.getUser2()+"   ");
                 holder.getText(R.id.user2).setVisibility(View.VISIBLE);
                 holder.getView(R.id.layout_avatar2).setVisibility(View.VISIBLE);
                 holder.getText(R.id.user1).setVisibility(View.GONE);
                 break;



         }
    }

    @Override
    public int getItemCount() {
        // Any data at all reports MAX_VALUE; no data reports 0 and re-arms centring for the next
        // data.
        if (mData.size() > 0) {
            return Integer.MAX_VALUE;
        } else {
            mInit = true;
            return 0;
        }
    }

    @Override
    public T getItem(int position) {
        // Maps the virtual position onto the real list; for example, with 5 items position 7 gives
        // item 2.
        return super.getItem(position % mData.size());
    }

    @Override
    public void setNewData(List<? extends T> newData) {
        // Scrolling is stopped before the swap, so it does not run while the data and position
        // change.
        mRecyclerView.stop();
        super.setNewData(newData);
        checkGoMiddle();
        mRecyclerView.start();
    }

    @Override
    public void addData(T appendData) {
        if (appendData != null) {
            mRecyclerView.stop();
            // Keeps at most five messages: the oldest is removed before the add, so a sixth
            // message evicts the first.
            if(mData.size()>=5){
                mData.remove(0);
            }
                mData.add(appendData);
                notifyDataSetChanged();
                // Forces a re-centre for the new size, since the old aligned position may no
                // longer map to index 0.
                mInit=true;
                checkGoMiddle();
            mRecyclerView.start();
        }
    }

    private void checkGoMiddle() {
        int size = mData.size();
        if (mInit && size > 0) {
            // Takes the largest multiple of size not above MAX_VALUE/2; for example, with size 5
            // this is 1073741823 - 3 = 1073741820, which maps to item 0.
            int startPos = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % size;
            mRecyclerView.scrollToPosition(startPos);
            mInit = false;
        }
    }
}
