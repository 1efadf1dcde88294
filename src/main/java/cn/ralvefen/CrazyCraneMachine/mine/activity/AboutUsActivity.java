/*
 * Shows the about screen: onCreate sets up the back action, starts a request for company names and
 * wires two links, then fills in the app version read from the package manager. The company
 * request is asynchronous; its callback writes both company name views on success or shows the
 * error text as a toast on failure. Both links open WebViewActivity and differ only in the
 * WEB_FLAG extra value they send.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.CompanyInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * These views are used right after super.onCreate returns, so they must already be bound by
     * then.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.company_name_en)
    TextView mCompanyNameEn;
    @BindView(R.id.question_ly)
    LinearLayout mQuestionLy;
    @BindView(R.id.agreement_ly)
    LinearLayout mAgreementLy;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;

    /**
     * Extra key for WebViewActivity. The question link sends FAQ and the agreement link sends AGREEMENT.
     */
    public static String WEB_FLAG = "web_flag";
    public static String AGREEMENT = "B";
    public static String FAQ = "A";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initEvent();

        try {
            // Flags 0 asks for basic package info only; the version name gets a V prefix, so a
            // name x.y shows as Vx.y.
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            mTvVersion.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the version view keeps whatever text the layout gave it.
            e.printStackTrace();
        }
    }

    public void initEvent() {
        // Only the request starts here; the name views change later in the callback, so they show
        // layout text until it arrives.
        MineNetWorkHttp.get().getCompanyInfo(new HttpProtocol.Callback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean bean) {
                // bean.data is dereferenced without a check, so a success reply must carry a data
                // object.
                mCompanyName.setText(bean.data.company_name);
                mCompanyNameEn.setText(bean.data.company_name_en);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The name views are left unchanged on failure.
                showToast(e.getMessage());
            }
        });

        mQuestionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                intent.putExtra(WEB_FLAG, FAQ);
                startActivity(intent);
            }
        });

        mAgreementLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                intent.putExtra(WEB_FLAG, AGREEMENT);
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_about_us;
    }
}
