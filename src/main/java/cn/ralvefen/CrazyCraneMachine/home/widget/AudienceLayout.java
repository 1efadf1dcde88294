/*
 * Audience strip: a count label, up to three round avatars, a more button and an empty image, all
 * inflated into this LinearLayout. AudienceAdapter holds the list of AudienceItem. Its setNewData,
 * appendData and notifyDataSetChanged methods push changes back through updateLayout, which sets
 * slot visibility and loads avatars. setAudienceAdapter links the two in both directions and
 * builds the image request, so it has to run before any avatar can load; until then every notify
 * call on the adapter does nothing. Taps on slots and the more button go to an
 * OnClickAudienceListener with the slot index.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众
 */
public class AudienceLayout extends LinearLayout implements View.OnClickListener {

    private TextView mTvAudienceAmount;
    private ImageView mIvAvatar1;
    private ImageView mIvAvatar2;
    private ImageView mIvAvatar3;
    private ImageView[] mIvAvatars;
    private ImageView mIvMore;
    private ImageView mIvEmpty;
    private AudienceAdapter mAudienceAdapter;
    private OnClickAudienceListener mOnClickAudienceListener;

    public AudienceLayout(Context context) {
        this(context, null);
    }

    public AudienceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_audience_list, this, true);

        mTvAudienceAmount = view.findViewById(R.id.tv_audience_amount);
        mIvAvatar1 = view.findViewById(R.id.iv_avatar1);
        mIvAvatar1.setOnClickListener(this);
        mIvAvatar2 = view.findViewById(R.id.iv_avatar2);
        mIvAvatar2.setOnClickListener(this);
        mIvAvatar3 = view.findViewById(R.id.iv_avatar3);
        mIvAvatar3.setOnClickListener(this);
        mIvAvatars = new ImageView[]{mIvAvatar1, mIvAvatar2, mIvAvatar3};

        mIvMore = view.findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);

        mIvEmpty = view.findViewById(R.id.iv_empty);
        // No adapter is attached yet, so this shows a count of 0: every avatar is hidden and the
        // empty image is visible.
        updateLayout();
    }

    /**
     * Replacing the adapter does not detach the old one. The old adapter still points at this
     * layout and will keep redrawing it if it is notified.
     */
    public void setAudienceAdapter(AudienceAdapter audienceAdapter) {
        mAudienceAdapter = audienceAdapter;
        mAudienceAdapter.setAudienceLayout(this);
        mAudienceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set. Slot indexes 0 to 2 match the list indexes
        // that loadAvatar uses, so a position can be passed straight to getItem.
        if (mOnClickAudienceListener != null) {
            switch (v.getId()) {
                case R.id.iv_avatar1:
                    mOnClickAudienceListener.onClickAudience(this, 0);
                    break;
                case R.id.iv_avatar2:
                    mOnClickAudienceListener.onClickAudience(this, 1);
                    break;
                case R.id.iv_avatar3:
                    mOnClickAudienceListener.onClickAudience(this, 2);
                    break;
                case R.id.iv_more:
                    mOnClickAudienceListener.onClickMoreAudience(this);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnClickAudienceListener(OnClickAudienceListener onClickAudienceListener) {
        mOnClickAudienceListener = onClickAudienceListener;
    }

    /**
     * Shows one avatar per member, up to three; e.g. amount 2 shows slots 1 and 2 and hides slot
     * 3. The empty image shows only while nobody watches; the more button is always visible.
     */
    private void setAudienceAmount(int amount) {
        mIvAvatar1.setVisibility(amount > 0 ? VISIBLE : GONE);
        mIvAvatar2.setVisibility(amount > 1 ? VISIBLE : GONE);
        mIvAvatar3.setVisibility(amount > 2 ? VISIBLE : GONE);
        mIvMore.setVisibility(View.VISIBLE);
        mIvEmpty.setVisibility(amount > 0 ? GONE : VISIBLE);

        mTvAudienceAmount.setText(getResources().getString(R.string.x_man, amount));
    }

    /**
     * Refreshes using the adapter's list size. All three slots are asked to load, but loadAvatar
     * skips positions beyond the list, so a hidden slot keeps whatever image it had before.
     */
    private void updateLayout() {
        if (mAudienceAdapter == null) {
            setAudienceAmount(0);
        } else {
            setAudienceAmount(mAudienceAdapter.getCount());

            for (int i = 0; i < 3; i++) {
                mAudienceAdapter.loadAvatar(mIvAvatars[i], i);
            }
        }
    }

    /**
     * Same as updateLayout(), except the shown count comes from the caller instead of the list
     * size. For example, 3 items with amount 120 gives the label 120 and three visible slots.
     * Avatars still come from the list.
     */
    private void updateLayout(int amount) {
        if (mAudienceAdapter == null) {
            setAudienceAmount(0);
        } else {
            setAudienceAmount(amount);

            for (int i = 0; i < 3; i++) {
                mAudienceAdapter.loadAvatar(mIvAvatars[i], i);
            }
        }
    }

    public interface OnClickAudienceListener {
        void onClickAudience(AudienceLayout audienceLayout, int position);

        void onClickMoreAudience(AudienceLayout audienceLayout);
    }

    /**
     * Holds the audience items and owns the avatar loading. It does nothing visible until
     * AudienceLayout.setAudienceAdapter attaches it.
     */
    public static class AudienceAdapter<T extends AudienceItem> {
        /**
         * Public and editable directly. Changes made here only show after a notifyDataSetChanged
         * call.
         */
        public ArrayList<T> mList = new ArrayList<>();
        private AudienceLayout mAudienceLayout;
        /**
         * Built once at attach time: string URLs, cropped to a circle, with every result cached on
         * disk. It stays null before attach.
         */
        private DrawableRequestBuilder<String> mRequestBuilder;

        /**
         * Private, but the enclosing AudienceLayout can still call it. It needs a layout with a
         * Context to build the request builder.
         */
        private void setAudienceLayout(AudienceLayout audienceLayout) {
            mAudienceLayout = audienceLayout;

            mRequestBuilder = GlideUtil.getRequestManager(mAudienceLayout.getContext())
                    .fromString()
                    .transform(new CircleTransform(mAudienceLayout.getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

        }

        public int getCount() {
            return mList.size();
        }

        /**
         * 获取position对应的item
         *
         * @param index 下标
         * @return item
         */
        public T getItem(int index) {
            // Out-of-range indexes, including negative ones, return null instead of throwing.
            // loadAvatar relies on this to skip empty slots.
            if (index >= 0 && index < getCount()) {
                return mList.get(index);
            }
            return null;
        }

        private void loadAvatar(ImageView imageView, int position) {
            T item = getItem(position);
            if (item != null) {
                // Depends on mRequestBuilder, so it must only be reached after setAudienceLayout
                // has run.
                mRequestBuilder.load(item.getAvatar()).into(imageView);
            }
        }

        /**
         * Replaces the whole list. Passing null simply empties it, and the layout then shows a
         * count of 0.
         */
        public void setNewData(List<T> data) {
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the list like setNewData(List), but the shown count is num instead of the new
         * list size.
         */
        public void setNewData(List<T> data,int num) {
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged(num);
        }

        /**
         * A null item is not added, but the layout is still refreshed.
         */
        public void appendData(T data) {
            if (data != null) {
                mList.add(data);
            }
            notifyDataSetChanged();
        }
        public void appendData(T data,int num) {
            if (data != null) {
                mList.add(data);
            }
            notifyDataSetChanged(num);
        }

        public void appendData(List<T> data) {
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void appendData(List<T> data, int num) {
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged(num);
        }

        /**
         * Does nothing while no layout is attached. The list keeps its changes, and they show up
         * at the next notify after attach.
         */
        public void notifyDataSetChanged() {
            if (mAudienceLayout != null) {
                mAudienceLayout.updateLayout();
            }
        }
        public void notifyDataSetChanged(int num) {
            if (mAudienceLayout != null) {
                mAudienceLayout.updateLayout(num);
            }
        }
    }

    /**
     * Items give a string that is passed to the circular image loader as the avatar source.
     */
    public interface AudienceItem {
        /**
         * 获取头像
         *
         * @return 头像
         */
        String getAvatar();
    }
}
