/*
 * Lists service entries, each showing its content and a coin price; tapping an entry's putChild
 * area passes that entry's id to the listener given to setListener. The Context is used only to
 * read the coin unit string.
 */
package cn.ralvefen.CrazyCraneMachine.game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PersonServiceBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ServiceSendLinstener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class PersonServiceAdapter extends BaseRecyclerAdapter<PersonServiceBean.DataBean> {

    private final Context mContext;
    private ServiceSendLinstener listener;

    public PersonServiceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.person_service_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The item is final so the click handler created below captures this row's entry. Each
        // bind replaces the handler, so a recycled view always reports the entry it currently
        // shows.
        final PersonServiceBean.DataBean item = getItem(position);
        TextView content = holder.getText(R.id.content);
        TextView coins = holder.getText(R.id.coins);
        content.setText(item.content);
        // The price text is the coin number followed by the unit string, e.g. 10 becomes "10" plus
        // the unit.
        coins.setText(item.coin + mContext.getResources().getString(R.string.wawa_coins));
        LinearLayout putChild = holder.getView(R.id.putChild);
        putChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, so setListener has to be called
                // before any row is tapped.
                listener.sendService(item.id);
            }
        });
    }

    public void setListener(ServiceSendLinstener listener) {
        this.listener = listener;
    }
}
