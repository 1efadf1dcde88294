/*
 * Fills the list and refresh-layout fields of a GiftFragment from its root view and clears them on
 * unbind. Each lookup throws when its id is missing or the view has the wrong class.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The field refreshLayout comes from the id twinkLy, so a layout that renames that id breaks
    // this lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.refreshLayout = null;
  }
}
