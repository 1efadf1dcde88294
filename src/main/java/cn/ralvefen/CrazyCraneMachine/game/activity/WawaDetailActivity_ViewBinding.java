/*
 * Finds the title bar, view pager and magic indicator in source and assigns them to
 * WawaDetailActivity's fields. unbind sets the three fields back to null and may run only once.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binding: copies the title bar, pager and tab strip of activity_wawa_detail into
 * WawaDetailActivity's fields.
 */
public class WawaDetailActivity_ViewBinding implements Unbinder {
  private WawaDetailActivity target;

  @UiThread
  public WawaDetailActivity_ViewBinding(WawaDetailActivity target) {
    // The window's decor view serves as the root, which requires setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WawaDetailActivity_ViewBinding(WawaDetailActivity target, View source) {
    this.target = target;

    // A missing id throws, with the quoted field name in the error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WawaDetailActivity target = this.target;
    // Because target is cleared below, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
