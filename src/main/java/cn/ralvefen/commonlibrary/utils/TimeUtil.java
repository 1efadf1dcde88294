package cn.ralvefen.commonlibrary.utils;

import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * Formats a Unix time in seconds, given as text, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getUnixToTime(String unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(unixSeconds) * 1000L);
    }
}
