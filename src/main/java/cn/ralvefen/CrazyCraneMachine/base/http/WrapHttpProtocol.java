/*
 * Base class for the app's request protocols. It gives HttpProtocol a DefaultErrorTranslator, and
 * on a token error it sends the user back to login with a fixed message resource.
 */
package cn.ralvefen.CrazyCraneMachine.base.http;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.App;
import cn.ralvefen.CrazyCraneMachine.utils.helper.LoginHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

public class WrapHttpProtocol extends HttpProtocol {

    @Override
    protected ErrorTranslator getDefaultErrorTranslator() {
        // A new translator, bound to the application context, is created on each call.
        return new DefaultErrorTranslator(App.getInstance());
    }

    @Override
    protected void onTokenError(ErrorMsgException e) {
        LoginHelper.goLoginAgain(App.getInstance(), R.string.token_error_login);
    }
}
