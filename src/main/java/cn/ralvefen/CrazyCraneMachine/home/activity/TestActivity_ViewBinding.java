/*
 * Connects TestActivity's danmaku view and send button, and forwards each send-button click to the
 * activity's onViewClicked(). The button is also kept in this binding so unbind can detach its
 * click listener after nulling the activity fields. No listener is then left pointing at the
 * activity.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds the danmaku view and the send button of TestActivity; a send click adds a danmaku.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept apart from target.mBtnSend because unbind needs the view after it has cleared the
   * activity's fields.
   */
  private View viewBtnSend;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
    // Found as a plain View first so the same instance can be cast into the field and also receive
    // the listener; the message names both uses for the error on a missing id.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap normally calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDanmakuView = null;
    target.mBtnSend = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
