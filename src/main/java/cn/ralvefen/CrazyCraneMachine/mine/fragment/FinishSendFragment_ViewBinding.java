/*
 * Looks up the list, the empty view and the refresh layout of a FinishSendFragment under its root
 * view and stores them in the fragment. unbind first drops the reference to the fragment and then
 * nulls those fields.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FinishSendFragment_ViewBinding implements Unbinder {
  private FinishSendFragment target;

  @UiThread
  public FinishSendFragment_ViewBinding(FinishSendFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view cannot be cast to the field's
    // class.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishSendFragment target = this.target;
    // A null target means unbind has already run once, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mEmptyView = null;
    target.refreshLayout = null;
  }
}
