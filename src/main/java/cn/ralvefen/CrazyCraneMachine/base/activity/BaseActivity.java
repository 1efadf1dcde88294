package cn.ralvefen.CrazyCraneMachine.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.ui.mvp.BaseActivityView;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's screens: sets the layout from getLayoutID() and binds the ButterKnife views
 * before the subclass's onCreate body runs, and offers the toast, waiting dialog and navigation
 * helpers the screens share.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseActivityView {

    /**
     * Runs posted work on the main thread; everything still queued is dropped in onDestroy.
     */
    protected Handler mHandler = new Handler();
    private WaitingDialog mWaitingDialog;
    private Toast mOneToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        afterSetContentView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract int getLayoutID();

    /**
     * Hook for work that must happen before the layout is set, such as window flags.
     */
    protected void beforeSetContentView() {
    }

    /**
     * Hook for work that needs the layout and the bound views, before the subclass's onCreate body.
     */
    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public String getStrings(@StringRes int resId) {
        return getString(resId);
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    /**
     * Reuses one toast, so a new message replaces the one on screen instead of queueing behind it.
     */
    public void showOneToast(String msg) {
        if (mOneToast == null) {
            mOneToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mOneToast.setText(msg);
        }
        mOneToast.show();
    }

    public void showOneToast(@StringRes int resId) {
        showOneToast(getString(resId));
    }

    public void showWaitingDialog(String msg, boolean cancelable) {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.setMessage(msg);
        mWaitingDialog.setCancelable(cancelable);
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    @Override
    public void showWaitingDialog(@StringRes int resId, boolean cancelable) {
        showWaitingDialog(getString(resId), cancelable);
    }

    @Override
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Formats a unix time in seconds, e.g. "1510200000" gives "2017-11-09 12:00:00" in UTC+8.
     */
    public String formartTime(String unixSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(Long.parseLong(unixSeconds) * 1000L));
    }
}
