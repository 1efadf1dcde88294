/*
 * Holds two pieces of state: the adapter's rows, each with its own checkCount, and a running total
 * of picked dolls shown in the number label. The adapter reports each change of a row through add
 * and subtract, which only move the label. Sending ignores that total and rebuilds the pick from
 * the rows' checkCount values. onCreate must run before updateView, because the adapter does not
 * exist until then.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SendWawaAddressActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.CanSendAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

/**
 * Lists the dolls that can be shipped, lets the user pick how many of each, and hands the pick
 * ("wawa_id:count,...") to SendWawaAddressActivity, where the address is chosen and the shipment
 * sent.
 */
public class CanSendDialog extends AlertDialog implements ChangeCoinListener {

    private final Activity mActivity;
    private CanSendAdapter mAdapter;
    private TextView number;
    /**
     * Dolls picked so far, over all rows.
     */
    private int picked = 0;

    /**
     * Uses the MyDialog style, and keeps the activity to build the adapter, show toasts and start
     * the next screen.
     */
    public CanSendDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_can_send);
        RecyclerView recyclerView = findViewById(R.id.rv);
        number = findViewById(R.id.number);
        ImageView delete = findViewById(R.id.img_delect);
        // The label starts at zero to match the picked total.
        number.setText("0");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.sure_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        // Created here, so updateView works only after show().
        mAdapter = new CanSendAdapter(mActivity, mActivity);
        // Registers this dialog as the adapter's listener, so add and subtract are called as rows
        // change.
        mAdapter.setLsitener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    public void updateView(DialogExchangeGiftBean dialogExchangeGiftBean) {
        // Replaces the rows shown. Their checkCount values are what send later reads.
        mAdapter.setNewData(dialogExchangeGiftBean.data);
    }

    private void send() {
        // Only rows with a positive checkCount are included, joined by commas. Rows wawa_id 12
        // (count 2), 15 (count 0) and 20 (count 1) give "12:2,20:1".
        StringBuilder sb = new StringBuilder();
        for (DialogExchangeGiftBean.DataBean bean : mAdapter.getData()) {
            if (bean.checkCount > 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(bean.wawa_id).append(":").append(bean.checkCount);
            }
        }
        // If nothing is picked, the dialog shows a toast and stays open.
        if (sb.length() == 0) {
            ToastUtil.show(mActivity, mActivity.getString(R.string.mine_new_choose_doll));
            return;
        }
        // The pick string travels as an extra under SendWawaAddressActivity.sendNumber, and the
        // dialog closes only after the next screen has been started.
        Intent intent = new Intent(mActivity, SendWawaAddressActivity.class);
        intent.putExtra(SendWawaAddressActivity.sendNumber, sb.toString());
        mActivity.startActivity(intent);
        dismiss();
    }

    @Override
    public void subtract(int coins, ImageView view) {
        // Ignores coins and view and moves the total by exactly one. The adapter decides when a
        // step is allowed.
        picked--;
        number.setText(String.valueOf(picked));
    }

    @Override
    public void add(int coins, ImageView view) {
        picked++;
        number.setText(String.valueOf(picked));
    }
}
