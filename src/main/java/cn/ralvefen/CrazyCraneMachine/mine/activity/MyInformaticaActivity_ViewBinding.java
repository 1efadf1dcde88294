/*
 * Connects MyInformaticaActivity's four fields and the clicks on the avatar row, sex row and save
 * button. All three clicks go to one onClick method, which tells them apart by view id. unbind
 * clears the fields and listeners, and may run only once.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MyInformaticaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  private MyInformaticaActivity target;

  /**
   * The two rows and the button are kept only so unbind can remove their listeners.
   */
  private View viewRlAvatar;

  private View viewRlSex;

  private View viewBtnSave;

  @UiThread
  public MyInformaticaActivity_ViewBinding(MyInformaticaActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformaticaActivity_ViewBinding(final MyInformaticaActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if a required view is missing or has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // The rows have no fields here; they are looked up only as click targets, and the text is used
    // in the error message.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    viewRlAvatar = view;
    // The clicked view is passed through, so onClick can choose its branch with view.getId();
    // debouncing drops a repeat tap that arrives before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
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
    MyInformaticaActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgAvatar = null;
    target.mEtNickname = null;
    target.mTvSex = null;

    // The listeners are removed so the views no longer reference the activity.
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
