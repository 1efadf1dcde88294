package cn.ralvefen.CrazyCraneMachine.mine.bean;

/**
 * EventBus message carrying the result WeChat reported for a payment; errCode 0 means paid.
 */
public class WeiXinMessageEvent {

    private final int errCode;

    public WeiXinMessageEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
