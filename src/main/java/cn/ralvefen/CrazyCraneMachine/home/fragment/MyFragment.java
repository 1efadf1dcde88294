/*
 * Builds the "mine" profile screen: it inflates the layout, binds every view and routes all row
 * taps through one click handler. Profile data comes from MineNetWorkHttp.getInfo for the id held
 * by UserHelper. The reply is saved back to UserHelper, drawn into the header and counters, and
 * cached in the data field. Most rows open their screen with request code 1, and any result
 * carrying that code triggers a full reload, so counters can change after a visit. The sign-in row
 * calls the sign endpoint and shows the returned string in a dialog.
 */
package cn.ralvefen.CrazyCraneMachine.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AddressListActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AllWaybillActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.ExchangeGitActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.InvitationCodeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyBillsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyChildActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyCoinsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyGiftActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyInformaticaActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyIntegralAcitivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.MyMessageActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SuggestionFeedbackActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.SystemSettingActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SignBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.SignSuccessDialog;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Acts as both the screen and the single click listener for its rows; onClick tells taps apart by
 * view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {


    TextView mMessageNum;
    TitleBar mTitleBar;
    ImageView mImage;
    ImageView mSex;
    TextView mName;
    TextView mID;
    LinearLayout mNameorid;
    TextView mMyCoins;
    RelativeLayout mMyCoinsItem;
    TextView mBillNumber;
    RelativeLayout mMyBill;
    RelativeLayout mMyChild;
    TextView mPresentNumber;
    RelativeLayout mMyPresent;
    TextView mBalance;
    RelativeLayout mAllBills;
    RelativeLayout mMyInvitation;
    RelativeLayout mAddress;
    RelativeLayout mSetting;
    RelativeLayout mFeedback;
    TextView mTvMyWawa;
    TextView mTvSign;
    TextView mTvGrade;
    RelativeLayout mRlExchangeGift;
    RelativeLayout mRlMyScore;

    /**
     * Last successful getInfo payload; null until the first reply arrives, and read only by the
     * gift row to pass recharge_level.
     */
    private GetInfoBean.DataBean data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout_ attributes are not resolved against
        // container; this is the same layout that getLayoutId reports.
        View view = inflater.inflate(R.layout.fragment_my, null);
        mMessageNum = view.findViewById(R.id.message_num);
        mTitleBar = view.findViewById(R.id.titleBar);
        mImage = view.findViewById(R.id.image);
        mSex = view.findViewById(R.id.sex);
        mName = view.findViewById(R.id.name);
        mID = view.findViewById(R.id.ID);
        mNameorid = view.findViewById(R.id.nameorid);
        mMyCoins = view.findViewById(R.id.myCoins);
        mMyCoinsItem = view.findViewById(R.id.myCoins_item);
        mBillNumber = view.findViewById(R.id.bill_number);
        mMyBill = view.findViewById(R.id.myBill);
        mMyChild = view.findViewById(R.id.myChild);
        mPresentNumber = view.findViewById(R.id.present_number);
        mMyPresent = view.findViewById(R.id.myPresent);
        mBalance = view.findViewById(R.id.balance);
        mAllBills = view.findViewById(R.id.allBills);
        mMyInvitation = view.findViewById(R.id.myInvitation);
        mAddress = view.findViewById(R.id.Address);
        mSetting = view.findViewById(R.id.setting);
        mFeedback = view.findViewById(R.id.feedback);
        mTvMyWawa = view.findViewById(R.id.tv_my_wawa);
        mTvSign = view.findViewById(R.id.tv_sign);
        mTvGrade = view.findViewById(R.id.tv_grade);
        mRlExchangeGift = view.findViewById(R.id.rl_exchange_gift);
        mRlMyScore = view.findViewById(R.id.rl_my_scroe);
        // Every tappable row points at this fragment's onClick; a new row needs both a listener
        // here and a matching case there, or taps on it do nothing.
        mNameorid.setOnClickListener(this);
        mImage.setOnClickListener(this);
        mMyCoinsItem.setOnClickListener(this);
        mMyBill.setOnClickListener(this);
        mMyChild.setOnClickListener(this);
        mMyPresent.setOnClickListener(this);
        mAllBills.setOnClickListener(this);
        mMyInvitation.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mRlExchangeGift.setOnClickListener(this);
        mRlMyScore.setOnClickListener(this);

        mTitleBar.leftExit(getActivity());
        mTitleBar.leftImage.setVisibility(View.GONE);
        // The messages screen is opened with request code 1, so coming back reloads user info and
        // with it the unread badge.
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MyMessageActivity.class, 1);
            }
        });

        // Loads once per view creation; later reloads come only from onActivityResult.
        getUserInfo();


        return view;
    }

    /**
     * Fetches profile data for the stored user id; on success it stores the reply, updates the
     * badge, caches data and fills the views, and on failure it only shows the error message as a
     * toast.
     */
    private void getUserInfo() {
        final String id = UserHelper.get().getId();
        MineNetWorkHttp.get().getInfo(id, new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                UserHelper.get().saveUserInfo(getInfoBean);
                // An unread count of 0 hides the badge and clears its text; otherwise it is shown
                // as digits, e.g. noread 3 gives "3".
                if (getInfoBean.data.noread == 0) {
                    mMessageNum.setVisibility(View.GONE);
                    mMessageNum.setText("");
                } else {
                    mMessageNum.setVisibility(View.VISIBLE);
                    mMessageNum.setText(getInfoBean.data.noread + "");
                }

                data = getInfoBean.data;
                LogPlus.e(data.avatar);

                // Placeholder shows until the avatar loads; dontAnimate skips the fade-in, and the
                // custom target puts the drawable straight into mImage.
                Glide.with(getActivity()).load(data.avatar)
                        .placeholder(R.drawable.default_avatar).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<GlideDrawable>(mImage) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        mImage.setImageDrawable(resource);
                    }
                });

                // Only "1" and "2" map to icons; any other value leaves whatever icon the view
                // already had.
                switch (data.sex) {
                    case "1":
                        mSex.setImageResource(R.mipmap.ic_man);
                        break;
                    case "2":
                        mSex.setImageResource(R.mipmap.ic_lady);
                        break;
                }
                mName.setText(data.user_nicename);
                // Prefixed with a literal label, e.g. id 1024 shows "ID:1024".
                mID.setText("ID:" + data.id);
                mTvGrade.setText(data.recharge_level);

                // Balance text is the yu_e string resource followed directly by the coin value.
                mMyCoins.setText(getString(R.string.yu_e) + data.coin);
                // String.valueOf matters here: setText with a bare int would treat the number as a
                // string resource id.
                mBillNumber.setText(String.valueOf(data.coin_bill_count));
                mTvMyWawa.setText(String.valueOf(data.wawa_count));
                mPresentNumber.setText(String.valueOf(data.gift_count));
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Reloads for every result with request code 1, whatever the resultCode, so even a cancelled
     * screen causes a refetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
            getUserInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * The two header taps open the same profile screen. Address, settings, feedback and score use
     * plain startActivity, so returning from them does not refresh the data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nameorid://个人中心
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;
            case R.id.image://个人中心
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;
            case R.id.myCoins_item://我的金币
                startActivityForResult(MyCoinsActivity.class, 1);
                break;
            case R.id.myBill://账单记录
                startActivityForResult(MyBillsActivity.class, 1);
                break;
            case R.id.myChild:
                startActivityForResult(MyChildActivity.class, 1);
                break;
            case R.id.myPresent://我的赠品
                // user info may not have loaded yet
                if (data != null) {
                    MyGiftActivity.activityAtion(getActivity(), data.recharge_level);
                }
                break;
            case R.id.allBills://所有运单
                startActivityForResult(AllWaybillActivity.class, 1);
                break;
            case R.id.myInvitation://我的邀请码
                startActivityForResult(InvitationCodeActivity.class, 1);
                break;
            case R.id.Address://收货地址
                startActivity(AddressListActivity.class);
                break;
            case R.id.setting://系统设置
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.feedback://意见反馈
                startActivity(SuggestionFeedbackActivity.class);
                break;
            case R.id.tv_sign://签到
                checkSign();
                break;
            case R.id.rl_exchange_gift://兑换礼品
                startActivityForResult(ExchangeGitActivity.class, 1);
                break;
            case R.id.rl_my_scroe://我的积分
                startActivity(MyIntegralAcitivity.class);
                break;
        }
    }

    /**
     * Sends the sign request with no arguments; success passes the reply's data string to the
     * dialog, and failure shows a toast.
     */
    private void checkSign() {
        MineNetWorkHttp.get().sign(new HttpProtocol.Callback<SignBean>() {
            @Override
            public void onSuccess(SignBean signBean) {
                showSignDialog(signBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * A new dialog is built on each successful sign-in, with the returned string set as its coin
     * text.
     */
    private void showSignDialog(String data) {
        SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getActivity());
        signSuccessDialog.setTvCoins(data);
        signSuccessDialog.show();
    }
}
