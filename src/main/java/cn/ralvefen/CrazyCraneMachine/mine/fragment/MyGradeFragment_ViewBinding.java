/*
 * Binds MyGradeFragment's three view fields to views found by id in a given root view, and clears
 * them again on unbind. The constructor needs a root that already holds the fragment's layout, and
 * unbind may be called only once per binding.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class MyGradeFragment_ViewBinding implements Unbinder {
  private MyGradeFragment target;

  @UiThread
  public MyGradeFragment_ViewBinding(MyGradeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing one of these ids fails at bind time rather than later in onSuccess.
    target.mTvMyGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_grade, "field 'mTvMyGrade'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", RoundCornerProgressBar.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyGrade = null;
    target.mProgressbar = null;
    target.mTvExp = null;
  }
}
