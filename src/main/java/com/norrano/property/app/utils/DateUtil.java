/*
 * Formats the current date or a timestamp with SimpleDateFormat patterns, parses date strings to
 * epoch milliseconds, and turns a past "yyyy-MM-dd HH:mm:ss" time into a relative day or hour
 * label. Each method creates its own formatter on every call.
 */
package com.norrano.property.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description:时间工具类
 */
public class DateUtil {

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        String dateStr;
        SimpleDateFormat fmtDate = new SimpleDateFormat("yyyyMMdd");
        dateStr = fmtDate.format(new Date());
        return dateStr;

    }

    /**
     * 获取第二天日期
     *
     * @return
     */
    public static String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        // Adding one DATE rolls over month and year, so a month's last day yields the next month's
        // first.
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat fmtDate = new SimpleDateFormat("yyyyMMdd");
        return fmtDate.format(calendar.getTime());
    }

    /**
     * 获取日期
     *
     * @return
     */
    public static String getCurrentDateString() {
        String dateStr;
        SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy年MM月dd日");
        dateStr = fmtDate.format(new Date());
        return dateStr;

    }

    /**
     * 获取当前的年
     *
     * @return
     */
    public static int getCurrentYear() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.YEAR);
    }

    /**
     * 获取当前的月
     *
     * @return
     */
    public static int getCurrentMonth() {
        Calendar a = Calendar.getInstance();
        // Calendar.MONTH is zero-based: January returns 0 and December 11.
        return a.get(Calendar.MONTH);
    }

    /**
     * 获取当前的日.
     *
     * @return
     */
    public static int getCurrentDay() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.DATE);
    }

    /**
     * 只是显示的时间
     *
     * @return
     */
    public static String formatDate2String(String datetime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (datetime == null) {
            return "未知";
        }

        try {
            long dateTimeLng = format.parse(datetime).getTime() / 1000;
            long currentTimeLong = System.currentTimeMillis() / 1000;
            long thanLng = currentTimeLong - dateTimeLng;
            // A gap over 86400 seconds reports whole days, truncated, so 90000 s gives "1天前". Up
            // to one day reports whole hours, so 7200 s gives "2小时前" and under an hour gives
            // "0小时前".
            if (thanLng - 24 * 60 * 60 > 0) {
                return thanLng / (24 * 60 * 60) + "天前";
            } else {
                return thanLng / 3600 + "小时前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "未知";
        }
    }

    /**
     * datetime 时间字符串 pattern 时间格式
     *
     * 解析失败时返回当前时间
     */
    public static long getDateLng(String datetime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        long result;
        try {
            result = format.parse(datetime).getTime();//毫秒级别

        } catch (Exception e) {
            // Unparseable or null text falls back to the current time, so callers cannot tell a
            // failure from "now".
            result = System.currentTimeMillis();
        }
        return result;

    }

    /**
     * s 毫秒数 pattern 要输出的时间格式
     *
     * @param timeLong
     */
    public static String getDateTime(long timeLong, String pattern) {

        // Locale.CHINA fixes locale-sensitive names; the time zone stays the device default.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return dateFormat.format(new Date(timeLong));

    }
}
