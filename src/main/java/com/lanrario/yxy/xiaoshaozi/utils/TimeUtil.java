/*
 * Turns a past date into relative text, with cutoffs at one minute, one hour, one day and thirty
 * days.
 */
package com.lanrario.yxy.xiaoshaozi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前，一个月以前显示日期
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative diff and shows 刚刚. Integer division truncates: 150,000 ms
        // shows 2分钟前, and 47 hours shows 1天前.
        long diff = new Date().getTime() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // From 30 days on, only the date is shown, formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
