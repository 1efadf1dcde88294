/*
 * Dialog that lists items the user can exchange for coins, keeps a running coin total as the
 * adapter reports plus and minus taps, and submits the checked items through
 * MineNetWorkHttp.exchangecoins. The adapter is created in onCreate, so updateView works only
 * after the dialog has been shown. setExchangeSucessListener must be called before a successful
 * exchange, which dismisses the dialog and then calls that listener.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ExchangeDialogCoinsAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ExchangeCoinSucessListener;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

public class ExchangeCoinDialog extends AlertDialog implements View.OnClickListener, ChangeCoinListener {
    private RecyclerView mRecyclerView;
    private Button sure_send;
    private TextView number;
    private ImageView delete;
    private Context mContext;
    private ExchangeCoinSucessListener listener;
    private ExchangeDialogCoinsAdapter mAdapter;
    /**
     * Sum of the coin values of checked items. add and subtract move it by their coins argument
     * and mirror it into number, which the send button checks.
     */
    private int allcoins = 0;

    public ExchangeCoinDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_coin_dialog);
        mRecyclerView = findViewById(R.id.rv);
        sure_send = findViewById(R.id.sure_send);
        number = findViewById(R.id.number);
        delete = findViewById(R.id.img_delect);
        // Starts at "0" to match allcoins, so the send button refuses until an item is added.
        number.setText("0");
        sure_send.setOnClickListener(this);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAdapter = new ExchangeDialogCoinsAdapter(mContext, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Makes this dialog the target of the adapter's add and subtract calls.
        mAdapter.setLsitener(this);
    }

    public void updateView(DialogExchangeGiftBean dialogexchangegiftbean) {
        mAdapter.setNewData(dialogexchangegiftbean.data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_send:
                // Relies on the displayed total. exchange removes a trailing comma, so at least one
                // item must be checked before it runs.
                if (Objects.equals(number.getText().toString(), "0")) {
                    ToastUtil.show(mContext,mContext.getString(R.string.text74));
                    return;
                }
                exchange();
                break;

        }

    }

    private void exchange() {
        List<DialogExchangeGiftBean.DataBean> datalist = mAdapter.getData();
        StringBuilder sb = new StringBuilder();
        // Collects "wawa_id:count," for each checked item. For ids 4 (count 1) and 6 (count 3)
        // this gives "4:1,6:3,", and the last comma is cut below.
        for (DialogExchangeGiftBean.DataBean item : datalist) {
            if (item.checkCount > 0) {
                sb.append(item.wawa_id + ":" + item.checkCount + ",");
            }

        }
        String wawa_ids = sb.substring(0, sb.length() - 1);
        MineNetWorkHttp.get().exchangecoins(wawa_ids, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                dismiss();
                listener.exchangeCoinSucess();

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the dialog stays open and shows the server message.
                ToastUtil.show(mContext,e.getMessage());
            }
        });
    }

    public void setExchangeSucessListener(ExchangeCoinSucessListener listener) {
        this.listener = listener;
    }


    @Override
    public void subtract(int coins, ImageView view) {
        // Example: taps worth 10 and then 5 give 15, and subtracting 5 brings it back to 10.
        allcoins -= coins;
        number.setText(String.valueOf(allcoins));
    }

    @Override
    public void add(int coins, ImageView view) {
        allcoins += coins;
        number.setText(String.valueOf(allcoins));
    }
}
