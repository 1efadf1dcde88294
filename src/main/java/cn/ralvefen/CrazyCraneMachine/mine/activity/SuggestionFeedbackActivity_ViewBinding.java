/*
 * Connects SuggestionFeedbackActivity's content and phone fields and its commit button, and sends
 * commit clicks to onViewClicked. unbind clears the fields and the listener, and may run only
 * once.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SuggestionFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  private SuggestionFeedbackActivity target;

  /**
   * The commit button is kept so unbind can remove its listener.
   */
  private View viewBtnCommit;

  @UiThread
  public SuggestionFeedbackActivity_ViewBinding(SuggestionFeedbackActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionFeedbackActivity_ViewBinding(final SuggestionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // A single lookup serves both the mBtnCommit field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on; debouncing still
        // drops a repeat tap that arrives before the first has finished.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionFeedbackActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mBtnCommit = null;

    // Removing the listener stops the button from referencing the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
