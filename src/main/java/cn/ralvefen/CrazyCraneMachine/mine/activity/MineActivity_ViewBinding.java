/*
 * Binds the profile screen's views to fields of MineActivity and sends taps on fourteen of them to
 * one onViewClicked(View), which must dispatch on the view id. Display-only views such as name,
 * ID, balance and counters get a field but no listener. The constructor finds every view and
 * attaches the listeners. unbind clears the activity's fields, then uses the private View fields
 * to detach each listener, and may run once only.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind treats null as already cleared and throws.
   */
  private MineActivity target;

  /**
   * Each of these private View fields mirrors one clickable view and is read only by unbind to
   * remove its listener; adding a clickable view means adding a field here and a matching pair of
   * lines in unbind.
   */
  private View viewImage;

  private View viewFeedback;

  private View viewSetting;

  private View viewNameorid;

  private View viewAllBills;

  private View viewAddress;

  private View viewMyCoinsItem;

  private View viewMyPresent;

  private View viewMyBill;

  private View viewMyInvitation;

  private View viewMyChild;

  private View viewRlMyScroe;

  private View viewRlExchangeGift;

  private View viewTvSign;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with the quoted field name when the id is
    // absent or the view is of another class, so layout and field types must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // Found as a plain View, then cast and stored, so the typed field and the listener view are
    // the same object.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    viewImage = view;
    // Debouncing drops a second click arriving before the first has been handled, so rapid taps
    // open a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sex, name and ID are displayed only; taps on that area are caught by the nameorid container
    // below.
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameorid, "field 'mNameorid' and method 'onViewClicked'");
    target.mNameorid = Utils.castView(view, R.id.nameorid, "field 'mNameorid'", LinearLayout.class);
    viewNameorid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Balance and message count have no listener, so they need no View field and are not touched
    // in the listener part of unbind.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allBills, "field 'mAllBills' and method 'onViewClicked'");
    target.mAllBills = Utils.castView(view, R.id.allBills, "field 'mAllBills'", RelativeLayout.class);
    viewAllBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.Address, "field 'mAddress'", RelativeLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coins text is display only; its click target is the separate myCoins_item view found
    // next.
    target.mMyCoins = Utils.findRequiredViewAsType(source, R.id.myCoins, "field 'mMyCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myCoins_item, "field 'mMyCoinsItem' and method 'onViewClicked'");
    target.mMyCoinsItem = Utils.castView(view, R.id.myCoins_item, "field 'mMyCoinsItem'", RelativeLayout.class);
    viewMyCoinsItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myPresent, "field 'mMyPresent' and method 'onViewClicked'");
    target.mMyPresent = Utils.castView(view, R.id.myPresent, "field 'mMyPresent'", RelativeLayout.class);
    viewMyPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myBill, "field 'mMyBill' and method 'onViewClicked'");
    target.mMyBill = Utils.castView(view, R.id.myBill, "field 'mMyBill'", RelativeLayout.class);
    viewMyBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInvitation, "field 'mMyInvitation' and method 'onViewClicked'");
    target.mMyInvitation = Utils.castView(view, R.id.myInvitation, "field 'mMyInvitation'", RelativeLayout.class);
    viewMyInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myChild, "field 'mMyChild' and method 'onViewClicked'");
    target.mMyChild = Utils.castView(view, R.id.myChild, "field 'mMyChild'", RelativeLayout.class);
    viewMyChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four counters are display only and are cleared in unbind like every other field.
    target.mPresentNumber = Utils.findRequiredViewAsType(source, R.id.present_number, "field 'mPresentNumber'", TextView.class);
    target.mBillNumber = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'mBillNumber'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMyWawa = Utils.findRequiredViewAsType(source, R.id.tv_my_wawa, "field 'mTvMyWawa'", TextView.class);
    // The layout id is rl_my_scroe while the field is mRlMyScore, and the private View keeps the
    // id's spelling; renaming the id in the layout means changing it here and in the cast below.
    view = Utils.findRequiredView(source, R.id.rl_my_scroe, "field 'mRlMyScore' and method 'onViewClicked'");
    target.mRlMyScore = Utils.castView(view, R.id.rl_my_scroe, "field 'mRlMyScore'", RelativeLayout.class);
    viewRlMyScroe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exchange_gift, "field 'mRlExchangeGift' and method 'onViewClicked'");
    target.mRlExchangeGift = Utils.castView(view, R.id.rl_exchange_gift, "field 'mRlExchangeGift'", RelativeLayout.class);
    viewRlExchangeGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView can take clicks like any view; the sign entry is handled by the same
    // onViewClicked as the rows.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    viewTvSign = view;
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
    MineActivity target = this.target;
    // Clearing the target before anything else makes a repeated unbind fail fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five view fields of the activity are nulled, so code that runs on the activity
    // after unbind must not touch them.
    target.mTitleBar = null;
    target.mImage = null;
    target.mFeedback = null;
    target.mSetting = null;
    target.mSex = null;
    target.mName = null;
    target.mID = null;
    target.mNameorid = null;
    target.mBalance = null;
    target.mMessageNum = null;
    target.mAllBills = null;
    target.mAddress = null;
    target.mMyCoins = null;
    target.mMyCoinsItem = null;
    target.mMyPresent = null;
    target.mMyBill = null;
    target.mMyInvitation = null;
    target.mMyChild = null;
    target.mPresentNumber = null;
    target.mBillNumber = null;
    target.mTvGrade = null;
    target.mTvMyWawa = null;
    target.mRlMyScore = null;
    target.mRlExchangeGift = null;
    target.mTvSign = null;

    // The anonymous listeners capture the activity; each is detached before its reference is
    // dropped, so no view keeps the activity alive.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewNameorid.setOnClickListener(null);
    viewNameorid = null;
    viewAllBills.setOnClickListener(null);
    viewAllBills = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewMyCoinsItem.setOnClickListener(null);
    viewMyCoinsItem = null;
    viewMyPresent.setOnClickListener(null);
    viewMyPresent = null;
    viewMyBill.setOnClickListener(null);
    viewMyBill = null;
    viewMyInvitation.setOnClickListener(null);
    viewMyInvitation = null;
    viewMyChild.setOnClickListener(null);
    viewMyChild = null;
    viewRlMyScroe.setOnClickListener(null);
    viewRlMyScroe = null;
    viewRlExchangeGift.setOnClickListener(null);
    viewRlExchangeGift = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
