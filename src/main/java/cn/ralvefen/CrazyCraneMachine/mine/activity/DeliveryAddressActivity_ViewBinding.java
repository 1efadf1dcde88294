/*
 * Binds DeliveryAddressActivity's four @BindView fields to views found under a root view. Clicks
 * on R.id.sure are sent to target.onClick through a DebouncingOnClickListener. unbind clears those
 * fields and the listener, and it may run only once per binding.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  private View sureView;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The view is looked up once and used both for the sure field and for the click listener; a
    // missing required view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.editText = null;
    target.sure = null;
    target.mRvAddress = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
