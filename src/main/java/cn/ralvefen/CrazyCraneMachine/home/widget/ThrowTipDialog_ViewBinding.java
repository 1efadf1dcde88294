/*
 * Binds ThrowTipDialog's close icon, text, two buttons and parent layout. Each is stored in the
 * dialog's field, and every click is sent to onViewClicked(View) together with the tapped view.
 * The binding keeps a second reference to each of the five views. That lets unbind, callable once,
 * null the dialog's fields first and then detach the listeners.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Binds the views of ThrowTipDialog and routes their clicks to onViewClicked(View).
 */
public class ThrowTipDialog_ViewBinding implements Unbinder {
  private ThrowTipDialog target;

  /**
   * Kept so the listener can be cleared in unbind after target.mIvClose is already null.
   */
  private View viewIvClose;

  private View viewTvText;

  private View viewBtnIKnow;

  private View viewBtnRecharge;

  private View viewLayoutParent;

  @UiThread
  public ThrowTipDialog_ViewBinding(ThrowTipDialog target) {
    // Searches from the dialog window's decor view, so the dialog must have its content set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrowTipDialog_ViewBinding(final ThrowTipDialog target, View source) {
    this.target = target;

    View view;
    // Fetched as a View and then cast, so one instance serves both the field and the listener.
    // Both steps throw, with the quoted names in the message, if the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view is clickable too and goes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'mBtnIKnow' and method 'onViewClicked'");
    target.mBtnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'mBtnIKnow'", Button.class);
    viewBtnIKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons are typed Button, so the layout must use Button or a subclass for these two
    // ids.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent layout also reports its clicks, so a tap on its own area reaches
    // onViewClicked(View) the same way the buttons do.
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
    ThrowTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before anything else makes a repeated unbind throw at the check.
    this.target = null;

    target.mIvClose = null;
    target.mTvText = null;
    target.mBtnIKnow = null;
    target.mBtnRecharge = null;
    target.mLayoutParent = null;

    // Each listener captures the dialog; removing them stops the views from keeping or calling it
    // after unbind.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewBtnIKnow.setOnClickListener(null);
    viewBtnIKnow = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewLayoutParent.setOnClickListener(null);
    viewLayoutParent = null;
  }
}
