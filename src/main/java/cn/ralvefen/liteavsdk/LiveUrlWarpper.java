package cn.ralvefen.liteavsdk;

/**
 * Prepares a push or pull url for the SDK. The room urls come from the server complete, so they
 * are passed on unchanged (null stays null).
 */
public class LiveUrlWarpper {

    public static String wrapUrl(String url) {
        return url;
    }
}
