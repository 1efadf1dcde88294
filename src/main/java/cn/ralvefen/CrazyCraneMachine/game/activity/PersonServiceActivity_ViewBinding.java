/*
 * Finds the title bar and list in source and stores them in PersonServiceActivity's fields. unbind
 * nulls both fields and throws if called a second time.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Butter Knife binding: copies the title bar and list of activity_person_service into
 * PersonServiceActivity's fields.
 */
public class PersonServiceActivity_ViewBinding implements Unbinder {
  private PersonServiceActivity target;

  @UiThread
  public PersonServiceActivity_ViewBinding(PersonServiceActivity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonServiceActivity_ViewBinding(PersonServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, naming the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonServiceActivity target = this.target;
    // target is nulled right after this check, so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
