package cn.ralvefen.commonlibrary.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Shared date formats; format(Object) takes a Date or a time in milliseconds.
 */
public class TimeFormats {
    public static final DateFormat FORMAT_5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
