/*
 * Shows an HTML string passed in the launching intent inside a WebView. Callers build that intent
 * with newIntent, which stores the string under EXTRA_CONTENT; onCreate reads it back and loads
 * it.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.web)
    WebView mWeb;
    private static final String EXTRA_CONTENT = "extra_content";
    private String content;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchange_detail;
    }

    /**
     * Builds the intent this screen expects, putting the HTML under EXTRA_CONTENT; content may be
     * null.
     */
    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        resolveIntent();
        initData();

    }

    private void resolveIntent() {
        // content stays null when the extra was never set.
        if (getIntent() !=null){
            content = getIntent().getStringExtra(EXTRA_CONTENT);
        }
    }

    private void initData() {
        // Loads the string as text/html in utf-8 with a null base URL, so relative links in the
        // HTML have no base to resolve against.
        mWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
    }
}
