/*
 * Wires CatchFailureDialog's close and play-again texts and its parent layout. Each is stored in
 * the dialog's field, and its clicks go to the dialog's single onViewClicked(View), which receives
 * the tapped view so the three can be told apart. The binding keeps its own reference to each
 * clicked view so unbind can remove the listeners after nulling the dialog's fields. unbind may
 * run only once.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Binds the buttons of CatchFailureDialog and routes their clicks to onViewClicked(View).
 */
public class CatchFailureDialog_ViewBinding implements Unbinder {
  private CatchFailureDialog target;

  /**
   * Held alongside the dialog field so the listener can still be removed once target.mBtnClose has
   * been cleared.
   */
  private View viewBtnClose;

  private View viewBtnPlayAgain;

  private View viewLayoutParent;

  @UiThread
  public CatchFailureDialog_ViewBinding(CatchFailureDialog target) {
    // The search root is the dialog window's decor view, so call this only after the dialog's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchFailureDialog_ViewBinding(final CatchFailureDialog target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so the one instance can be cast into the field and also receive
    // the listener. If the id is missing, the lookup throws with both uses named in the message.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", TextView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    viewBtnPlayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent layout is clickable as well and is passed as p0 to the same handler, just like
    // the two texts.
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    viewLayoutParent = view;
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
    CatchFailureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mBtnClose = null;
    target.mBtnPlayAgain = null;
    target.mLayoutParent = null;

    // Each anonymous listener holds the dialog, so the listeners are removed here; otherwise views
    // that outlive the binding would still reach the dialog.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnPlayAgain.setOnClickListener(null);
    viewBtnPlayAgain = null;
    viewLayoutParent.setOnClickListener(null);
    viewLayoutParent = null;
  }
}
