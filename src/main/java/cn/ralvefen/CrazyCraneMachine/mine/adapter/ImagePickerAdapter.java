/*
 * Keeps its own copy of the picked images and draws them with GlideUtil, adding a final add cell
 * when there is room. The item count, the binding and the tap handling all use the same rule to
 * decide whether the add cell is present. setImages replaces the whole list and redraws the grid.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.AppConstant;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images followed by one "add" cell while fewer than maxImgCount are picked. A tap
 * reports the image's position, or AppConstant.IMAGE_ITEM_ADD (-1) for the add cell, which is the
 * position DoublePhotoActivity.getMultipleItem expects.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickerHolder> {

    private final Context mContext;
    /**
     * Fixed when the adapter is built; with 0, the add cell never appears.
     */
    private final int maxImgCount;
    /**
     * Always a private copy; it never holds the caller's list.
     */
    private List<ImageItem> mImages = new ArrayList<>();
    private OnRecyclerViewItemClickListener mListener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setImages(List<ImageItem> images) {
        // Copies the list so the caller's later changes do not show until setImages is called
        // again; notifyDataSetChanged redraws every cell.
        mImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    /**
     * The picked images only, without the add cell.
     */
    public List<ImageItem> getImages() {
        // Returns the internal list itself; changing it directly does not call
        // notifyDataSetChanged.
        return mImages;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    private boolean showsAddCell() {
        // With maxImgCount 9, the add cell shows for 0 to 8 images and disappears at 9.
        return mImages.size() < maxImgCount;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 3, two images give 3 items, the last being the add cell; three images
        // give exactly 3 items.
        return showsAddCell() ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final PickerHolder holder, int position) {
        // Index mImages.size() exists only when the add cell is shown, so this branch is always
        // the add cell.
        if (showsAddCell() && position == mImages.size()) {
            // Stops a load still running for the image this holder showed before.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.mine_new_image_add);
        } else {
            // Here position is below mImages.size(), so the get is in range.
            GlideUtil.loadImg(mContext, mImages.get(position).path, holder.image);
        }
        // A new listener is set on every bind and replaces the one from the holder's previous use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                // The position is read when the tap happens, not when the cell was bound, so it
                // matches the current list.
                int clicked = holder.getAdapterPosition();
                mListener.onItemClick(v, clicked < mImages.size() ? clicked : AppConstant.IMAGE_ITEM_ADD);
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    static class PickerHolder extends RecyclerView.ViewHolder {
        /**
         * The image view inside item_image_picker, looked up once per holder.
         */
        final ImageView image;

        PickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
