package cn.ralvefen.commonlibrary.http.exception;

/**
 * Turns an error code and the server's message into the text shown to the user.
 */
public interface ErrorTranslator {
    String translate(int code, String msg);
}
