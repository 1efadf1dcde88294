/*
 * Connects MyIntegralAcitivity's @BindView fields to the views of its layout and clears them
 * again. The constructors look up each id under a root view and assign the typed view to the
 * matching activity field. unbind nulls those fields and can succeed only once per binding object.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyIntegralAcitivity_ViewBinding implements Unbinder {
  private MyIntegralAcitivity target;

  @UiThread
  public MyIntegralAcitivity_ViewBinding(MyIntegralAcitivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralAcitivity_ViewBinding(MyIntegralAcitivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class. The quoted text names the field in that failure message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'mIntegralNum'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mIntegralDes = Utils.findRequiredViewAsType(source, R.id.integral_des, "field 'mIntegralDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralAcitivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIntegralNum = null;
    target.mRv = null;
    target.mEmptyView = null;
    target.refreshLayout = null;
    target.mIntegralDes = null;
  }
}
