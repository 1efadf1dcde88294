package cn.ralvefen.commonlibrary.ui.mvp;

import android.app.Activity;
import android.support.annotation.StringRes;

/**
 * What a presenter may ask of the activity it drives.
 */
public interface BaseActivityView {

    Activity getActivity();

    void showWaitingDialog(@StringRes int messageResId, boolean cancelable);

    void dismissWaitingDialog();
}
