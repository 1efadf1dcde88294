/*
 * Shows a tip dialog that puts a throw count into a string resource and offers two action buttons.
 * The constructor inflates the layout, adjusts the window through DialogUtil and binds the views.
 * showTip sets the text, stores a listener and shows the dialog. A button click calls the listener
 * and then dismisses. dismiss clears the listener, so each showTip call must pass the listener it
 * wants.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

public class ThrowTipDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.btn_i_know)
    Button mBtnIKnow;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    /**
     * Lives for one showing only: set by showTip and cleared in dismiss. While it is null, the
     * buttons only close the dialog.
     */
    private ThrowTipDialogListener mThrowTipDialogListener;

    public ThrowTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);

        setContentView(R.layout.throw_tip_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        // Must come after setContentView so that the @BindView ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public void showTip(int throwCount, ThrowTipDialogListener listener) {
        // The string resource's format placeholder receives throwCount.
        mTvText.setText(getContext().getString(R.string.shuazhua_xuyao_x_wawabi, throwCount));
        mThrowTipDialogListener = listener;
        show();
    }

    /**
     * tv_text is bound here but matches no branch, so a tap on the text does nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_text, R.id.btn_i_know, R.id.btn_recharge, R.id.layout_parent})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The listener is called before dismiss because dismiss sets it to null.
        if (id == R.id.btn_i_know) {
            if (mThrowTipDialogListener != null) {
                mThrowTipDialogListener.onClickIKnow(ThrowTipDialog.this);
            }
            dismiss();
        } else if (id == R.id.btn_recharge) {
            if (mThrowTipDialogListener != null) {
                mThrowTipDialogListener.onClickRecharge(ThrowTipDialog.this);
            }
            dismiss();
        } else if (id == R.id.iv_close || id == R.id.layout_parent) {
            dismiss();

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the base dismiss, so a stale listener cannot fire on a later showing.
        mThrowTipDialogListener = null;
    }

    public interface ThrowTipDialogListener {
        void onClickIKnow(ThrowTipDialog dialog);

        void onClickRecharge(ThrowTipDialog dialog);
    }

}
