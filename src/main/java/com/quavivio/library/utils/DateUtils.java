/*
 * Formats and parses dates with SimpleDateFormat and builds Chinese chat-style time labels. The
 * pattern and time-zone defaults are mutable public statics read on each call, and every formatter
 * is created fresh. Parsing and pattern-based formatting go through getDateFormatter and so use
 * sDefaultTimeZone. The chat label methods and their helpers use the device's default zone and
 * calendar instead.
 */
package com.quavivio.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Public and non-final: reassigning any of these defaults changes the output of every method
     * that reads it from then on.
     */
    public static String sDefaultDatePattern = "yyyy-MM-dd";
    public static String sDefaultDateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String sDefaultTimePattern = "HH:mm:ss";
    public static String sNumberTimePattern = "yyyyMMddHHmmss";
    public static String sDefaultTimeZone = "GMT+8";

    /**
     * 获取SimpleDateFormat
     *
     * @param pattern 日期格式
     * @param timeZone 时间格式化解析的时区
     * @return SimpleDateFormat对象
     */
    public static SimpleDateFormat getDateFormatter(String pattern, String timeZone) {
        // SimpleDateFormat keeps mutable parsing state, and building a fresh instance per call
        // means no instance is ever shared between threads.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern);
        dateFormatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        return dateFormatter;
    }

    /**
     * 获取SimpleDateFormat
     *
     * @param pattern 日期时间格式
     * @return SimpleDateFormat对象
     */
    public static SimpleDateFormat getDateFormatter(String pattern) {
        return getDateFormatter(pattern, sDefaultTimeZone);
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期，默认格式为yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return getDateFormatter(sDefaultDatePattern).format(new Date());
    }

    /**
     * 获取当前日期时间
     *
     * @return 当前日期时间，默认格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return getDateFormatter(sDefaultDateTimePattern).format(new Date());
    }

    /**
     * 获取当前日期时间
     *
     * @return 当前日期时间，yyyyMMddHHmmss
     */
    public static String getCurrentNumberDateTime() {
        return getDateFormatter(sNumberTimePattern).format(new Date());
    }

    /**
     * 获取当前Unix时间戳
     *
     * @return 当前Unix时间戳
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 时间到时间戳的转化
     * @param _strDate yyyy-MM-dd HH:mm:ss格式的时间字符串
     * @return 时间戳
     */
    public static long stringToLong(String _strDate) {
        // Parses with sDefaultDateTimePattern in sDefaultTimeZone, so with the defaults
        // "1970-01-01 08:00:00" yields 0. A string in any other layout throws RuntimeException.
        return toDateTime(_strDate).getTime();
    }

    public static String format(String pattern) {
        return format(pattern, new Date());
    }

    public static String format(String pattern, Date date) {
        return getDateFormatter(pattern).format(date);
    }

    /**
     * 解析默认格式的日期时间字符串为日期时间
     *
     * @param source 要解析的日期时间字符串
     * @return Date 日期时间
     */
    public static Date toDateTime(String source) {
        return toDateTime(source, sDefaultDateTimePattern);
    }

    /**
     * 解析指定格式的日期时间字符串为日期时间
     *
     * @param source 要解析的日期时间格式字符串
     * @param pattern 日期时间字符串格式
     * @return Date 日期时间
     */
    public static Date toDateTime(String source, String pattern) {
        try {
            return getDateFormatter(pattern).parse(source);
        } catch (ParseException pe) {
            // Wraps the checked ParseException so callers need no try block, but an unparseable
            // string still ends the call with an exception.
            throw new RuntimeException(pe);
        }
    }

    /**
     * 根据时间戳生成日期时间
     *
     * @param timestamp 时间戳
     * @return Date 日期时间
     */
    public static Date toDateTime(long timestamp) {
        return new Date(timestamp);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: SUNDAY (1) maps to index 0 and SATURDAY (7) to index 6.
     */
    static String dayNames[] = {"周日", "周一", "周二", "周三", "周四", "周五","周六" };

    /**
     * Only the same year and month reach the switch, and the day difference comes from
     * day-of-month alone. Same day gives HH:mm and one day earlier gives "昨天 ". Two to six days
     * earlier gives a weekday name only if both dates share WEEK_OF_MONTH and the send day is not
     * Sunday. Every other case, including a later day in the same month, shows month and day, and
     * another year adds the year. For example, a message sent on 30 April and viewed on 1 May gets
     * the month-day form, not "昨天".
     */
    public static String getChatConversationTime(long longTime) {
        String timeStr = null;
        // Calendar.getInstance uses the default zone and locale, and the locale's first day of
        // week decides WEEK_OF_MONTH in the two-to-six-day case.
        Calendar dateCurrentTime = Calendar.getInstance();//当前时间
        Calendar dateSendTime = Calendar.getInstance();//发送时间
        dateSendTime.setTimeInMillis(longTime);
        boolean isSameYear = dateCurrentTime.get(Calendar.YEAR) == dateSendTime.get(Calendar.YEAR);
        if (isSameYear) {
            boolean isSameMonth = dateCurrentTime.get(Calendar.MONTH) == dateSendTime.get(Calendar.MONTH);

            if (isSameMonth) {
                int daysAgo = dateCurrentTime.get(Calendar.DAY_OF_MONTH)
                        - dateSendTime.get(Calendar.DAY_OF_MONTH);
                switch (daysAgo) {
                    case 0:
                        timeStr = getHourAndMin(longTime);
                        break;
                    case 1:
                        timeStr = "昨天 ";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (dateSendTime.get(Calendar.WEEK_OF_MONTH) == dateCurrentTime.get(Calendar.WEEK_OF_MONTH)) {
                            if(dateSendTime.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
                                timeStr = dayNames[dateSendTime.get(Calendar.DAY_OF_WEEK) -1] ;
                            else
                                timeStr = getTime(longTime, "M月d日");
                        }
                        else {
                            timeStr = getTime(longTime, "M月d日");
                        }
                        break;
                    default:
                        timeStr = getTime(longTime, "M月d日");
                        break;
                }
            }
            else
                timeStr = getTime(longTime, "M月d日");
        }
        else timeStr = getYearTime(longTime, "yyyy年M月d日");
        return timeStr;
    }

    /**
     * The period word comes from the send hour and is spliced into the pattern: 0–5 凌晨, 6–11 早上,
     * 12 中午, 13–17 下午, 18–23 晚上. SimpleDateFormat copies these non-ASCII characters literally. A
     * send hour of 14 gives the pattern "M月d日 下午HH:mm:ss".
     */
    public static String getChatTime(long longTime){
        String timeStr = null;
        Calendar dateCurrentTime = Calendar.getInstance();
        Calendar dateSendTime = Calendar.getInstance();
        dateSendTime.setTimeInMillis(longTime);
        int hour = dateSendTime.get(Calendar.HOUR_OF_DAY);

        String dayHour = "";
        if(hour >= 0 && hour < 6){
            dayHour = "凌晨";
        }else if(hour >= 6 && hour < 12){
            dayHour = "早上";
        }else if(hour == 12){
            dayHour = "中午";
        }else if(hour > 12 && hour < 18){
            dayHour = "下午";
        }else if(hour >= 18){
            dayHour = "晚上";
        }
        String exp = "M月d日 " + dayHour + "HH:mm:ss";
        String yearExp = "yyyy年M月d日 " + dayHour + "HH:mm:ss";
        boolean isSameYear = dateCurrentTime.get(Calendar.YEAR) == dateSendTime.get(Calendar.YEAR);
        // Same branching as getChatConversationTime, but every label carries a time. Same day is
        // HH:mm without the period word, yesterday is "昨天 " plus HH:mm, and a weekday name is
        // joined to HH:mm with no space, as in "周三14:05".
        if (isSameYear){
            boolean isSameMonth = dateCurrentTime.get(Calendar.MONTH) == dateSendTime.get(Calendar.MONTH);
            if (isSameMonth){
                int daysAgo = dateCurrentTime.get(Calendar.DAY_OF_MONTH)
                        - dateSendTime.get(Calendar.DAY_OF_MONTH);
                switch (daysAgo) {
                    case 0:
                        timeStr = getHourAndMin(longTime);
                        break;
                    case 1:
                        timeStr = "昨天 " + getHourAndMin(longTime);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (dateSendTime.get(Calendar.WEEK_OF_MONTH) == dateCurrentTime.get(Calendar.WEEK_OF_MONTH)) {
                            if(dateSendTime.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
                                timeStr = dayNames[dateSendTime.get(Calendar.DAY_OF_WEEK) - 1] + getHourAndMin(longTime);
                            else
                                timeStr = getTime(longTime, exp);
                        }
                        else {
                            timeStr = getTime(longTime, exp);
                        }
                        break;
                    default:
                        timeStr = getTime(longTime, exp);
                        break;
                }
            }
            else timeStr = getTime(longTime, exp);

        }else
            timeStr = getYearTime(longTime, yearExp);

        return timeStr;
    }

    /**
     * Hours are 24-hour, and the device's default time zone is used, not sDefaultTimeZone.
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    public static String getTime(long time, String exp) {
        SimpleDateFormat format = new SimpleDateFormat(exp);
        return format.format(new Date(time));
    }

    /**
     * Same body as getTime; only the pattern decides whether the year appears.
     */
    public static String getYearTime(long time, String exp) {
        SimpleDateFormat format = new SimpleDateFormat(exp);
        return format.format(new Date(time));
    }
}
