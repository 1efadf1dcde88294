/*
 * Fetches the recharge catalog from the server and fills two lists: coin packages in a
 * three-column grid and gift packages in a vertical list, plus the first-charge labels and the
 * coin balance. Picking an item in either list clears the other list's selection and rebinds the
 * recharge button to open a bottom-sheet payment dialog for that item. The dialog loads the
 * payment methods. Picking one binds the dialog's confirm button so that it requests a server
 * order and passes it to the WeChat SDK or Alipay's PayTask. Results return through an EventBus
 * event or a Handler message. On success the sheet is dismissed and the catalog reloaded, so the
 * balance shown is refreshed.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.Infomation;
import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.home.bean.WxPaybean;
import cn.ralvefen.CrazyCraneMachine.home.bean.ZfbPaybean;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ChargeMoneyAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.GivePresentAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.PayAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.ChargeMoneyBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PayBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.WeiXinMessageEvent;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.PayResult;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinsFragment extends BaseFragment {

    @BindView(R.id.recyclerView_money)
    RecyclerView mRecyclerViewMoney;
    @BindView(R.id.recyclerView_gift)
    RecyclerView mRecyclerViewGift;
    @BindView(R.id.child_coin)
    TextView mChildCoin;
    private ChargeMoneyAdapter mChargeMoneyAdapter;
    private GivePresentAdapter mGivePresentAdapter;

    /**
     * Created in onCreate with the app key. WeChatPay uses it to send the signed payment request.
     */
    private IWXAPI api;
    /**
     * Replaced each time chargemoney or chargePresent runs. The WeChat and Alipay result handlers
     * dismiss whichever dialog this field holds at that moment, so it must be set before any
     * payment can finish.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private TextView mMoney;
    /**
     * Only chargemoney assigns this field. chargePresent keeps its adapter in a local variable
     * instead.
     */
    private PayAdapter mPayAdapter;
    private RecyclerView mRecyclerView;
    @BindView(R.id.firstCharge_money)
    TextView mFirstChargeMoney;
    @BindView(R.id.otherGet)
    TextView mOtherGet;
    @BindView(R.id.firstCharge_item)
    LinearLayout mFirstChargeItem;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coins;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getActivity(), Infomation.WeChatAppkey);
        // wxPayResult is a @Subscribe method, so registration is needed for it to receive events.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Runs again after every successful payment, so the balance and lists reflect the new
        // state.
        initChargeMoneyList();//获取网络数据
    }

    /**
     * On success it rebuilds both lists through initList and sets the labels. On failure it shows
     * the server's message. Each call builds new adapters, so any earlier selection is lost.
     */
    private void initChargeMoneyList() {
        MineNetWorkHttp.get().getChargerMoneyList(new HttpProtocol.Callback<ChargeMoneyBean>() {
            @Override
            public void onSuccess(ChargeMoneyBean chargeMoneyBean) {
                initList(chargeMoneyBean);
                // With no first-charge offer the row is made INVISIBLE, which keeps its space in
                // the layout. Otherwise the price and bonus texts are filled in.
                if (chargeMoneyBean.data.firstgive == null) {
                    mFirstChargeItem.setVisibility(View.INVISIBLE);
                } else {
                    mFirstChargeMoney.setText(chargeMoneyBean.data.firstgive.money);
                    mOtherGet.setText(chargeMoneyBean.data.firstgive.firstgive);
                }
                // String concatenation turns the balance into text for setText. A balance of 120
                // shows as "120 ".
                mChildCoin.setText(chargeMoneyBean.data.coin + " ");
            }

            @Override
            public void onFailed(int code, ErrorMsgException exception) {
                showToast(exception.getMessage());
            }
        });
    }

    private void initList(ChargeMoneyBean chargeMoneyBean) {
        // Clears any listener left from an earlier catalog, so the button cannot pay for an item
        // from stale data. Until the user picks an item, tapping recharge does nothing.
        mBtnRecharge.setOnClickListener(null);
        //第一个RecyclerView
        mChargeMoneyAdapter = new ChargeMoneyAdapter(getActivity());
        mChargeMoneyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                mChargeMoneyAdapter.setSelected(position);
                // -1 is never a valid adapter position. It is passed to the other adapter so that
                // only one list holds a selection at a time.
                mGivePresentAdapter.setSelected(-1);
                // The item is captured at click time and the button is rebound on every pick, so
                // the most recent pick in either list decides what recharge pays for.
                final ChargeMoneyBean.DataBean.ChargeBean bean = mChargeMoneyAdapter.getSelected();
                mBtnRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chargemoney(bean);
                    }
                });
            }
        });


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewMoney.setLayoutManager(gridLayoutManager);
        mRecyclerViewMoney.setAdapter(mChargeMoneyAdapter);

        //第二个RecyclerView
        mGivePresentAdapter = new GivePresentAdapter(getActivity());
        mGivePresentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                mGivePresentAdapter.setSelected(position);
                mChargeMoneyAdapter.setSelected(-1);

                final ChargeMoneyBean.DataBean.PresenterBean bean = mGivePresentAdapter.getSelected();
                mBtnRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chargePresent(bean);
                    }
                });
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewGift.setLayoutManager(linearLayoutManager);
        mRecyclerViewGift.setAdapter(mGivePresentAdapter);

        //数据装配
        mChargeMoneyAdapter.setNewData(chargeMoneyBean.data.charge);
        mGivePresentAdapter.setNewData(chargeMoneyBean.data.presenter);

    }

    /**
     * Each call opens a fresh sheet from pay_dialog. It shows the package price, wires the close
     * icon, loads the payment methods asynchronously and makes each method tap arm the confirm
     * button.
     */
    public void chargemoney(ChargeMoneyBean.DataBean.ChargeBean dataBean) {
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(R.layout.pay_dialog);
        mBottomSheetDialog.show();
        mMoney = mBottomSheetDialog.findViewById(R.id.money);
        // Dialog findViewById can return null, so the price is only set when the view exists.
        if (mMoney != null) {
            mMoney.setText(dataBean.money);
        }

        final Button mSure = mBottomSheetDialog.findViewById(R.id.sure);
        ImageView mCandle = mBottomSheetDialog.findViewById(R.id.candle);
        mCandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mRecyclerView = mBottomSheetDialog.findViewById(R.id.recyclerView);
        mPayAdapter = new PayAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mPayAdapter);

        // 支付方式列表，不显示 id 为 "4" 的方式
        MineNetWorkHttp.get().getPayList(new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean paybean) {
                // Copies every method except the one whose id is "4". For example, ids 1, 2 and 4
                // from the server become a list of 1 and 2.
                List<PayBean.DataBean> data = paybean.data;
                List<PayBean.DataBean> list = new ArrayList<>();
                for (PayBean.DataBean dataBean : data) {
                    if (!"4".equals(dataBean.id)) {
                        list.add(dataBean);
                    }
                }
                mPayAdapter.setNewData(list);
            }

            @Override
            public void onFailed(int code, ErrorMsgException exception) {
                showToast(exception.getMessage());
            }
        });

        // Captured as final for the listener. The same charge id is sent whichever payment method
        // is chosen.
        final String charge_id = dataBean.charge_id;
        mPayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // A tap does not pay by itself. It only binds the confirm button through pay(), so
                // confirm does nothing until a method is picked. A later tap rebinds it to the new
                // method.
                mPayAdapter.setSelected(position);
                final PayBean.DataBean dataBean = mPayAdapter.getItem(position);
                pay(dataBean, mSure, charge_id);
            }
        });
    }

    /**
     * Same flow as chargemoney, but for a gift package. The adapter is a local final variable that
     * the callbacks capture, and mPayAdapter is left unchanged.
     */
    public void chargePresent(ChargeMoneyBean.DataBean.PresenterBean dataBean) {
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(R.layout.pay_dialog);
        mBottomSheetDialog.show();

        ImageView mCandle = mBottomSheetDialog.findViewById(R.id.candle);
        mMoney = mBottomSheetDialog.findViewById(R.id.money);
        if (mMoney != null) {
            mMoney.setText(dataBean.money);
        }
        mCandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mRecyclerView = mBottomSheetDialog.findViewById(R.id.recyclerView);
        final PayAdapter payAdapter = new PayAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(payAdapter);

        MineNetWorkHttp.get().getPayList(new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean paybean) {
                List<PayBean.DataBean> data = paybean.data;
                List<PayBean.DataBean> list = new ArrayList<>();
                for (PayBean.DataBean dataBean : data) {
                    if (!"4".equals(dataBean.id)) {
                        list.add(dataBean);
                    }
                }
                payAdapter.setNewData(list);
            }

            @Override
            public void onFailed(int code, ErrorMsgException exception) {
                showToast(exception.getMessage());
            }
        });

        // Looked up after the request is started. This order is harmless because the button is
        // only used inside listeners that run later.
        final Button mSure = mBottomSheetDialog.findViewById(R.id.sure);
        final String charge_id = dataBean.charge_id;
        payAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                payAdapter.setSelected(position);
                final PayBean.DataBean bean = payAdapter.getItem(position);
                pay(bean, mSure, charge_id);
            }
        });
    }

    /**
     * Replaces the confirm button's listener. Each click sends a new order request to the server.
     */
    private void pay(final PayBean.DataBean bean, Button button, final String charge_id) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The method id picks the backend call. "1" goes through WXcharge to WeChatPay,
                // and "2" goes through ZFBcharge to payByZfb. Any other id does nothing. A null id
                // would make this String switch throw NullPointerException.
                switch (bean.id) {
                    case "1":
                        MineNetWorkHttp.get().WXcharge(charge_id, new HttpProtocol.Callback<WxPaybean>() {

                            @Override
                            public void onSuccess(WxPaybean paybean) {
                                WeChatPay(paybean.data);
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException exception) {
                                showToast(exception.getMessage());

                            }
                        });
                        break;
                    case "2":
                        MineNetWorkHttp.get().ZFBcharge(charge_id, new HttpProtocol.Callback<ZfbPaybean>() {

                            @Override
                            public void onSuccess(ZfbPaybean paybean) {
                                // Only the order string from paycode is handed on to the Alipay
                                // call.
                                payByZfb(paybean.data.paycode);
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException exception) {
                                showToast(exception.getMessage());

                            }
                        });

                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //微信回调的Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WeiXinMessageEvent messageEvent) {
        int errCode = messageEvent.getErrCode();
        if (errCode == 0) {
            showToast(getString(R.string.WeChat_Pay_sucess));
            mBottomSheetDialog.dismiss();
            initChargeMoneyList();//获取网络数据
        } else {
            showToast(getString(R.string.WeChat_Pay_fail));
            mBottomSheetDialog.dismiss();
        }
    }

    //微信支付
    public void WeChatPay(WxPaybean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        //生成支付订单并服务器签名的load
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packageX;
        req.sign = bean.paySign;
        // A fixed tag attached to the request. Nothing here reads it back.
        req.extData = "app data";
        api.sendReq(req);

    }


    //支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        showToast(getString(R.string.alipay_sucess));
                        // Success dismisses the sheet and reloads the catalog. Failure below only
                        // dismisses it.
                        mBottomSheetDialog.dismiss();
                        initChargeMoneyList();//获取网络数据
                    } else {
                        showToast(getString(R.string.alipay_fail));
                        mBottomSheetDialog.dismiss();
                    }

            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map travels
     * to mHandler, which updates the UI.
     */
    private void payByZfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // Must match case 1 in mHandler, or the result is dropped.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
