/*
 * Wires an activity's view fields to views found by id under a root view, and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as that root; the two-argument
 * one does every lookup, each of which requires the view to exist and to have the named class. The
 * held target reference is what unbind checks and clears, so one binding can be unbound only once.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserInformationActivity_ViewBinding implements Unbinder {
    private UserInformationActivity target;

    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target) {
        // Delegates with the window's decor view, so the layout must already be in the window when
        // this runs, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from its description string, if the id is absent or
        // the view has another class, so layout ids and field types must change together.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImgShow'", ImageView.class);
        target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
        target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
        target.mCatchNumber = Utils.findRequiredViewAsType(source, R.id.catch_number, "field 'mCatchNumber'", TextView.class);
        target.mGiveNumber = Utils.findRequiredViewAsType(source, R.id.give_number, "field 'mGiveNumber'", TextView.class);
        target.mGetNumber = Utils.findRequiredViewAsType(source, R.id.get_number, "field 'mGetNumber'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mTwinkLy = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'mTwinkLy'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any views are cleared, so a
        // second unbind reaches the exception instead of running again.
        UserInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set; a field added there needs a matching line here.
        target.mTitleBar = null;
        target.mImgShow = null;
        target.mImgSex = null;
        target.mFragment = null;
        target.mName = null;
        target.mID = null;
        target.mCatchNumber = null;
        target.mGiveNumber = null;
        target.mGetNumber = null;
        target.mTvSend = null;
        target.mRv = null;
        target.mTwinkLy = null;
    }
}
