/*
 * Binds the views of the invitation-code screen to fields of InvitationCodeActivity through
 * ButterKnife's Utils, and sends taps on the exchange button and the four share entries to that
 * activity's single onViewClicked(View). Because one handler serves all five, the handler must
 * tell them apart by view id. The constructor looks up every view and installs the listeners.
 * unbind undoes both and may run only once. The five private View fields exist so unbind can reach
 * the clickable views again after it has cleared the activity's fields.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are gone, and a
   * second unbind throws.
   */
  private InvitationCodeActivity target;

  /**
   * Holds the same view as mExchangeBtn, kept here only so unbind can detach its click listener;
   * the three share-view fields below serve the same purpose.
   */
  private View viewExchangeBtn;

  private View viewQqShare;

  private View viewWeixinShare;

  private View viewPengyouShare;

  private View viewWeiboShare;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Searches from the window's decor view, so it must run after setContentView; before that, the
    // first required lookup throws because no view carries the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has a different class.
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Fetched as a plain View first, so one reference can be cast into the typed field and also
    // stored for unbind; the description names the method too, because the view is needed for the
    // click handler as well.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'mExchangeBtn'", Button.class);
    viewExchangeBtn = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExchangeItem = Utils.findRequiredViewAsType(source, R.id.exchange_item, "field 'mExchangeItem'", RelativeLayout.class);
    target.mLy1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'mLy1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qq_share, "field 'mQqShare' and method 'onViewClicked'");
    target.mQqShare = Utils.castView(view, R.id.qq_share, "field 'mQqShare'", TextView.class);
    viewQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_share, "field 'mWeixinShare' and method 'onViewClicked'");
    target.mWeixinShare = Utils.castView(view, R.id.weixin_share, "field 'mWeixinShare'", TextView.class);
    viewWeixinShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyou_share, "field 'mPengyouShare' and method 'onViewClicked'");
    target.mPengyouShare = Utils.castView(view, R.id.pengyou_share, "field 'mPengyouShare'", TextView.class);
    viewPengyouShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_share, "field 'mWeiboShare' and method 'onViewClicked'");
    target.mWeiboShare = Utils.castView(view, R.id.weibo_share, "field 'mWeiboShare'", TextView.class);
    viewWeiboShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // Reading into a local and nulling the field first makes any repeated unbind fail at once,
    // rather than touching an activity that may already be finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgShare = null;
    target.mEtCode = null;
    target.mExchangeBtn = null;
    target.mExchangeItem = null;
    target.mLy1 = null;
    target.mQqShare = null;
    target.mWeixinShare = null;
    target.mPengyouShare = null;
    target.mWeiboShare = null;
    target.mMsg = null;
    target.mTvCode = null;
    target.mText1 = null;
    target.mTitleBar = null;

    // Each anonymous listener holds the activity, so it is detached before the reference is
    // dropped; otherwise the views would keep the activity reachable.
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
    viewQqShare.setOnClickListener(null);
    viewQqShare = null;
    viewWeixinShare.setOnClickListener(null);
    viewWeixinShare = null;
    viewPengyouShare.setOnClickListener(null);
    viewPengyouShare = null;
    viewWeiboShare.setOnClickListener(null);
    viewWeiboShare = null;
  }
}
