/*
 * Lists messages with their title, description and time, and shows an unread dot for each message
 * whose status is "0". The time formatter drops seconds and is shared across binds.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MessageCenterBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class MyMessageAdapter  extends BaseRecyclerAdapter<MessageCenterBean.DataBean> {




    private final SimpleDateFormat mFormat;

    public MyMessageAdapter() {
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.messagecentre_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageCenterBean.DataBean bean = getItem(position);
        holder.setText(R.id.type,bean.title);
        holder.setText(R.id.msg,bean.desc);
        // ctime is in seconds and is scaled to milliseconds before formatting.
        holder.setText(R.id.time,mFormat.format(Long.parseLong(bean.ctime)*1000));
        ImageView img = holder.getView(R.id.is_read_green);
        // Status "0" shows the dot and "1" hides it; any other value leaves the dot as the reused
        // view had it.
        switch (bean.status){
            case"0"://未读标识
                img.setVisibility(View.VISIBLE);
                break;
            case"1":
                img.setVisibility(View.GONE);
                break;
        }
    }
}
