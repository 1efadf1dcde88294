/*
 * Connects InvitationActivity to its layout. The constructor finds the title bar and number field
 * by id in a root view and stores them in the activity. It also sends the exchange button's clicks
 * to onViewClicked through a debouncing listener that drops rapid repeat clicks. unbind, which may
 * run only once, clears those fields and the listener.
 */
package cn.ralvefen.CrazyCraneMachine.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View viewExchange;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // The decor view of the activity's window is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumber'", EditText.class);
    // The exchange button is bound for its click only and gets no field. unbind therefore clears
    // the listener through viewExchange alone.
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    viewExchange = view;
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
    InvitationActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNumber = null;

    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
