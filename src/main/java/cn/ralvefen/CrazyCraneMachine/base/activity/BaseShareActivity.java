/*
 * Builds a picker of five share targets, maps the chosen row to a Umeng platform, and shares a web
 * link titled with the app name. Every share reports back through one listener as a toast.
 * onActivityResult passes results on to UMShareAPI, so platforms that answer through an activity
 * result can reach that listener.
 */
package cn.ralvefen.CrazyCraneMachine.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.share.ShareDialogAction;
import cn.ralvefen.CrazyCraneMachine.home.widget.DialogGridData;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A screen that shares links through Umeng to the platforms App.initShare configures.
 */
public abstract class BaseShareActivity extends BaseActivity implements ShareDialogAction {

    /**
     * Order matters: the dialog row index is used directly as an index into this array. Both
     * WeChat rows share TYPE_WEIXIN and differ only by label, which shareItem uses to choose
     * between chat and moments.
     */
    private static final DialogGridData[] SHARE_ITEMS = {
            new DialogGridData(DialogGridData.TYPE_WEIXIN, "微信"),
            new DialogGridData(DialogGridData.TYPE_WEIXIN, DialogGridData.LABEL_MOMENTS),
            new DialogGridData(DialogGridData.TYPE_QQ, "QQ"),
            new DialogGridData(DialogGridData.TYPE_SINA, "新浪微博"),
            new DialogGridData(DialogGridData.TYPE_ALIPAY, "支付宝")
    };

    /**
     * One listener serves every share. onStart does nothing, and each of the other three callbacks
     * shows one toast.
     */
    private final UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_result_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_result_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_result_cancel);
        }
    };

    /**
     * Lets the user pick a platform, then shares the url there.
     */
    @Override
    public void showShareDialog(final String url) {
        // Labels are copied in array order, so row n of the dialog is SHARE_ITEMS[n].
        String[] labels = new String[SHARE_ITEMS.length];
        for (int i = 0; i < SHARE_ITEMS.length; i++) {
            labels[i] = SHARE_ITEMS[i].label;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_dialog_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row. For example, the third row gives which 2, which
                        // selects the QQ item.
                        shareItem(SHARE_ITEMS[which], url);
                    }
                })
                .show();
    }

    /**
     * Makes the anchor open the share dialog for the url.
     */
    public void shareDialog(View anchor, final String url) {
        // This replaces any click listener the anchor already had. The url is captured now, not
        // read at click time.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(url);
            }
        });
    }

    /**
     * Any type other than SINA, ALIPAY or QQ falls to WeChat. For example, the second item has
     * TYPE_WEIXIN and label LABEL_MOMENTS, so it goes to WEIXIN_CIRCLE, while the first item goes
     * to WEIXIN.
     */
    public void shareItem(DialogGridData data, String url) {
        SHARE_MEDIA platform;
        switch (data.type) {
            case DialogGridData.TYPE_SINA:
                platform = SHARE_MEDIA.SINA;
                break;
            case DialogGridData.TYPE_ALIPAY:
                platform = SHARE_MEDIA.ALIPAY;
                break;
            case DialogGridData.TYPE_QQ:
                platform = SHARE_MEDIA.QQ;
                break;
            default:
                platform = DialogGridData.LABEL_MOMENTS.equals(data.label) ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
                break;
        }
        // The link card always has the app name as title and a fixed description. Only the url
        // changes between shares.
        UMWeb web = new UMWeb(url);
        web.setTitle(getString(R.string.app_name));
        web.setDescription(getString(R.string.share_link_description));
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(mShareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then Umeng gets the same result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
