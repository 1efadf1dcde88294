/*
 * Displays either the FAQ or the user agreement as HTML, choosing between them by the WEB_FLAG
 * string extra in the launching intent. The matching title is set at once, the text is fetched
 * from the server, and on success it is passed to showHtml. A flag that matches neither constant
 * leaves the title and the page as the layout gives them.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetFaqBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.UserAgreementBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // Sets a white page background, which shows while the content is still loading.
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        // A missing extra gives null. equals on the constants then returns false, so neither
        // branch runs.
        String flag = getIntent().getStringExtra(AboutUsActivity.WEB_FLAG);
        if (AboutUsActivity.FAQ.equals(flag)) {//常见问题
            mTitleBar.titleText.setText(getString(R.string.text71));
            MineNetWorkHttp.get().getFaq(new HttpProtocol.Callback<GetFaqBean>() {
                @Override
                public void onSuccess(GetFaqBean data) {
                    showHtml(data.data);

                }

                @Override
                public void onFailed(int code, ErrorMsgException error) {
                    // On failure only a toast appears, and the WebView stays empty.
                    showToast(error.getMessage());
                }
            });
        } else if (AboutUsActivity.AGREEMENT.equals(flag)) {//用户协议
            mTitleBar.titleText.setText(getString(R.string.text72));
            MineNetWorkHttp.get().getAgreement(new HttpProtocol.Callback<UserAgreementBean>() {
                @Override
                public void onSuccess(UserAgreementBean data) {
                    showHtml(data.data);

                }

                @Override
                public void onFailed(int code, ErrorMsgException error) {
                    showToast(error.getMessage());
                }
            });
        }

    }

    /**
     * Used for both the FAQ and the agreement.
     */
    public void showHtml(String html) {
        // With a null base URL there is no origin for relative links or resources in the HTML to
        // resolve against, so any content the page needs should be inline or use absolute URLs.
        webView.loadDataWithBaseURL( null, html, "text/html",  "utf-8", null);
    }
    /**
     * Supplies the layout resource, which holds the title bar and the WebView.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }
}
