/*
 * Connects MyGiftActivity's bound fields and its mail-button click to the views in its layout, and
 * disconnects them in unbind. The constructor looks up each view by id and fails if one is
 * missing. unbind clears the fields and the listener, and may run only once.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGiftActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which marks these bindings as cleared.
   */
  private MyGiftActivity target;

  /**
   * The mail button is kept so unbind can remove its click listener.
   */
  private View viewBtnMail;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    // Searches from the window's decor view, so it must run after the layout is set; it then finds
    // views anywhere in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A single lookup serves both the mBtnMail field and the click handler; castView then checks
    // the type.
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'mBtnMail' and method 'onClick'");
    target.mBtnMail = Utils.castView(view, R.id.btn_mail, "field 'mBtnMail'", Button.class);
    viewBtnMail = view;
    // The debouncing listener drops a click that arrives before the previous click has finished,
    // so a quick double tap opens the delivery screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvGrade = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBtnMail = null;

    // Removing the listener stops the button from holding a reference to the activity.
    viewBtnMail.setOnClickListener(null);
    viewBtnMail = null;
  }
}
