/*
 * Tracks in needCount how many pieces are still missing. setNeedCount is the one writer, and it
 * keeps that count, the adapter's limit and the label in step. updateView loads the gift and sets
 * the starting count. Each pick or put-back in the adapter arrives through selectWaWa and moves
 * the count by one. exchange sends the request only once the count has reached zero. updateView
 * needs onCreate to have run first, because the views and the adapter are created there.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.DialogExchangeGitAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ExchangeScuessListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

/**
 * Exchanges doll pieces for a gift: the user picks exactly convert_num pieces from the dolls listed
 * (the adapter refuses more), then the pick ("body_id:count,...") is sent with the gift id.
 */
public class DialogExchangeGift extends AlertDialog implements DialogExchangeGitAdapter.ExchangeWaWaListener {

    private final Activity mActivity;
    private DialogExchangeGitAdapter mAdapter;
    private ImageView mGiftImg;
    private TextView mGiftName;
    private TextView mNeedNumber;
    private ExchangeScuessListener mListener;
    private String mGiftId;
    /**
     * Pieces still to pick before the gift can be exchanged.
     */
    private int needCount;

    /**
     * Keeps the activity for the adapter, strings, image loading and toasts.
     */
    public DialogExchangeGift(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_gift);
        RecyclerView recyclerView = findViewById(R.id.rv);
        mGiftImg = findViewById(R.id.gift_img);
        mGiftName = findViewById(R.id.gift_name);
        mNeedNumber = findViewById(R.id.need_number);
        findViewById(R.id.img_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.sure_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchange();
            }
        });
        // Created here, so updateView works only after show().
        mAdapter = new DialogExchangeGitAdapter(mActivity, mActivity);
        // Registers this dialog with the adapter, so selectWaWa hears every pick and put-back.
        mAdapter.setExchangeWaWatLsitener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    public void updateView(BodyNumListBean bodyNumListBean) {
        BodyNumListBean.DataBean data = bodyNumListBean.data;
        // The gift id is saved here, because the exchange request needs it later.
        mGiftId = data.gfit_id;
        mGiftName.setText(data.gfit_name);
        GlideUtil.loadImg(mActivity, data.gfit_img, mGiftImg);
        // convert_num must be an integer string: Integer.parseInt throws for anything else,
        // including null. The count is passed to the adapter before the rows are given to it.
        setNeedCount(Integer.parseInt(data.convert_num));
        mAdapter.setNewData(data.body);
    }

    public void setExchangeListener(ExchangeScuessListener listener) {
        mListener = listener;
    }

    /**
     * With convert_num "3", the label shows 3 needed and the adapter's limit becomes 3.
     */
    private void setNeedCount(int count) {
        needCount = count;
        mAdapter.setNeedCout(count);
        mNeedNumber.setText(mActivity.getString(R.string.mine_new_need_pieces, count));
    }

    /**
     * type 1: one piece put back, 2: one piece picked.
     */
    @Override
    public void selectWaWa(int type) {
        // Starting from 3, two picks (type 2) bring the count to 1, and a put-back (any other
        // type) brings it to 2.
        setNeedCount(type == 2 ? needCount - 1 : needCount + 1);
    }

    private void exchange() {
        // Only a count of zero or less lets the request go out. Otherwise a toast repeats how many
        // pieces are still missing.
        if (needCount > 0) {
            ToastUtil.show(mActivity, mActivity.getString(R.string.mine_new_need_pieces, needCount));
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Rows with a positive checkCount become "body_id:count", joined by commas. Body 7 with 2
        // pieces and body 9 with 1 piece give "7:2,9:1", which fills a gift needing 3.
        for (BodyNumListBean.DataBean.BodyBean body : mAdapter.getData()) {
            if (body.checkCount > 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(body.body_id).append(":").append(body.checkCount);
            }
        }
        // The request is asynchronous. The dialog stays open, with the pick intact, until it
        // succeeds.
        MineNetWorkHttp.get().exchangeGift(mGiftId, sb.toString(), new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtil.show(mActivity, bean.msg);
                // On success the dialog first closes and then tells the listener, if one is set.
                dismiss();
                // GiftDetailsActivity sets no listener.
                if (mListener != null) {
                    mListener.ExchangeScuess();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the dialog shows the error message and stays open, so the user can
                // try again.
                ToastUtil.show(mActivity, e.getMessage());
            }
        });
    }
}
