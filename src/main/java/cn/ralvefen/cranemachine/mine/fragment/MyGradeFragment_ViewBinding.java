/*
 * Connects MyGradeFragment's three view fields to views found by id under a given root view, and
 * later clears them. The constructor fails if a view is missing or has another type. unbind may
 * run only once: a second call finds target null and throws.
 */
package cn.ralvefen.cranemachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.cranemachine.R;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class MyGradeFragment_ViewBinding implements Unbinder {
    private MyGradeFragment target;

    @UiThread
    public MyGradeFragment_ViewBinding(MyGradeFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is absent or the view has the
        // wrong type.
        target.mTvMyGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_grade, "field 'mTvMyGrade'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", RoundCornerProgressBar.class);
        target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGradeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind throw instead of
        // quietly nulling the fields again.
        this.target = null;

        target.mTvMyGrade = null;
        target.mProgressbar = null;
        target.mTvExp = null;
    }
}
