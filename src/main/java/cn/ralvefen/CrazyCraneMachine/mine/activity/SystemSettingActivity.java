/*
 * Runs the user settings screen: two checkboxes for background music and sound effects, an about
 * link, a version check and a logout confirmation. On creation it fetches the user's saved
 * settings from the server, shows them in the checkboxes and copies them into UserHelper, then
 * attaches listeners so each toggle sends the new value to the server and saves it locally once
 * the server accepts it. Each setting travels as a string, where "1" means on and "2" means off,
 * both in the server reply and in local storage. Logging out clears the local session and the
 * instant-messaging login, then reopens phone login with the task stack cleared.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneLoginActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.VersionBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.LogPlus;

public class SystemSettingActivity extends BaseActivity {

    /**
     * The matching _ViewBinding class fills these fields, and onCreate uses them right after
     * super.onCreate, so binding must be done by then.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.cb_bmusic)
    CheckBox mCbBmusic;
    @BindView(R.id.cb_music)
    CheckBox mCbMusic;
    @BindView(R.id.about_us)
    LinearLayout mAboutUs;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // The reply is mapped onto the checkboxes. "1" checks a box and "2" clears it, and each
        // case saves that same string locally. Any other value leaves both the box and the saved
        // value unchanged.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean data) {
                // Example: if bgmusic is "2", the background music box is cleared and
                // saveBgMusic("2") keeps local storage in step with the server.
                switch (data.data.user_setting.bgmusic) {
                    case "1":
                        mCbBmusic.setChecked(true);
                        UserHelper.get().saveBgMusic("1");
                        break;
                    case "2":
                        mCbBmusic.setChecked(false);
                        UserHelper.get().saveBgMusic("2");
                        break;
                }

                switch (data.data.user_setting.yx) {
                    case "1":
                        mCbMusic.setChecked(true);
                        UserHelper.get().saveYinXiao("1");
                        break;
                    case "2":
                        mCbMusic.setChecked(false);
                        UserHelper.get().saveYinXiao("2");
                        break;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                // On failure only a toast is shown, so the checkboxes keep whatever state the
                // layout gives them.
                showToast(error.getMessage());
            }
        });
        initEvent();
    }

    public void initEvent() {
        mCbBmusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The waiting dialog stays up until a callback dismisses it, so both the success
                // path and the failure path must call dismissWaitingDialog.
                showWaitingDialog(getString(R.string.text69), true);
                // Checked maps to Trans.ONE and unchecked to Trans.TWO, matching the "1" and "2"
                // strings saved on success. Local storage changes only after the server accepts
                // the value, so a failed request leaves the saved value as it was.
                MineNetWorkHttp.get().setBgmusic((isChecked ? MineNetWorkHttp.Trans.ONE : MineNetWorkHttp.Trans.TWO), new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        dismissWaitingDialog();
                        if (isChecked)
                            UserHelper.get().saveBgMusic("1");
                        else UserHelper.get().saveBgMusic("2");
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException error) {
                        dismissWaitingDialog();
                        showToast(error.getMessage());
                    }
                });

            }
        });
        mCbMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                showWaitingDialog(getString(R.string.text69), true);
                // Follows the same flow as the background music toggle, but the value is saved
                // through saveYinXiao.
                MineNetWorkHttp.get().setYX((isChecked ? MineNetWorkHttp.Trans.ONE : MineNetWorkHttp.Trans.TWO), new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        dismissWaitingDialog();
                        if (isChecked)
                            UserHelper.get().saveYinXiao("1");
                        else UserHelper.get().saveYinXiao("2");
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException error) {
                        dismissWaitingDialog();
                        showToast(error.getMessage());
                    }
                });
            }
        });
        mAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AboutUsActivity.class);
            }
        });
        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Asks for confirmation before logging out. Cancel only closes the dialog and leaves the
     * session untouched.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text70));
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The app session is cleared first, then the instant-messaging login, and only
                // after both does the login screen open.
                UserHelper.get().logout();
                TXLoginMgr.getInstance().logout();
                Intent intent = new Intent(SystemSettingActivity.this, PhoneLoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
                // Back from the login screen cannot return to this screen or any screen behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The _ViewBinding class routes debounced clicks on ll_version to this method.
     */
    @OnClick({R.id.ll_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                checkVersion();
                break;
        }
    }

    /**
     * Compares the installed versionCode with apk_ver from the server and shows toast_txt_15 when
     * the installed build is equal or newer. Example: installed 12 with apk_ver 12 shows the
     * toast, while apk_ver 13 does nothing.
     */
    private void checkVersion() {
        MineNetWorkHttp.get().getVersion(new HttpProtocol.Callback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean data) {
                try {
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    LogPlus.e("versionCode ===== " + versionCode);
                    if (versionCode >= data.data.apk_ver) {
                        showToast(R.string.toast_txt_15);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {

            }
        });
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_system_setting;
    }
}
