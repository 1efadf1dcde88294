/*
 * Turns an error code and a server message into one display string for the HTTP layer. Four known
 * codes each pick a string resource through ResUtil, and that text is joined to the message with a
 * comma.
 */
package cn.ralvefen.CrazyCraneMachine.base.http;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

public class DefaultErrorTranslator implements ErrorTranslator {
    private final Context mContext;

    public DefaultErrorTranslator(Context context) {
        mContext = context;
    }

    @Override
    public String translate(int errorCode, String errorMsg) {
        StringBuilder builder = new StringBuilder();

        // errorText stays null for any code outside the four cases, so only errorMsg is returned
        // then. If both are empty, the result is an empty string.
        String errorText = null;
        switch (errorCode) {
            case -236:
                errorText = ResUtil.getString(mContext, R.string.jianchawangluo);
                break;
            case -235:
                errorText = ResUtil.getString(mContext, R.string.wangluochaoshi);
                break;
            case -234:
                errorText = ResUtil.getString(mContext, R.string.jiekouyichang);
                break;
            case SuccessFailureAction.CODE_RUNTIME_ERROR:
                errorText = ResUtil.getString(mContext, R.string.yunxingshiyichang);
                break;
        }

        if (!TextUtils.isEmpty(errorText)) {
            builder.append(errorText);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            // The comma is added only when both parts exist. For example, code -235 with message
            // "x" gives the resource text, then ",", then "x".
            if (!TextUtils.isEmpty(errorText)) {
                builder.append(",");
            }
            builder.append(errorMsg);
        }

        return builder.toString();
    }
}
