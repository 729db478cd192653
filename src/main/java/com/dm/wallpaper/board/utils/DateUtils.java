/*
 * Turns eight-digit yyyyMMdd strings into epoch milliseconds and compares them with the current
 * time, either as a yes/no check or as a day, hour, minute and second countdown.
 */
package com.dm.wallpaper.board.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    public static boolean isExpired(String expired) {
        Long now = System.currentTimeMillis();/*当前时间*/
        Long expiration = parseDate(expired);/*过期日期*/
        // True when the date's midnight in the default time zone is at or after now, so it is true
        // while the date is still ahead; an unparsable string yields -1 and therefore false.
        boolean isExpired = expiration >= now;/*true: 还在有效期, false: 已过期*/

        return isExpired;
    }

    public static Long parseDate(String date) {
        // -1 stays as the result when parsing fails, including for a null or malformed string.
        Long timeStampDate = -1L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            timeStampDate = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStampDate;
    }

    public static String[] getRemainingTime(String expired) {
        String[] time = new String[4];
        Long now = System.currentTimeMillis();/*当前时间*/
        Long expiration = parseDate(expired);/*过期日期*/

        try {
            if (expiration > now) {
                // Example: a date 90061000 ms ahead gives diff 90061 s, which splits into day 1,
                // hour 1, minute 1, second 1.
                Long diff = (expiration - now) / 1000;/*时间差, 毫秒转化为秒*/
                int day = (int) (diff / (24 * 60 * 60));/*天数*/
                int hour = (int) (diff % (24 * 60 * 60) / (60 * 60));/*小时*/
                int minute = (int) (diff % (60 * 60) / 60);/*分钟*/
                int second = (int) (diff % 60);/*秒*/

                time[0] = "" + day;
                time[1] = "" + hour;
                time[2] = "" + minute;
                time[3] = "" + second;

                return time;
            }
        } catch (Exception ignored) {
        }

        // Null when the date is not strictly in the future or could not be parsed.
        return null;
    }
}
