/*
 * Binds SeniorityGiftDetailActivity's title bar, gift list and note text view to the views with
 * the matching ids. unbind clears those fields and can succeed only once.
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
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SeniorityGiftDetailActivity_ViewBinding implements Unbinder {
  private SeniorityGiftDetailActivity target;

  @UiThread
  public SeniorityGiftDetailActivity_ViewBinding(SeniorityGiftDetailActivity target) {
    // Looks up views under the window's decor view, so this must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorityGiftDetailActivity_ViewBinding(SeniorityGiftDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the layout or the view has a different class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'gift'", RecyclerView.class);
    target.chongzhiz = Utils.findRequiredViewAsType(source, R.id.chongzhiz, "field 'chongzhiz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeniorityGiftDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.gift = null;
    target.chongzhiz = null;
  }
}
