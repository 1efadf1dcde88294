/*
 * Shows the details of one charge record. It fetches the record for the "id" intent extra, then
 * fills the views in getData. The amount is shown as "-" + money + the yuan string, so a money of
 * "30" reads "-30" followed by that string. Status "1" or "0" and payment type "1", "2" or "3" map
 * to string resources; any other code leaves that view's text as it is. On failure only a toast is
 * shown and the views stay unfilled.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ChargeDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.charge_money)
    TextView mChargeMoney;
    @BindView(R.id.pay_status)
    TextView mPayStatus;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.product)
    TextView mProduct;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.time)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
    }

    private void initData() {
        // The id extra is sent as-is to getChargerRecordDetail.
        String id = getIntent().getStringExtra("id");
        MineNetWorkHttp.get().getChargerRecordDetail(id, new HttpProtocol.Callback<ChargeDetailsBean>() {
            @Override
            public void onSuccess(ChargeDetailsBean bean) {
                getData(bean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Copies the fields of bean.data into the views; it is called only from the success callback.
     */
    private void getData(ChargeDetailsBean bean) {
        mChargeMoney.setText("-" + bean.data.money + getString(R.string.yuan));

        // Only "1" and "0" set the status text; other values fall to the default branch and change
        // nothing.
        switch (bean.data.status){
            case "1":
                mPayStatus.setText(getString(R.string.charge_sucess));
                break;
            case "0":
                mPayStatus.setText(getString(R.string.charge_fail));
                break;
            default:
                break;
        }

        switch (bean.data.type){
            case "1":
                mPayType.setText(getString(R.string.wexin_pay));
                break;
            case "2":
                mPayType.setText(getString(R.string.alipay));
                break;
            case "3":
                mPayType.setText(getString(R.string.paypal_pay));
                break;
            default:
                break;
        }

        // The log, oid and formatted ctime fields are shown without any mapping.
        mProduct.setText(bean.data.log);
        mOrderNumber.setText(bean.data.oid);
        mTime.setText(formartTime(bean.data.ctime));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_charge_details;
    }
}
