/*
 * Shows a list of score exchange options, each row filling its score, coin and count text from a
 * ScoreBean.DataBean through formatted string resources. Taps on a row's exchange button go to the
 * ExchangeOnClickLisenter registered through the setter, which passes the row's current adapter
 * position. The setter must be called before any row can be tapped, because the click handler
 * calls the listener without a null check.
 */
package cn.ralvefen.CrazyCraneMachine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ScoreBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * 积分充值的适配器
 */

public class ExchangeScoreAdapter extends BaseRecyclerAdapter<ScoreBean.DataBean> {
    private Context mContext;
    private ExchangeOnClickLisenter mExchangeOnClickLisenter;

    public ExchangeScoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int type) {
        super.setChildViewListener(holder, type);
        TextView tvExchange = holder.getView(R.id.item_exchange);
        // The position is read at tap time rather than captured here, so it stays correct after
        // rows move or the list changes.
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExchangeOnClickLisenter.onClickExchange(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_score;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final ScoreBean.DataBean bean = getItem(position);
        TextView tvScore = holder.getView(R.id.tv_score);
        TextView tvCoins = holder.getView(R.id.tv_coins);
        TextView tvNum = holder.getView(R.id.tv_num);
        // Each value is passed as a format argument, so each string resource must hold a matching
        // placeholder.
        tvScore.setText(mContext.getString(R.string.gift_score,bean.score));
        tvCoins.setText(mContext.getString(R.string.gift_coins,bean.coin));
        tvNum.setText(mContext.getString(R.string.gift_num,bean.num));
    }

    public void setExchangeOnClickLisenter(ExchangeOnClickLisenter exchangeOnClickLisenter){
        this.mExchangeOnClickLisenter = exchangeOnClickLisenter;
    }

    public interface ExchangeOnClickLisenter{
        void onClickExchange(int position);
    }
}
