/*
 * Binds the title bar and web view of MessageCentreDetailsActivity to its fields. No click
 * handlers are set, so unbind only clears those two fields and the target.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MessageCentreDetailsActivity_ViewBinding implements Unbinder {
  private MessageCentreDetailsActivity target;

  @UiThread
  public MessageCentreDetailsActivity_ViewBinding(MessageCentreDetailsActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCentreDetailsActivity_ViewBinding(MessageCentreDetailsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCentreDetailsActivity target = this.target;
    // A second call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
