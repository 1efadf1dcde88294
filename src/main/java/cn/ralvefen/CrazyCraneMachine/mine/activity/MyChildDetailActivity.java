/*
 * Shows the details of one gift item, fetched by the "w_id" string from the launching intent. The
 * views are bound into fields, then initData requests the item through MineNetWorkHttp and fills
 * the screen in the success callback. Two switches run in order: is_receive decides whether the
 * block about the other user is shown, then status sets the status label, its color and the remark
 * and express rows. Because status runs second, it can override rows the first switch set. A
 * failed request only shows a toast, so the views keep their layout defaults.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MyChildDetailBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

/**
 * The fields are filled by MyChildDetailActivity_ViewBinding. The super call in onCreate must
 * leave them bound, because mTitleBar is used right after it.
 */
public class MyChildDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.childImg)
    ImageView mChildImg;
    @BindView(R.id.childName)
    TextView mChildName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.is_give)
    ImageView mIsGive;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.getotherinfo)
    LinearLayout mGetotherinfo;
    @BindView(R.id.getGame)
    TextView mGetGame;
    @BindView(R.id.give_say)
    TextView mGiveSay;
    @BindView(R.id.giveToItem)
    LinearLayout mGiveToItem;
    @BindView(R.id.giveToLine)
    ImageView mGiveToLine;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.mailsay)
    TextView mMailsay;
    @BindView(R.id.remark)
    LinearLayout mRemark;
    @BindView(R.id.remark_line)
    ImageView mRemarkLine;
    @BindView(R.id.send_company)
    TextView mSendCompany;
    @BindView(R.id.send_number)
    TextView mSendNumber;
    @BindView(R.id.express)
    LinearLayout mExpress;

    /**
     * Every id the binding looks up must exist in this layout.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
    }

    /**
     * If the intent lacks "w_id", getStringExtra returns null and that null is passed on to the
     * request as it is.
     */
    private void initData() {
        String wId = getIntent().getStringExtra("w_id");
        //获取我的赠品详情
        MineNetWorkHttp.get().getChildDetail(wId, new HttpProtocol.Callback<MyChildDetailBean>() {
            @Override
            public void onSuccess(MyChildDetailBean bean) {
                // is_receive must not be null, because a switch on a null String throws
                // NullPointerException. The same holds for status below.
                switch (bean.data.is_receive) {
                    case "0":
                        mIsGive.setVisibility(View.GONE);
                        mNumber.setText(bean.data.ori_id);
                        mGetotherinfo.setVisibility(View.GONE);
                        mGetGame.setText(getString(R.string.wawa_detail_txt_1));
                        mGiveToItem.setVisibility(View.GONE);
                        mGiveToLine.setVisibility(View.GONE);
                        break;
                    // Any value other than "0" takes this branch and reads bean.data.source, so
                    // source must be present here. For example, uid 42 shows as "(ID:42)".
                    default:
                        mIsGive.setVisibility(View.VISIBLE);
                        mNumber.setText(bean.data.ori_id);
                        mGetotherinfo.setVisibility(View.VISIBLE);
                        GlideUtil.loadCircleImg(MyChildDetailActivity.this, bean.data.source.avatar_thumb, mImg);
                        mName.setText(bean.data.source.user_nicename);
                        mID.setText("(ID:" + bean.data.source.uid + ")");
                        mGiveSay.setText(bean.data.msg);
                        mGiveToItem.setVisibility(View.VISIBLE);
                        mGiveToLine.setVisibility(View.VISIBLE);
                        break;
                }
                // These rows are filled for every is_receive value, after the branch above has set
                // its rows.
                GlideUtil.loadImg(MyChildDetailActivity.this, bean.data.gifticon, mChildImg);
                mChildName.setText(bean.data.giftname);
                // ctime goes through formartTime, which is inherited, before it is shown.
                mTime.setText(formartTime(bean.data.ctime));
                mNum.setText(String.valueOf(bean.data.nums));
                // For example, is_receive "0" hides the give-to row, but status "3" then shows it
                // again and fills it from msg. A status that matches no case, such as "4", leaves
                // the label, its color and the remark and express rows as the layout or the first
                // switch left them.
                switch (bean.data.status) {
                    case "0":
                        mStatus.setText(getString(R.string.tv_my_gift_3));
                        //集存中
                        mStatus.setTextColor(getResources().getColor(R.color.detail_ji_cun_zhong));
                        mRemark.setVisibility(View.GONE);
                        mRemarkLine.setVisibility(View.GONE);
                        mExpress.setVisibility(View.GONE);
                        break;
                    case "1":
                        mStatus.setText(getString(R.string.tv_my_gift_4));
                        //待邮寄
                        mStatus.setTextColor(getResources().getColor(R.color.detail_dai_you_ji));
                        mMailsay.setText(bean.data.remarks);
                        mRemark.setVisibility(View.VISIBLE);
                        mRemarkLine.setVisibility(View.VISIBLE);
                        mExpress.setVisibility(View.GONE);
                        break;
                    case "2":
                        mStatus.setText(getString(R.string.tv_my_gift_5));
                        //已发货
                        mStatus.setTextColor(getResources().getColor(R.color.detail_yi_fa_huo));
                        mMailsay.setText(bean.data.remarks);
                        mRemark.setVisibility(View.VISIBLE);
                        mRemarkLine.setVisibility(View.VISIBLE);
                        mExpress.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        mStatus.setText(getString(R.string.text14));
                        //已转赠
                        mStatus.setTextColor(getResources().getColor(R.color.detail_yi_zhuan_zeng));
                        mRemark.setVisibility(View.GONE);
                        mRemarkLine.setVisibility(View.GONE);
                        mExpress.setVisibility(View.GONE);
                        mGiveToItem.setVisibility(View.VISIBLE);
                        mGiveToLine.setVisibility(View.VISIBLE);
                        mGiveSay.setText(bean.data.msg);
                        break;
                    // There is no case "4". Status "5" shows the same rows as "2": remark and
                    // express.
                    case "5":
                        mStatus.setText(getString(R.string.yishouhuo));
                        //已收货
                        mStatus.setTextColor(getResources().getColor(R.color.detail_yi_shou_huo));
                        mMailsay.setText(bean.data.remarks);
                        mRemark.setVisibility(View.VISIBLE);
                        mRemarkLine.setVisibility(View.VISIBLE);
                        mExpress.setVisibility(View.VISIBLE);
                        break;
                }
                // The courier name and the tracking number are set for every status, even when
                // mExpress is hidden.
                mSendCompany.setText(bean.data.express);
                mSendNumber.setText(bean.data.ex_num);
            }

            // Only the message is shown. Nothing is retried and no view is reset.
            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
