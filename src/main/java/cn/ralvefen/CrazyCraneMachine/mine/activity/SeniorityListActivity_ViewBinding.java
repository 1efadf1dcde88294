/*
 * Binds the leaderboard activity's views to its fields by id and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any root it is given. unbind may run at most once, because it drops the target before
 * clearing the fields.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SeniorityListActivity_ViewBinding implements Unbinder {
  private SeniorityListActivity target;

  @UiThread
  public SeniorityListActivity_ViewBinding(SeniorityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorityListActivity_ViewBinding(SeniorityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted field name goes into that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.zong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'zong'", ImageView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", ImageView.class);
    target.zhou = Utils.findRequiredViewAsType(source, R.id.zhou, "field 'zhou'", ImageView.class);
    target.dashen = Utils.findRequiredViewAsType(source, R.id.dashen, "field 'dashen'", ImageView.class);
    target.chong = Utils.findRequiredViewAsType(source, R.id.chong, "field 'chong'", ImageView.class);
    target.paihang = Utils.findRequiredViewAsType(source, R.id.rv_paihang, "field 'paihang'", RecyclerView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'gift'", RecyclerView.class);
    target.chongzhiz = Utils.findRequiredViewAsType(source, R.id.chongzhiz, "field 'chongzhiz'", TextView.class);
    target.haomai = Utils.findRequiredViewAsType(source, R.id.haomai, "field 'haomai'", TextView.class);
    target.haomai10 = Utils.findRequiredViewAsType(source, R.id.haomai10, "field 'haomai10'", TextView.class);
    target.phzhou = Utils.findRequiredViewAsType(source, R.id.phzhou, "field 'phzhou'", TextView.class);
    target.phyue = Utils.findRequiredViewAsType(source, R.id.phyue, "field 'phyue'", TextView.class);
    target.phnian = Utils.findRequiredViewAsType(source, R.id.phnian, "field 'phnian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeniorityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // the activity again.
    this.target = null;

    // Once unbound, every view field in the activity is null, so any later use of them must happen
    // before unbind or check for null.
    target.mTitleBar = null;
    target.zong = null;
    target.yue = null;
    target.zhou = null;
    target.dashen = null;
    target.chong = null;
    target.paihang = null;
    target.gift = null;
    target.chongzhiz = null;
    target.haomai = null;
    target.haomai10 = null;
    target.phzhou = null;
    target.phyue = null;
    target.phnian = null;
  }
}
