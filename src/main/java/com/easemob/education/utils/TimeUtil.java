/*
 * Formats epoch milliseconds as local-time text and parses text back; each call makes its own
 * SimpleDateFormat, so the methods share no formatter state.
 */
package com.easemob.education.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，format为null时用 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String format) {
        return getTime(System.currentTimeMillis(), format);
    }

    /**
     * 当前时间之前minutes分钟的时间（minutes为负数时是之后）
     */
    public static String getCurrentTimeBefore(String format, int minutes) {
        // The 1000L makes the product a long; minutes 30 subtracts 1,800,000 ms.
        return getTime(System.currentTimeMillis() - minutes * 60 * 1000L, format);
    }

    public static String getTime(long time) {
        return getTime(time, null);
    }

    private static String getTime(long time, String format) {
        return new SimpleDateFormat(format == null ? DEFAULT_FORMAT : format).format(new Date(time));
    }

    /**
     * 按format解析时间字符串为毫秒数，解析失败返回0
     */
    public static long stringToLong(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            // A return of 0 is also the epoch instant itself, so a caller cannot tell a parse
            // failure from that time.
            return 0;
        }
    }
}
