/*
 * Shows the user's invitation code and lets them share it or redeem another code. On creation it
 * sets the share image from a drawable, requests the message text for mMsg and shows the code held
 * by UserHelper. Each of the four share views passes shareItem a DialogGridData and a share-page
 * link ending with that same code; the exchange button sends the typed code to the server and
 * closes the screen on success.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseShareActivity;
import cn.ralvefen.CrazyCraneMachine.home.widget.DialogGridData;
import cn.ralvefen.CrazyCraneMachine.mine.bean.UserCodeBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.QRCode;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationCodeActivity extends BaseShareActivity {

    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.exchange_btn)
    Button mExchangeBtn;
    @BindView(R.id.exchange_item)
    RelativeLayout mExchangeItem;
    @BindView(R.id.ly_1)
    LinearLayout mLy1;
    @BindView(R.id.qq_share)
    TextView mQqShare;
    @BindView(R.id.weixin_share)
    TextView mWeixinShare;
    @BindView(R.id.pengyou_share)
    TextView mPengyouShare;
    @BindView(R.id.weibo_share)
    TextView mWeiboShare;
    @BindView(R.id.msg)
    TextView mMsg;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    private char[] invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
        initInvitation();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    /**
     * A failed message request only shows a toast; mMsg keeps its layout text.
     */
    private void initData() {
        // 生成二维码
        QRCode.createQRCode("https://www.pgyer.com/YOUR_APP_ID");
        // 显示二维码图片
        mImgShare.setBackgroundResource(R.drawable.erweima_img);

        MineNetWorkHttp.get().getTwoNumberMsg(new HttpProtocol.Callback<UserCodeBean>() {
            @Override
            public void onSuccess(UserCodeBean response) {
                mMsg.setText(response.data.str);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * This is the same value that onViewClicked appends to every share link.
     */
    private void initInvitation() {
        // 显示当前用户的邀请码
        mTvCode.setText(UserHelper.get().getTwoNumber());
    }


    /**
     * ButterKnife routes clicks on these five ids here. The share cases build their link the same
     * way and differ only in the DialogGridData passed; weixin_share and pengyou_share pass the
     * same number with different labels.
     */
    @OnClick({R.id.qq_share, R.id.weixin_share, R.id.pengyou_share, R.id.weibo_share, R.id.exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_share:
                shareItem(new DialogGridData(4, "QQ"),
                        "http://crane-share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
            case R.id.weixin_share:
                shareItem(new DialogGridData(3, "微信"),
                        "http://crane-share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
            case R.id.pengyou_share:
                shareItem(new DialogGridData(3, "朋友圈"),
                        "http://crane-share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
            case R.id.weibo_share:
                shareItem(new DialogGridData(1, "新浪微博"),
                        "http://crane-share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
            case R.id.exchange_btn:
                // An empty field shows a hint toast and leaves the switch without a request;
                // TextUtils.isEmpty checks only length, so whitespace-only text is sent.
                String inputCode = mEtCode.getText().toString();
                if (TextUtils.isEmpty(inputCode)) {
                    showToast(R.string.tv_invitaton_code_1);
                    break;
                }
                // On success the server's message is shown and the screen finishes; on failure it
                // stays open with the entered code still in the field.
                MineNetWorkHttp.get().exchangeCode(inputCode, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        showToast(response.msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });

                break;
        }
    }
}
