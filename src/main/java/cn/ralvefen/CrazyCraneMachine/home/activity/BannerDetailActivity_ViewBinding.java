/*
 * Looks up the title bar and web view of BannerDetailActivity in its window, or under a given
 * root, and stores them in the activity's fields. unbind nulls them again so the activity drops
 * its view references. The binding holds the activity only between construction and the single
 * allowed unbind call.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds the title bar and the web view of BannerDetailActivity.
 */
public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  @UiThread
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
