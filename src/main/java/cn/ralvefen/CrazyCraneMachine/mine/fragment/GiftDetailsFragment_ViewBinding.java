/*
 * Binds the one WebView of a GiftDetailsFragment by id and nulls it again on unbind.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

public class GiftDetailsFragment_ViewBinding implements Unbinder {
  private GiftDetailsFragment target;

  @UiThread
  public GiftDetailsFragment_ViewBinding(GiftDetailsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webView id or the view there is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailsFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
