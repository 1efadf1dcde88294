package cn.ralvefen.CrazyCraneMachine.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.ui.mvp.BaseRxFragmentView;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: the default onCreateView inflates getLayoutId() and binds the
 * ButterKnife views, which are unbound again in onDestroyView. It offers the same toast, waiting
 * dialog and navigation helpers as BaseActivity.
 */
public abstract class BaseFragment extends RxFragment implements BaseRxFragmentView {

    /**
     * The host activity, set on attach.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private WaitingDialog mWaitingDialog;
    private Toast mOneToast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissWaitingDialog();
        super.onDestroyView();
        // Subclasses that build their own view never bind here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    /**
     * Reuses one toast, so a new message replaces the one on screen instead of queueing behind it.
     */
    @Override
    public void showOneToast(String msg) {
        if (mOneToast == null) {
            mOneToast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mOneToast.setText(msg);
        }
        mOneToast.show();
    }

    @Override
    public void showOneToast(@StringRes int resId) {
        showOneToast(getString(resId));
    }

    @Override
    public void showWaitingDialog(@StringRes int resId, boolean cancelable) {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getActivity());
        }
        mWaitingDialog.setMessage(getString(resId));
        mWaitingDialog.setCancelable(cancelable);
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}
