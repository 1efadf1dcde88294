/*
 * Connects PhoneForgetPwdActivity to its layout. The constructor finds each bound view by id in a
 * root view, casts it to the field's type and stores it in the activity. The getCode, islook and
 * sure views also get a debouncing click listener that passes the clicked view to the single
 * onViewClicked(View). Each of those views is kept in its own field so unbind can later remove its
 * listener. unbind may run once: it clears the activity's seven view fields and then detaches the
 * three listeners.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class PhoneForgetPwdActivity_ViewBinding implements Unbinder {
  private PhoneForgetPwdActivity target;

  private View viewGetCode;

  private View viewIslook;

  private View viewSure;

  @UiThread
  public PhoneForgetPwdActivity_ViewBinding(PhoneForgetPwdActivity target) {
    // The one-argument form searches the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneForgetPwdActivity_ViewBinding(final PhoneForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    // findRequiredView throws, naming the description string, when the id is missing from the
    // layout. castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.islook, "field 'mIslook' and method 'onViewClicked'");
    target.mIslook = Utils.castView(view, R.id.islook, "field 'mIslook'", ImageView.class);
    viewIslook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneForgetPwdActivity target = this.target;
    // target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditPhone = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mNewPassword = null;
    target.mIslook = null;
    target.mSure = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewIslook.setOnClickListener(null);
    viewIslook = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
