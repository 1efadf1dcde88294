package cn.ralvefen.commonlibrary.http.exception;

/**
 * A request error with its code. getMessage() gives the translator's text for the code and the
 * raw message, or the raw message when there is no translator or it gives null.
 */
public class ErrorMsgException extends Exception {
    private final int mCode;
    private final String mMsg;
    private ErrorTranslator mTranslator;

    public ErrorMsgException(String msg, int code) {
        super(msg);
        mCode = code;
        mMsg = msg;
    }

    public ErrorMsgException(int code, String msg, Throwable cause) {
        super(msg, cause);
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public void setTranslator(ErrorTranslator translator) {
        mTranslator = translator;
    }

    @Override
    public String getMessage() {
        if (mTranslator != null) {
            String text = mTranslator.translate(mCode, mMsg);
            if (text != null) {
                return text;
            }
        }
        return mMsg;
    }
}
