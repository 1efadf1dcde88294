/*
 * Shows a list of reason texts, each with a check image whose selected state mirrors the item's
 * isSelect. A tap on the image flips both together, and binding restores the image from isSelect.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AppealListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class AppealAdapter extends BaseRecyclerAdapter<AppealListBean.DataBean> {
    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        final ImageView mImgCheck = holder.getView(R.id.img_check);
        mImgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealListBean.DataBean item = getItem(holder.getAdapterPosition());
                if (item.isSelect){
                    mImgCheck.setSelected(false);
                    item.isSelect = false;
                }else{
                    mImgCheck.setSelected(true);
                    item.isSelect = true;
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appeal;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder,int position) {

        AppealListBean.DataBean item = getItem(position);
        ImageView mImgCheck = holder.getView(R.id.img_check);
        TextView reason = holder.getView(R.id.tv_reason);
        // Both branches are set so a recycled row never keeps the previous item's check state.
        if (item.isSelect){
            mImgCheck.setSelected(true);
        }else{
            mImgCheck.setSelected(false);
        }
        reason.setText(item.text);
    }


}
