package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  private View viewApply;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mPlayVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideo'", ImageView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    target.mRvAppeal = Utils.findRequiredViewAsType(source, R.id.rv_appeal, "field 'mRvAppeal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mPlayVideo = null;
    target.mTvVideo = null;
    target.mRvAppeal = null;
    target.mApply = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
