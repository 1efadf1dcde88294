package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExchangeGitActivity_ViewBinding implements Unbinder {
  private ExchangeGitActivity target;

  private View viewImgExchange;

  @UiThread
  public ExchangeGitActivity_ViewBinding(ExchangeGitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGitActivity_ViewBinding(final ExchangeGitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_exchange, "field 'mImgExchange' and method 'onClick'");
    target.mImgExchange = Utils.castView(view, R.id.img_exchange, "field 'mImgExchange'", ImageView.class);
    viewImgExchange = view;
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
    ExchangeGitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mImgExchange = null;

    viewImgExchange.setOnClickListener(null);
    viewImgExchange = null;
  }
}
