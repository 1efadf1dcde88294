/*
 * Lets the user send feedback text and a phone number, with the OS release, app version code and
 * device model attached. Tapping the commit button validates both fields, shows a waiting dialog
 * and posts the data through MineNetWorkHttp. On success it shows a toast and closes the screen;
 * on failure it shows the error and keeps the input.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SuggestionFeedbackActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_suggestion_freedbackl;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        comment();

    }
    /**
     * Device and version data are read before validation, so a failed package lookup skips both
     * the empty check and the request.
     */
    private void comment() {
        try {
            String content = mEtContent.getText().toString();
            String phone = mEtPhone.getText().toString();

            String osVersion = Build.VERSION.RELEASE;
            // Looks up the app's own package; a NameNotFoundException lands in the catch below,
            // which only prints the trace and sends nothing.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int appVersionCode = packageInfo.versionCode;
            String phoneModel = Build.MODEL;


            // Both fields are required: if either is empty, for example a phone number with no
            // content, the user gets a toast and no request is made.
            if (TextUtils.isEmpty(content)||TextUtils.isEmpty(phone)){
                showToast(getString(R.string.text66));
                return;
            }

            showWaitingDialog(getString(R.string.wait),false);
            MineNetWorkHttp.get().commentIdea(content, phone, osVersion, appVersionCode, phoneModel, new HttpProtocol.Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    // The dialog is dismissed on both the success and failure paths, so it never
                    // outlives the request.
                    dismissWaitingDialog();
                    showToast(getString(R.string.text65));
                    finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                    dismissWaitingDialog();
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }
}
