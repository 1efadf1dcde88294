/*
 * Renders the HTML held in the hosting activity's gift bean content field inside a WebView.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.activity.GiftDetailsActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDetailsBean;

public class GiftDetailsFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_details;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // getActivity() is cast to GiftDetailsActivity, so this fragment must be hosted there or
        // the cast throws ClassCastException.
        GiftDetailsBean.DataBean giftBean = ((GiftDetailsActivity) getActivity()).getGiftBean();
        String txt = giftBean.content;
        // The string is loaded as UTF-8 text/html with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, txt, "text/html", "utf-8", null);
    }


}
