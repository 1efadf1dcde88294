/*
 * Connects FinishPwdActivity to its layout. The constructor finds the title bar and back button in
 * a root view, stores them in the activity's fields and sends back-button clicks to onViewClicked.
 * The back button is also kept in viewBack so unbind can remove its listener after the fields are
 * cleared.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class FinishPwdActivity_ViewBinding implements Unbinder {
  private FinishPwdActivity target;

  private View viewBack;

  @UiThread
  public FinishPwdActivity_ViewBinding(FinishPwdActivity target) {
    // With only an activity given, the decor view of its window is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishPwdActivity_ViewBinding(final FinishPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishPwdActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
