package cn.ralvefen.commonlibrary.ui.mvp;

import android.support.annotation.StringRes;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * What a presenter may ask of the fragment it drives; bindUntilEvent ends a stream at a fragment
 * lifecycle event (an RxFragment provides it).
 */
public interface BaseRxFragmentView {

    <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

    void showWaitingDialog(@StringRes int messageResId, boolean cancelable);

    void dismissWaitingDialog();

    void showOneToast(String text);

    void showOneToast(@StringRes int textResId);
}
