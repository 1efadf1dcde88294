/*
 * Wires all eight views of CatchSuccessDialog into the dialog's fields: parent layout, picture,
 * close icon, result text, code text, QR image, play-again and share. Every click on any of them
 * goes to onViewClicked(View). Because one handler serves all eight, it receives the tapped view
 * so it can tell them apart. unbind nulls the fields and then detaches each listener through the
 * binding's own view references; it may run once only.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Binds the views of CatchSuccessDialog and routes their clicks to onViewClicked(View).
 */
public class CatchSuccessDialog_ViewBinding implements Unbinder {
  private CatchSuccessDialog target;

  /**
   * Each view* field duplicates a dialog field so unbind can still reach the view after the
   * dialog's fields are nulled.
   */
  private View viewBtnClose;

  private View viewImgShow;

  private View viewTvResult;

  private View viewIvQrCode;

  private View viewTvMyCode;

  private View viewBtnShare;

  private View viewBtnPlayAgain;

  private View viewLayoutParent;

  @UiThread
  public CatchSuccessDialog_ViewBinding(CatchSuccessDialog target) {
    // The dialog window's decor view is the search root, so build this only after the dialog's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchSuccessDialog_ViewBinding(final CatchSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing id or wrong type throws. When several ids
    // are absent, the one reported is the earliest in this sequence, starting with the parent
    // layout.
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    viewLayoutParent = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap normally reaches onViewClicked(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show, "field 'mImgShow' and method 'onViewClicked'");
    target.mImgShow = Utils.castView(view, R.id.img_show, "field 'mImgShow'", ImageView.class);
    viewImgShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    // The close control must be an ImageView in this layout; castView throws if the view with this
    // id has another type.
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result text is also clickable and reaches the same handler with itself as p0; the code
    // text below does the same.
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'mTvResult' and method 'onViewClicked'");
    target.mTvResult = Utils.castView(view, R.id.tv_result, "field 'mTvResult'", TextView.class);
    viewTvResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_code, "field 'mTvMyCode' and method 'onViewClicked'");
    target.mTvMyCode = Utils.castView(view, R.id.tv_my_code, "field 'mTvMyCode'", TextView.class);
    viewTvMyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR image must be an ImageView; like every other lookup, it throws before its listener is
    // set if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    viewIvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    viewBtnPlayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share is bound last, so its listener is only set once all seven earlier views have been
    // found and cast.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    viewBtnShare = view;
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
    CatchSuccessDialog target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the dialog's fields are cleared here; the views themselves keep their listeners until
    // the block below.
    target.mLayoutParent = null;
    target.mImgShow = null;
    target.mBtnClose = null;
    target.mTvResult = null;
    target.mTvMyCode = null;
    target.mIvQrCode = null;
    target.mBtnPlayAgain = null;
    target.mBtnShare = null;

    // Each anonymous listener captures the dialog, so clearing them stops the views from keeping
    // or calling it after unbind. The order differs from the binding order and has no effect,
    // since each view is handled on its own.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewImgShow.setOnClickListener(null);
    viewImgShow = null;
    viewTvResult.setOnClickListener(null);
    viewTvResult = null;
    viewIvQrCode.setOnClickListener(null);
    viewIvQrCode = null;
    viewTvMyCode.setOnClickListener(null);
    viewTvMyCode = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnPlayAgain.setOnClickListener(null);
    viewBtnPlayAgain = null;
    viewLayoutParent.setOnClickListener(null);
    viewLayoutParent = null;
  }
}
