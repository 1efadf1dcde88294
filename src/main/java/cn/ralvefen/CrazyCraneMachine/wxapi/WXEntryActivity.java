/*
 * Subclasses the Umeng WeChat callback activity, adding nothing of its own.
 */
package cn.ralvefen.CrazyCraneMachine.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
