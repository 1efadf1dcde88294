/*
 * Adapts a mutable list, owned by the adapter, to a RecyclerView. onCreateViewHolder inflates the
 * layout the subclass names for the view type, wraps it in a CommonHolder and attaches one
 * whole-row click listener, then lets the subclass hook up child views. setNewData, appendData and
 * addData each send the matching change notification; editing the list returned by getData sends
 * none.
 */
package cn.ralvefen.commonlibrary.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Subclasses give the row layout per view type and
 * bind rows; setChildViewListener runs once per created holder, for listeners on child views.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }

    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public abstract int getItemLayoutId(int viewType);

    @Override
    public abstract void onBindViewHolder(CommonHolder holder, int position);

    @Override
    public CommonHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false takes the row's layout params from the
        // parent without adding the view, which RecyclerView does itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final CommonHolder holder = new CommonHolder(itemView);
        // The listener is set once per holder, not per bind, so it reads the position at click
        // time instead of capturing one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes up when the row is being removed or the data changed before
                // layout caught up; such taps are dropped.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, holder, position);
                }
            }
        });
        setChildViewListener(holder, viewType);
        return holder;
    }

    /**
     * Called once for each new holder; set listeners on its child views here.
     */
    public void setChildViewListener(CommonHolder holder, int viewType) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces all items; null clears the list.
     */
    public void setNewData(List<? extends T> data) {
        // Clearing and refilling the same list keeps any reference from getData() valid, but the
        // full refresh has no item animations.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds items at the end; null adds nothing.
     */
    public void appendData(List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is the first inserted index: with 3 items and 2 appended, rows 3 and 4 are
        // reported as inserted.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A row's holder, caching the child views it looks up.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id. An id that is not found is stored as null, which counts as a miss, so
         * it is looked up again on the next call.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked: asking for a type the view is not compiles, but throws
         * ClassCastException where the caller assigns the result.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public TextView getText(int id) {
            return getView(id);
        }

        public ImageView getImage(int id) {
            return getView(id);
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public Resources getResource() {
            return itemView.getResources();
        }
    }
}
