/*
 * Lists saved addresses with a checkbox and keeps at most one of them selected. prePosion holds
 * the index in mData of the chosen entry, or -1 when none is chosen. selectItem moves the isCheck
 * flag, delectItem keeps the index aligned after a removal, and getSelectItem reads it back. A tap
 * on the row body selects that row. The delete button and the modify icon pass the row position to
 * OnClickListener, and taps on them are ignored while no listener is set.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;

public class ChooseAddressAdapter extends BaseRecyclerAdapter<AddListBean.DataBean> {


    /**
     * Index into mData of the checked entry, or -1 for none. It must stay in step with the isCheck
     * flags and with removals from mData.
     */
    private int prePosion = -1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_address;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final AddListBean.DataBean item = getItem(position);
        final CheckBox checkBox = holder.getView(R.id.checkbox);
        final RelativeLayout lyout = holder.getView(R.id.budding_ly);
        Button delectBtn = holder.getView(R.id.delect_btn);
        ImageView modifyImg = holder.getView(R.id.img_modify);

        // addr and addr_info are joined with no separator between them.
        holder.setText(R.id.item_address, item.addr + item.addr_info);
        holder.setText(R.id.item_name, item.username + " " + item.mobile);

        // Both states are set explicitly because a recycled checkbox would otherwise keep the
        // previous row's state.
        if (item.isCheck) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time. The full refreshes in selectItem
                // and delectItem rebind every row, which renews it.
                selectItem(position);

            }
        });

        delectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {
                    onClickListener.onDelectClick(position);
                }

            }
        });

        modifyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {
                    onClickListener.onModify(position);
                }

            }
        });
    }

    /**
     * Clears the flag on the previously chosen entry, flags the new one, records it and rebinds
     * all rows. For example, with prePosion 0, selecting 2 sets entry 0 false, entry 2 true and
     * prePosion to 2. Selecting the already chosen row leaves it checked. An out-of-range position
     * throws from mData.get.
     */
    public void selectItem(int position){

        if (prePosion != -1) {
            mData.get(prePosion).isCheck = false;
            mData.get(position).isCheck = true;
            prePosion = position;
        } else {
            mData.get(position).isCheck = true;
            prePosion = position;
        }

        LogPlus.e("选择条目 == " + position);

        // A full refresh is used because both the old row and the new row change.
        notifyDataSetChanged();

    }

    public void delectItem(int position) {

        // Removing by index shifts later items, and the full rebind refreshes the positions
        // captured by the click listeners. The selection follows its item, or is cleared with it.
        mData.remove(position);
        if (position == prePosion) {
            prePosion = -1;
        } else if (position < prePosion) {
            prePosion--;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null while nothing is selected.
     */
    public AddListBean.DataBean getSelectItem() {
        if (prePosion == -1) {
            return null;
        } else {
            return mData.get(prePosion);
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Stores only the index. It does not set any isCheck flag or refresh the list, so the caller
     * must keep the index and the flags consistent.
     */
    public void setPrePosion(int prePosion) {
        this.prePosion = prePosion;
    }

    /**
     * Both callbacks receive the adapter position captured at the last bind.
     */
    public interface OnClickListener {

        void onDelectClick(int position);

        void onModify(int position);

    }
}
