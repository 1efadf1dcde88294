/*
 * Shows chat messages in a RecyclerView, one row per item, each rendered as HTML from a string
 * template. The sender's name and the message text are HTML-escaped before they are placed in the
 * template. New items go on the end and the list scrolls to them, which is why the adapter keeps
 * the RecyclerView it feeds.
 */
package cn.ralvefen.CrazyCraneMachine.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.model.intfc.MessageItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class MessageAdapter<T extends MessageItem> extends BaseRecyclerAdapter<T> {
    private final RecyclerView mRecyclerView;
    private static final int MAX_COUNT = 20;

    public MessageAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageItem item = getItem(position);
        TextView tvMessage = holder.getText(R.id.tv_message);
        // An item with no name uses the message-only template; otherwise the name is the first
        // format argument. Escaping first makes text such as "<b>" show as typed instead of as
        // markup.
        if (item.getName() == null) {
            tvMessage.setText(Html.fromHtml(holder.getResource().getString(R.string.message, htmlText(item.getMessage()))));
        } else {
            tvMessage.setText(Html.fromHtml(holder.getResource().getString(R.string.name_message, htmlText(item.getName()), htmlText(item.getMessage()))));
        }
    }

    @Override
    public void addData(T data) {
        // A null item is ignored, so nothing is inserted and the list does not scroll.
        if (data == null) {
            return;
        }

        mData.add(data);

        // Only the new last position is notified, and the scroll target is that same position:
        // with 3 old items, the new one is at index 3.
        notifyItemInserted(mData.size() - 1);
        mRecyclerView.scrollToPosition(getItemCount() - 1);
    }

    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }
}
