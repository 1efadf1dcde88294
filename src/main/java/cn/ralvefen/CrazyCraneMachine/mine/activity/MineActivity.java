/*
 * Shows the signed-in user's profile screen. On creation it fetches the user's info from the
 * server, stores it through UserHelper, and fills in the avatar, sex icon, name, ID, grade, coin
 * balance, the counts and the unread-message badge. Clicking a row opens a sub-screen, and most
 * rows use request code 1; onActivityResult reloads the info whenever that code comes back, so
 * changes made elsewhere show on return. The sign button posts a sign-in, shows the awarded amount
 * in a dialog and then reloads the info. The data field holds the last loaded record and stays
 * null until the first load succeeds.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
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

public class MineActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.feedback)
    RelativeLayout mFeedback;
    @BindView(R.id.setting)
    RelativeLayout mSetting;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.nameorid)
    LinearLayout mNameorid;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.message_num)
    TextView mMessageNum;
    @BindView(R.id.allBills)
    RelativeLayout mAllBills;
    @BindView(R.id.Address)
    RelativeLayout mAddress;
    @BindView(R.id.myCoins)
    TextView mMyCoins;
    @BindView(R.id.myCoins_item)
    RelativeLayout mMyCoinsItem;
    @BindView(R.id.myPresent)
    RelativeLayout mMyPresent;
    @BindView(R.id.myBill)
    RelativeLayout mMyBill;
    @BindView(R.id.myInvitation)
    RelativeLayout mMyInvitation;
    @BindView(R.id.myChild)
    RelativeLayout mMyChild;
    @BindView(R.id.present_number)
    TextView mPresentNumber;
    @BindView(R.id.bill_number)
    TextView mBillNumber;
    /**
     * Last info record from getInfo, set in onSuccess. It is null until the first successful load,
     * which the myPresent click checks before reading recharge_level.
     */
    private GetInfoBean.DataBean data;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_my_wawa)
    TextView mTvMyWawa;
    @BindView(R.id.rl_my_scroe)
    RelativeLayout mRlMyScore;
    @BindView(R.id.rl_exchange_gift)
    RelativeLayout mRlExchangeGift;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The title bar's right image opens the message screen with request code 1, so coming back
        // triggers getUserInfo and the unread count is fetched again.
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MyMessageActivity.class, 1);
            }
        });
        // The load is asynchronous, so every view keeps its layout default until onSuccess runs.
        getUserInfo();
    }


    private void getUserInfo() {
        // Uses the current user's id from UserHelper. A success fills the views, and a failure
        // only shows a toast.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean result) {
                UserHelper.get().saveUserInfo(result);
                // An unread count of zero hides the badge and clears its text so an old number
                // does not linger; any other value shows it, for example noread 3 shows "3".
                if (result.data.noread == 0) {
                    mMessageNum.setVisibility(View.GONE);
                    mMessageNum.setText("");
                } else {
                    mMessageNum.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns the int into a String; passing a bare int to
                    // setText would be read as a string resource ID.
                    mMessageNum.setText("" + result.data.noread);
                }
                data = result.data;
                LogPlus.e(data.avatar);
                // The default avatar shows while the image loads, with no fade animation, and
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk. The
                // custom target sets the drawable straight onto mImage.
                Glide
                    .with(getActivity())
                    .load(data.avatar)
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new ImageViewTarget<GlideDrawable>(mImage) {
                        @Override
                        protected void setResource(GlideDrawable resource) {
                            mImage.setImageDrawable(resource);
                        }
                    });
                //性别
                int sexType;
                // Maps the server's sex code to a local index: "1" gives 0 (man icon), "2" gives 1
                // (lady icon), and anything else gives -1. That value matches no case below, so
                // the icon stays as the layout set it.
                switch (data.sex) {
                    case "1":
                        sexType = 0;
                        break;
                    case "2":
                        sexType = 1;
                        break;
                    default:
                        sexType = -1;
                }
                switch (sexType) {
                    case 0:
                        mSex.setImageResource(R.mipmap.ic_man);
                        break;
                    case 1:
                        mSex.setImageResource(R.mipmap.ic_lady);
                        break;
                }
                // Name and grade are shown as sent, and the ID gets an "ID:" prefix. The counts
                // below go through String.valueOf for the same setText reason as the badge.
                mName.setText(data.user_nicename);
                mID.setText("ID:" + data.id);
                mTvGrade.setText(data.recharge_level);
                //我的金币
                mMyCoins.setText(getString(R.string.yu_e) + data.coin);
                //账单
                mBillNumber.setText(String.valueOf(data.coin_bill_count));
                //娃娃
                mTvMyWawa.setText(String.valueOf(data.wawa_count));
                //我的赠品
                mPresentNumber.setText(String.valueOf(data.gift_count));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Views already filled by an earlier load keep their values.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked and the result code is ignored, so any return from a
        // screen started with code 1 reloads the info.
        if (requestCode == 1) {
            getUserInfo();
        }
    }

    @OnClick({R.id.image, R.id.nameorid, R.id.allBills, R.id.Address, R.id.myCoins_item, R.id.myPresent,
            R.id.feedback, R.id.myBill, R.id.myInvitation, R.id.setting, R.id.myChild, R.id.rl_exchange_gift,
            R.id.rl_my_scroe, R.id.tv_sign})
    public void onViewClicked(View view) {
        // The avatar and the name/ID block open the same info screen. Address, feedback, settings
        // and points are started without a result, so returning from them does not reload the
        // info.
        switch (view.getId()) {
            //个人信息
            case R.id.image:
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;
            case R.id.nameorid:
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;
            //全部账单
            case R.id.allBills:
                startActivityForResult(AllWaybillActivity.class, 1);
                break;
            //地址管理
            case R.id.Address:
                startActivity(AddressListActivity.class);
                break;
            //我的金币
            case R.id.myCoins_item:
                startActivityForResult(MyCoinsActivity.class, 1);
                break;
            //我的赠品
            case R.id.myPresent:
                // user info not loaded yet
                if (data == null) {
                    break;
                }
                // Passes the grade from the last loaded info, which is why this case is skipped
                // while data is still null.
                MyGiftActivity.activityAtion(this, data.recharge_level);
                break;
            //意见反馈
            case R.id.feedback:
                startActivity(SuggestionFeedbackActivity.class);
                break;
            //账单记录
            case R.id.myBill:
                startActivityForResult(MyBillsActivity.class, 1);
                break;
            //邀请码
            case R.id.myInvitation:
                startActivityForResult(InvitationCodeActivity.class, 1);
                break;
            //系统设置
            case R.id.setting:
                startActivity(SystemSettingActivity.class);
                break;
            //我的孩子
            case R.id.myChild:
                startActivityForResult(MyChildActivity.class, 1);
                break;
            //兑换礼品
            case R.id.rl_exchange_gift:
                startActivityForResult(ExchangeGitActivity.class, 1);
                break;
            //我的积分
            case R.id.rl_my_scroe:
                startActivity(MyIntegralAcitivity.class);
                break;
            // Starts the sign-in request; no guard stops repeated taps from sending more than one.
            case R.id.tv_sign:
                //签到
                checkSign();
                break;
        }
    }

    /**
     * Signs in through the server. On success, the returned data string is shown as the coin
     * amount in the dialog, and the user info (the coin balance too) is reloaded.
     */
    private void checkSign() {
        MineNetWorkHttp.get().sign(new HttpProtocol.Callback<SignBean>() {
            @Override
            public void onSuccess(SignBean result) {
                showSignDialog(result.data);
                getUserInfo();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Each call builds a new dialog, and the coin text is set before it is shown.
     */
    private void showSignDialog(String coins) {
        SignSuccessDialog dialog = new SignSuccessDialog(this);
        dialog.setTvCoins(coins);
        dialog.show();
    }

}
