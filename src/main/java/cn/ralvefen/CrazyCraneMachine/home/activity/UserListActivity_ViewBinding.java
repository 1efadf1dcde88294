/*
 * Attaches UserListActivity's title bar, RecyclerView and TwinklingRefreshLayout to its fields by
 * id, and releases them in unbind. Every lookup is required, so a layout that lacks any of the
 * three ids fails when the binding is built, not later on first use.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the title bar, the list and its refresh layout of UserListActivity.
 */
public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTwinkLy = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'mTwinkLy'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws at the null check.
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.mTwinkLy = null;
  }
}
