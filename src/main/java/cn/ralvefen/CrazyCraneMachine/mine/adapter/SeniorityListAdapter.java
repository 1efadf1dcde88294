/*
 * Binds SeniorityListBean.DataBean items to the item_seniority_list row. It fills item_name from
 * two fields and registers click listeners on the delete button, the edit image and the row
 * container. delectItem removes a row and refreshes the list.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class SeniorityListAdapter extends BaseRecyclerAdapter<SeniorityListBean.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_seniority_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        SeniorityListBean.DataBean item = getItem(position);
        RelativeLayout budding_ly = holder.getView(R.id.budding_ly);
        Button delect_btn = holder.getView(R.id.delect_btn);
        ImageView img_modify = holder.getView(R.id.img_modify);

        // Joins all_rank and weekly_charts with one space, so "3" and "2" give "3 2". A null field
        // shows as the text "null".
        holder.setText(R.id.item_name, item.all_rank + " " +item.weekly_charts);

        // Listeners are set again on every bind, so a recycled row never keeps the handler of the
        // item it showed before.
        delect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        img_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        budding_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Removes the item at position from mData, then notifyDataSetChanged rebinds every visible
     * row.
     */
    public void delectItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }
}
