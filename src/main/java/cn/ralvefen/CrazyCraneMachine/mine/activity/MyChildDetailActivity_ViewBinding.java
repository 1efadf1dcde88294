/*
 * Assigns each @BindView field of MyChildDetailActivity by looking up its id under a root view and
 * checking its type. unbind clears those fields again. A binding instance serves one bind and one
 * unbind: after unbind its target is null, and a second unbind throws.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MyChildDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is also the flag that unbind checks. Null means the fields were already cleared.
   */
  private MyChildDetailActivity target;

  @UiThread
  public MyChildDetailActivity_ViewBinding(MyChildDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChildDetailActivity_ViewBinding(MyChildDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mChildImg = Utils.findRequiredViewAsType(source, R.id.childImg, "field 'mChildImg'", ImageView.class);
    target.mChildName = Utils.findRequiredViewAsType(source, R.id.childName, "field 'mChildName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mIsGive = Utils.findRequiredViewAsType(source, R.id.is_give, "field 'mIsGive'", ImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
    target.mGetotherinfo = Utils.findRequiredViewAsType(source, R.id.getotherinfo, "field 'mGetotherinfo'", LinearLayout.class);
    target.mGetGame = Utils.findRequiredViewAsType(source, R.id.getGame, "field 'mGetGame'", TextView.class);
    target.mGiveSay = Utils.findRequiredViewAsType(source, R.id.give_say, "field 'mGiveSay'", TextView.class);
    target.mGiveToItem = Utils.findRequiredViewAsType(source, R.id.giveToItem, "field 'mGiveToItem'", LinearLayout.class);
    target.mGiveToLine = Utils.findRequiredViewAsType(source, R.id.giveToLine, "field 'mGiveToLine'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mMailsay = Utils.findRequiredViewAsType(source, R.id.mailsay, "field 'mMailsay'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", LinearLayout.class);
    target.mRemarkLine = Utils.findRequiredViewAsType(source, R.id.remark_line, "field 'mRemarkLine'", ImageView.class);
    target.mSendCompany = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'mSendCompany'", TextView.class);
    target.mSendNumber = Utils.findRequiredViewAsType(source, R.id.send_number, "field 'mSendNumber'", TextView.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mChildImg = null;
    target.mChildName = null;
    target.mTime = null;
    target.mIsGive = null;
    target.mNum = null;
    target.mNumber = null;
    target.mImg = null;
    target.mName = null;
    target.mID = null;
    target.mGetotherinfo = null;
    target.mGetGame = null;
    target.mGiveSay = null;
    target.mGiveToItem = null;
    target.mGiveToLine = null;
    target.mStatus = null;
    target.mMailsay = null;
    target.mRemark = null;
    target.mRemarkLine = null;
    target.mSendCompany = null;
    target.mSendNumber = null;
    target.mExpress = null;
  }
}
