/*
 * Displays one message-centre entry: it reads notice_id from the intent, requests that message's
 * details and renders their HTML content in the WebView. A failed request only shows a toast,
 * leaving the page blank.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MessageCentreDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MessageCentreDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_centre_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // A missing extra yields null, which is passed to the request unchanged.
        String notice_id = getIntent().getStringExtra("notice_id");
        MineNetWorkHttp.get().getMyMessageDetail(notice_id, new HttpProtocol.Callback<MessageCentreDetailsBean>() {
            @Override
            public void onSuccess(MessageCentreDetailsBean response) {
                // With a null base URL the page loads as about:blank, so relative links in the
                // content have no host to resolve against.
                mWebView.loadDataWithBaseURL(null, response.data.content, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
