/*
 * Fills the @BindView fields of MyCoinsFragment. The constructor looks up each id in the inflated
 * view and casts it to the declared type, and fails if a view is missing or of the wrong type.
 * unbind clears the fragment reference and all seven fields. A second call to unbind throws,
 * because target is already null.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

public class MyCoinsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check in unbind relies on this.
   */
  private MyCoinsFragment target;

  @UiThread
  public MyCoinsFragment_ViewBinding(MyCoinsFragment target, View source) {
    this.target = target;

    target.mFirstChargeMoney = Utils.findRequiredViewAsType(source, R.id.firstCharge_money, "field 'mFirstChargeMoney'", TextView.class);
    target.mRecyclerViewMoney = Utils.findRequiredViewAsType(source, R.id.recyclerView_money, "field 'mRecyclerViewMoney'", RecyclerView.class);
    target.mRecyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recyclerView_gift, "field 'mRecyclerViewGift'", RecyclerView.class);
    target.mChildCoin = Utils.findRequiredViewAsType(source, R.id.child_coin, "field 'mChildCoin'", TextView.class);
    target.mOtherGet = Utils.findRequiredViewAsType(source, R.id.otherGet, "field 'mOtherGet'", TextView.class);
    target.mFirstChargeItem = Utils.findRequiredViewAsType(source, R.id.firstCharge_item, "field 'mFirstChargeItem'", LinearLayout.class);
    target.mBtnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstChargeMoney = null;
    target.mRecyclerViewMoney = null;
    target.mRecyclerViewGift = null;
    target.mChildCoin = null;
    target.mOtherGet = null;
    target.mFirstChargeItem = null;
    target.mBtnRecharge = null;
  }
}
