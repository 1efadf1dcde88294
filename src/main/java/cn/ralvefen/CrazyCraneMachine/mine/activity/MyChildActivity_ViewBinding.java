/*
 * Connects MyChildActivity's annotated fields to the views with matching ids under a source view,
 * and sends clicks on the exchange_coin, send and huan_gift views to onViewClicked. The
 * constructor does all lookups at once, so the layout must already be inflated when it runs.
 * unbind undoes everything: it nulls the activity's view fields and removes the three click
 * listeners, and it may be called only once.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyChildActivity_ViewBinding implements Unbinder {
  private MyChildActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewExchangeCoin;

  private View viewSend;

  private View viewHuanGift;

  @UiThread
  public MyChildActivity_ViewBinding(MyChildActivity target) {
    // Without an explicit source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChildActivity_ViewBinding(final MyChildActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type, so a layout change fails here rather than later with a null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImgShow'", ImageView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mCatchNumber = Utils.findRequiredViewAsType(source, R.id.catch_number, "field 'mCatchNumber'", TextView.class);
    target.mGiveNumber = Utils.findRequiredViewAsType(source, R.id.give_number, "field 'mGiveNumber'", TextView.class);
    target.mGetNumber = Utils.findRequiredViewAsType(source, R.id.get_number, "field 'mGetNumber'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.exchange_coin, "field 'mHuanMoney' and method 'onViewClicked'");
    target.mHuanMoney = Utils.castView(view, R.id.exchange_coin, "field 'mHuanMoney'", TextView.class);
    viewExchangeCoin = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onViewClicked'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huan_gift, "field 'mHuanGift' and method 'onViewClicked'");
    target.mHuanGift = Utils.castView(view, R.id.huan_gift, "field 'mHuanGift'", TextView.class);
    viewHuanGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgShow = null;
    target.mImgSex = null;
    target.mFragment = null;
    target.mName = null;
    target.mTvId = null;
    target.mCatchNumber = null;
    target.mGiveNumber = null;
    target.mGetNumber = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mHuanMoney = null;
    target.mSend = null;
    target.mHuanGift = null;
    target.mTvTips = null;
    target.mTvGrade = null;

    // Removing the listeners drops the anonymous handlers that still reference the activity.
    viewExchangeCoin.setOnClickListener(null);
    viewExchangeCoin = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewHuanGift.setOnClickListener(null);
    viewHuanGift = null;
  }
}
