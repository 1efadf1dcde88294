/*
 * Finds four views in source and stores them in GameActivity's fields. It adds debounced click
 * listeners to the back and service buttons, and both forward to onViewClicked. unbind clears the
 * fields and listeners, and works only once.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Butter Knife binding: copies the views of activity_game into GameActivity's fields and wires the
 * back and service buttons to onViewClicked.
 */
public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * The two clickable views, kept so unbind can remove their listeners.
   */
  private View viewBtnBack;
  private View viewBtnService;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   * BaseActivity does this by binding after setContentView.
   */
  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The quoted text names the field in the error
    // message.
    target.mContainerGame = Utils.findRequiredViewAsType(source, R.id.container_game, "field 'mContainerGame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    viewBtnBack = view;
    // Debounced, so a burst of quick taps does not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button is bound without a listener, so unbind has no listener of its to remove.
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'mBtnService' and method 'onViewClicked'");
    target.mBtnService = Utils.castView(view, R.id.btn_service, "field 'mBtnService'", ImageButton.class);
    viewBtnService = view;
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
    GameActivity target = this.target;
    // target is cleared just after this check, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerGame = null;
    target.mBtnBack = null;
    target.mBtnShare = null;
    target.mBtnService = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
  }
}
