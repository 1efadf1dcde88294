/*
 * Lists score-to-coin exchange options, with each row showing score, coin and count through
 * formatted string resources and carrying an exchange button. Clicks on that button go to the
 * listener stored by setExchangeOnClickLisenter. The listener has to be set before any click,
 * because the click handler calls it without checking.
 */
package cn.ralvefen.cranemachine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.mine.bean.ScoreBean;

/**
 * 兑换抓币
 */

public class ExchangeScoreAdapter extends BaseRecyclerAdapter<ScoreBean.DataBean> {

    private Context mContext;
    private ExchangeOnClickLisenter mExchangeOnClickLisenter;

    public ExchangeScoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        // The handler asks the holder for its adapter position at click time, so a holder rebound
        // to another row reports the row it shows now.
        TextView tvExchange = holder.getView(R.id.item_exchange);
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
    public void onBindViewHolder(CommonHolder holder, int position) {

        ScoreBean.DataBean bean = getItem(position);
        TextView tvScore = holder.getView(R.id.tv_score);
        TextView tvCoins = holder.getView(R.id.tv_coins);
        TextView tvNum = holder.getView(R.id.tv_num);

        // getString fills each resource's format argument with the bean value, and String.valueOf
        // hands back that same text.
        tvScore.setText(String.valueOf(mContext.getString(R.string.gift_score,bean.score)));
        tvCoins.setText(String.valueOf(mContext.getString(R.string.gift_coins,bean.coin)));
        tvNum.setText(String.valueOf(mContext.getString(R.string.gift_num,bean.num)));

    }

    public interface ExchangeOnClickLisenter {
        void onClickExchange(int adapterPosition);
    }

    public void setExchangeOnClickLisenter(ExchangeOnClickLisenter exchangeOnClickLisenter) {
        this.mExchangeOnClickLisenter = exchangeOnClickLisenter;
    }
}
