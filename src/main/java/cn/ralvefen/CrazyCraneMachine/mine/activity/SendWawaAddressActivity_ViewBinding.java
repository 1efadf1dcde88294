/*
 * Connects SendWawaAddressActivity's title bar, address list, confirm button and text field, and
 * sends confirm clicks to its onClick with the clicked view. unbind clears the fields and the
 * listener, and may run only once.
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

public class SendWawaAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  private SendWawaAddressActivity target;

  /**
   * The confirm button is kept so unbind can remove its listener.
   */
  private View viewSure;

  @UiThread
  public SendWawaAddressActivity_ViewBinding(SendWawaAddressActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendWawaAddressActivity_ViewBinding(final SendWawaAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    // A single lookup serves both the mSure field and the click handler.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    viewSure = view;
    // Debouncing drops a second tap that arrives before the first has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup stands alone, so this field could be bound at any point in the sequence.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendWawaAddressActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvAddress = null;
    target.mSure = null;
    target.editText = null;

    // Removing the listener stops the button from referencing the activity.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
