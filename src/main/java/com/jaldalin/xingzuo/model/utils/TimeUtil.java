/*
 * Turns server time strings into month names, a today check and relative "ago" labels, all
 * measured against AppUtil.currentTimeMillis. parse tries three patterns from longest to shortest,
 * and the first one that accepts the text wins.
 */
package com.jaldalin.xingzuo.model.utils;

import com.jaldalin.xingzuo.app.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间文本（yyyy-MM-dd HH:mm:ss）的显示与比较
 */
public class TimeUtil {
    private static final String[] MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param month Calendar.MONTH 的值，0 为一月
     */
    public static String getMonth(int month) {
        // A month outside 0–11 throws ArrayIndexOutOfBoundsException.
        return MONTHS[month];
    }

    /**
     * createtime 的日期是否为今天
     */
    public static boolean checkToday(String createtime) {
        if (createtime == null || createtime.length() < 10) return false;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(AppUtil.currentTimeMillis()));
        // Only the first ten characters, the date part, are compared as text, so any time on
        // today's date matches.
        return createtime.substring(0, 10).equals(today);
    }

    public static String getTimeForNow(String createtime) {
        return getTimeForNow(createtime, "yyyy-MM-dd");
    }

    /**
     * 一周内显示“刚刚 / x分钟前 / x小时前 / x天前”，更早的按 pattern 显示；无法解析时原样返回
     */
    public static String getTimeForNow(String createtime, String pattern) {
        Date date = parse(createtime);
        if (date == null) return createtime;
        long diff = AppUtil.currentTimeMillis() - date.getTime();
        // A future time gives a negative diff and so shows as just now. For example, 90 minutes
        // ago is 5,400,000 ms, which is below DAY. 5,400,000 / HOUR = 1, so it shows as 1 hour
        // ago.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time == null) return null;
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                // parse reads only from the start of the text, so a longer string that matches a
                // pattern has its trailing text ignored. A failed pattern falls through to the
                // next one.
                return new SimpleDateFormat(p, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
