/*
 * Binds AllWaybillActivity's title bar, list, refresh layout and empty view to their resource ids,
 * and clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. findRequiredViewAsType fails with an exception if a
 * view is missing or has the wrong type.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllWaybillActivity_ViewBinding implements Unbinder {
  private AllWaybillActivity target;

  @UiThread
  public AllWaybillActivity_ViewBinding(AllWaybillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWaybillActivity_ViewBinding(AllWaybillActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWaybillActivity target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTitleBar = null;
    target.mRv = null;
    target.refreshLayout = null;
    target.mEmptyView = null;
  }
}
