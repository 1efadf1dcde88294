/*
 * Binds the single RecyclerView of a RecentCatchFragment's layout to mRvCaught, and clears it
 * again in unbind. The lookup throws if the id is missing or the view is of another type. A second
 * unbind finds target already null and throws.
 */
package cn.ralvefen.CrazyCraneMachine.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

public class RecentCatchFragment_ViewBinding implements Unbinder {
	private RecentCatchFragment target;


	@UiThread
	public RecentCatchFragment_ViewBinding(RecentCatchFragment target, View source) {
		this.target = target;


		target.mRvCaught =  Utils.findRequiredViewAsType(source, R.id.rv_caught, "field 'mRvCaught'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		RecentCatchFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.mRvCaught = null;


	}
}
