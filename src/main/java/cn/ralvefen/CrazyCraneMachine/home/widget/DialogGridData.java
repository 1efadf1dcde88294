package cn.ralvefen.CrazyCraneMachine.home.widget;

/**
 * One entry of the share dialog: the platform type and the label shown for it. WeChat friends and
 * moments share TYPE_WEIXIN and are told apart by the label LABEL_MOMENTS.
 */
public class DialogGridData {
    public static final int TYPE_SINA = 1;
    public static final int TYPE_ALIPAY = 2;
    public static final int TYPE_WEIXIN = 3;
    public static final int TYPE_QQ = 4;

    public static final String LABEL_MOMENTS = "朋友圈";

    public final int type;
    public final String label;

    public DialogGridData(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
