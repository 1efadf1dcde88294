/*
 * Shows one home-banner slide in a WebView. newIntent packs the slide as a Serializable extra
 * under "data", and onCreate reads it back under the same key and shows either the slide's inline
 * HTML or its URL.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.bean.HomeHotBean;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_banner_detail;
    }

    public static Intent newIntent(Context context, HomeHotBean.DataBean.SlideBean slideBean) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("data", slideBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // The cast holds only because newIntent stored a SlideBean under this key. The key strings
        // in both methods must stay identical.
        HomeHotBean.DataBean.SlideBean slideBean = (HomeHotBean.DataBean.SlideBean) getIntent().getSerializableExtra("data");
        // An empty slide_url means the slide carries its own markup, so slide_content is rendered
        // as UTF-8 HTML with no base URL.
        if ("".equals(slideBean.slide_url)) {
            mWebView.loadDataWithBaseURL(null, slideBean.slide_content, "text/html", "utf-8", null);
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(slideBean.slide_url);
            // 设置Web视图
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link in this same view and returning true keeps every followed
                    // link inside the WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
}
