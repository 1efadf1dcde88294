/*
 * A dialog that shows the coins gained from signing in, with its coins text view bound by
 * ButterKnife.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

public class SignSuccessDialog extends Dialog {

    @BindView(R.id.tv_coins)
    TextView mTvCoins;

    private Context mContext;

    public SignSuccessDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        // The layout is set before ButterKnife.bind so the binding can find tv_coins in the
        // window's views.
        setContentView(R.layout.dialog_sign);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    public void setTvCoins(String coins) {
        // The coins value is put into the sign_coins format string and parsed as HTML, so markup
        // in that string shows as styled text.
        String str = mContext.getString(R.string.sign_coins, coins);
        mTvCoins.setText(Html.fromHtml(str));
    }
}
