/*
 * Finds the price label and image list in the fragment's view and stores them in
 * WawaDetailFragment's fields. unbind clears both fields and may run only once.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Binds the price label and image list of WawaDetailFragment. unbind() clears them.
 */
public class WawaDetailFragment_ViewBinding implements Unbinder {
	private WawaDetailFragment target;

	/**
	 * source is the fragment's inflated root view, not a window.
	 */
	@UiThread
	public WawaDetailFragment_ViewBinding(WawaDetailFragment target, View source) {
		this.target = target;

		target.mTvPrice =  Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		WawaDetailFragment target = this.target;
		// target is nulled just below, so a second unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPrice = null;
		target.mRecyclerView = null;
	}
}
