package cn.ralvefen.commonlibrary.utils;

/**
 * String helpers for logs.
 */
public class StringUtil {

    /**
     * Turns the JSON escapes \\uXXXX in a text into their characters, so logged server replies are
     * readable. Other text is left as it is; null gives null.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                result.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                result.append(c);
                i++;
            }
        }
        return result.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
