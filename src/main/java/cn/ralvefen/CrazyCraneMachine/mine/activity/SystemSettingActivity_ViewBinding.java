/*
 * Connects SystemSettingActivity's annotated fields to views in its layout and routes clicks on
 * the version row to the activity's onClick method. The constructor looks up each id, checks the
 * view's type and stores the view on the activity. unbind reverses this by nulling those fields
 * and detaching the one listener it set, and it may be called only once.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * Keeps the ll_version view so that unbind can remove its click listener.
   */
  private View view2131296577;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // When no root view is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mCbBmusic = Utils.findRequiredViewAsType(source, R.id.cb_bmusic, "field 'mCbBmusic'", CheckBox.class);
    target.mCbMusic = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'mCbMusic'", CheckBox.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'mAboutUs'", LinearLayout.class);
    target.mTvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    // This view is looked up before the cast because the same view is both stored as a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'mLlVersion' and method 'onClick'");
    target.mLlVersion = Utils.castView(view, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
    view2131296577 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding a click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCbBmusic = null;
    target.mCbMusic = null;
    target.mAboutUs = null;
    target.mTvExit = null;
    target.mLlVersion = null;

    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
