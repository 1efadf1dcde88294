/*
 * Copies the list and refresh-layout views of a ScoreFragment into its fields and nulls them on
 * unbind. Each lookup throws when its id is missing or the view has another class.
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

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  @UiThread
  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The field refreshLayout is bound to the id twinkLy, the same id GiftFragment's binding uses.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.refreshLayout = null;
  }
}
