/*
 * Base activity for picking, cropping and compressing photos with the ImagePicker library, handing
 * the results to subclasses through getImageList. showSingleItem and getMultipleItem open a
 * two-entry menu (camera or album), configure the shared ImagePicker singleton and start its grid
 * or preview screen. The item tag passed in is stored in a field so that onActivityResult can
 * attach it to the result. onActivityResult picks the list by request and result code, and
 * startZip compresses the files with Luban before calling getImageList. Multi-pick results
 * accumulate in imagesItems across calls, while the preview screen replaces that list.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.AppConstant;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ImagePickerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public abstract class DoublePhotoActivity extends BaseActivity {
    //单选样式
    protected interface ShapeItem {
        //矩形
        int Rectangle = 20;
        //圆形
        int Circular = 21;

    }

    //选择类型（单选或多选）
    protected interface SelectItemType {
        //单选类型
        int SingleItem = 120;
        //多选类型
        int MultipleItem = 121;
    }

    //单选条目
    protected interface SingleItem {
        /**
         * Tags for single-pick slots. They are stored in mSingleItem and passed back unchanged as
         * getImageList's itemType, so a subclass can tell which slot a photo belongs to.
         */
        int ItemOne = 0;
        int ItemTwo = 1;
        int ItemThree = 2;
        int ItemFour = 3;
        int ItemFive = 4;

    }

    //多选6个数
    protected interface MultipleItem {
        /**
         * Tags for multi-pick groups, stored in mMultipleItem and returned the same way. Values
         * may coincide with SingleItem ones; the selectItemType argument tells the two apart.
         */
        int ItemOne = 10;
        int ItemTwo = 11;
        int ItemThree = 12;
        int ItemFour = 13;
        int ItemFive = 14;
        int ItemSix = 3;

    }

    /**
     * Receives the picked ImageItems, their compressed files, SelectItemType.SingleItem or
     * MultipleItem, and the stored tag. Both lists are empty when nothing was picked or everything
     * was removed. It is not called if compression fails.
     */
    public abstract void getImageList(List<ImageItem> imageItems, List<File> files, int selectItemType, int itemType);

    /**
     * Read when a menu entry is chosen: Rectangle gives a rectangular crop, and any other value
     * gives a circular one.
     */
    private int mShape = ShapeItem.Rectangle;

    /**
     * Kept from showSingleItem until onActivityResult; a second showSingleItem call before the
     * result arrives would retag that result.
     */
    private int mSingleItem = SingleItem.ItemOne;

    private int mMultipleItem = MultipleItem.ItemOne;

    /**
     * Accumulated multi-pick list: grid results are appended, preview results replace it, and the
     * whole list is compressed and reported each time.
     */
    ArrayList<ImageItem> imagesItems = new ArrayList<>();

    /**
     * 单选展示
     */
    public void showSingleItem(int imgShape, int itemType) {
        mShape = imgShape;
        mSingleItem = itemType;
        List<String> listItem = new ArrayList<>();
        listItem.add("拍照");
        listItem.add("从相册选取");
        //底部弹出菜单  选择器
        show(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:// 图片   拍照
                        // Both menu entries set the same 800 by 800 crop focus and single mode;
                        // the camera entry differs only by the EXTRAS_TAKE_PICKERS extra.
                        ImagePicker.getInstance().setFocusWidth(800);
                        ImagePicker.getInstance().setFocusHeight(800);
                        ImagePicker.getInstance().setMultiMode(false);
                        if (mShape == ShapeItem.Rectangle) {//矩形
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                        } else {
                            ImagePicker.getInstance().setSaveRectangle(false);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                        }
                        Intent intent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        // REQUEST_CODE_SELECT marks a single pick. onActivityResult routes on it.
                        startActivityForResult(intent, AppConstant.REQUEST_CODE_SELECT);
                        break;
                    case 1:// 图片   从相册选取
                        ImagePicker.getInstance().setFocusWidth(800);
                        ImagePicker.getInstance().setFocusHeight(800);
                        ImagePicker.getInstance().setMultiMode(false);
                        if (mShape == ShapeItem.Rectangle) {//矩形
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                        } else {
                            ImagePicker.getInstance().setSaveRectangle(false);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                        }
                        Intent intent1 = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, AppConstant.REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, listItem);
    }


    /**
     * A position of IMAGE_ITEM_ADD opens the add menu. Any other position opens the preview at that index
     * (REQUEST_CODE_PREVIEW), where images can be deleted.
     */
    protected void getMultipleItem(final ImagePickerAdapter imagePickerAdapter, final ArrayList<ImageItem> imageItems, int position, int itemType) {
        // Stored before either branch, so a preview result gets the same tag.
        mMultipleItem = itemType;
        if (position != AppConstant.IMAGE_ITEM_ADD) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current images; deletions made there come back with
            // RESULT_CODE_BACK.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, AppConstant.REQUEST_CODE_PREVIEW);
        } else {
            List<String> listItem = new ArrayList<>();
            listItem.add("拍照");
            listItem.add("从相册选取");
            //底部弹出菜单  选择器
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:// 图片   拍照
                            // The limit is the room left under MAXIMGCOUNT for the list passed in.
                            // If MAXIMGCOUNT were 9 with 3 images present, 6 more could be picked.
                            ImagePicker.getInstance().setSelectLimit((AppConstant.MAXIMGCOUNT - imageItems.size()));
                            ImagePicker.getInstance().setMultiMode(true);
                            // Multi mode always uses rectangular crop settings, whatever mShape
                            // holds.
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                            Intent intent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            // REQUEST_MULTIPLECODE_SELECT marks a multi pick. Its results are appended to
                            // imagesItems.
                            startActivityForResult(intent, AppConstant.REQUEST_MULTIPLECODE_SELECT);
                            break;
                        case 1:// 图片   从相册选取
                            ImagePicker.getInstance().setSelectLimit((AppConstant.MAXIMGCOUNT - imageItems.size()));
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                            Intent intent1 = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, AppConstant.REQUEST_MULTIPLECODE_SELECT);
                            break;

                    }
                }
            }, listItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS comes back from the grid and RESULT_CODE_BACK from the preview; any
        // other result code does nothing here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == AppConstant.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> datas = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (datas != null && datas.size() > 0) {
                    // A single pick reports only the latest selection. An empty or missing list
                    // still reaches getImageList as empty lists.
                    startZip(datas, SelectItemType.SingleItem, mSingleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.SingleItem, mSingleItem);
                }
            } else if (data != null && requestCode == AppConstant.REQUEST_MULTIPLECODE_SELECT) {
                ArrayList<ImageItem> datas1 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                LogPlus.e(" 前 多选返回 imagesItems = " + imagesItems.size());
                // Appends to earlier picks instead of replacing them, so the full set is
                // compressed again each time.
                imagesItems.addAll(datas1);
                LogPlus.e(" 后 多选返回 imagesItems = " + imagesItems.size());
                if (imagesItems != null && imagesItems.size() > 0) {
                    startZip(imagesItems, SelectItemType.MultipleItem, mMultipleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.MultipleItem, mMultipleItem);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == AppConstant.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> datas = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns what is left after deletions; that becomes the new
                // accumulated list, so later picks append to it.
                imagesItems = datas;
                if (datas != null && datas.size() > 0) {
                    startZip(datas, SelectItemType.MultipleItem, mMultipleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.MultipleItem, mMultipleItem);
                }
            }
        }
    }


    /**
     * The isFinishing check keeps the dialog from being shown on an activity that is closing; the
     * dialog is returned either way.
     */
    private SelectDialog show(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void startZip(final ArrayList<ImageItem> imageItems, final int selectItemType, final int itemType) {
        List<File> files = new ArrayList<>();
        // Each ImageItem's path becomes a File, in the same order as imageItems.
        for (ImageItem item : imageItems) {
            files.add(new File(item.path));
        }
        //压缩图片
        if (files.size() > 0) {
            // Compression runs asynchronously. onSuccess passes the original items and the
            // compressed files to getImageList, while onError only logs, so a failed compression
            // reports nothing.
            Luban.compress(this, files)
                    .putGear(4)
                    .setMaxSize(200)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            LogPlus.e("图片开始压缩");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogPlus.e("图片压缩失败");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            LogPlus.e("图片压缩成功");
                            getImageList(imageItems, fileList, selectItemType, itemType);
                        }
                    });
        } else {
            // Nothing to compress: empty lists are reported right away so the subclass can clear
            // its view.
            getImageList(new ArrayList<ImageItem>(), new ArrayList<File>(), selectItemType, itemType);
        }
    }


    /**
     * Same as the private show, but public so subclasses can open their own menus.
     */
    public SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    public void initRecycle(RecyclerView recyclerView, ImagePickerAdapter adapter, ArrayList<ImageItem>  selImageList) {
        // Grid with MAXITEMIMGCOUNT columns; setHasFixedSize tells RecyclerView that adapter
        // changes do not alter its own size.
        GridLayoutManager manager = new GridLayoutManager(this, AppConstant.MAXITEMIMGCOUNT);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
