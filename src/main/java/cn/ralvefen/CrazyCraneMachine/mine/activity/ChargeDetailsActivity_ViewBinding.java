/*
 * Binds ChargeDetailsActivity's title bar and six detail text views to their resource ids, and
 * releases them in unbind. The one-argument constructor searches under the window's decor view,
 * while the two-argument one searches a given root. Each lookup fails with an exception if the id
 * is missing or the view has another type.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ChargeDetailsActivity_ViewBinding implements Unbinder {
  private ChargeDetailsActivity target;

  @UiThread
  public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target, View source) {
    // target is kept so that unbind can later null the same activity's fields.
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mChargeMoney = Utils.findRequiredViewAsType(source, R.id.charge_money, "field 'mChargeMoney'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mProduct = Utils.findRequiredViewAsType(source, R.id.product, "field 'mProduct'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check and before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that was bound above is set back to null here, so the activity keeps no view
    // references afterwards.
    target.mTitleBar = null;
    target.mChargeMoney = null;
    target.mPayStatus = null;
    target.mPayType = null;
    target.mProduct = null;
    target.mOrderNumber = null;
    target.mTime = null;
  }
}
