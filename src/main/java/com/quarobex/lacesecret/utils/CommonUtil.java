/*
 * Provides click throttling and string helpers. The three click checks share one static timestamp,
 * so a call to any of them resets the clock for all. Each check reports whether more than its own
 * gap (0.6 s, 2 s or 0.3 s) has passed since the previous call of any kind. subZeroAndDot trims
 * trailing zeros from decimal strings, and stringFilter strips regex matches.
 */
package com.quarobex.lacesecret.utils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtil {

    // 两次点击之间的最小间隔，单位纳秒
    private static final long MIN_CLICK_DELAY_TIME = 600000000;
    private static final long MIN_CLICK_DELAY_TIME_SAVE = 2000000000;
    private static final long MIN_CLICK_DELAY_TIME_ITEM = 300000000;


    /**
     * Zero until the first check. Because nanoTime's origin is arbitrary, the first result depends
     * on it.
     */
    private static long lastClickTime;

    /**
     * 防止点击事件过多 导致数据重复
     */
    public static synchronized boolean isFastClick() {
        // The timestamp is updated even when the click is rejected. With a 0.6 s gap, taps at 0,
        // 0.4 and 0.8 s reject the second and third, since each comes 0.4 s after the one before.
        BigDecimal bigDecimal = new BigDecimal(lastClickTime);
        lastClickTime = System.nanoTime();
        BigDecimal bigDecimal2 = new BigDecimal(lastClickTime);
        int number = bigDecimal2.subtract(bigDecimal).compareTo(new BigDecimal(MIN_CLICK_DELAY_TIME));
        return number > 0;
    }

    /**
     * Same logic as isFastClick with a 2 s gap.
     */
    public static synchronized boolean isSaveClick() {
        BigDecimal bigDecimal = new BigDecimal(lastClickTime);
        lastClickTime = System.nanoTime();
        BigDecimal bigDecimal2 = new BigDecimal(lastClickTime);
        int number = bigDecimal2.subtract(bigDecimal).compareTo(new BigDecimal(MIN_CLICK_DELAY_TIME_SAVE));
        return number > 0;
    }

    /**
     * Same logic as isFastClick with a 0.3 s gap.
     */
    public static synchronized boolean isItemClick() {
        BigDecimal bigDecimal = new BigDecimal(lastClickTime);
        lastClickTime = System.nanoTime();
        BigDecimal bigDecimal2 = new BigDecimal(lastClickTime);
        int number = bigDecimal2.subtract(bigDecimal).compareTo(new BigDecimal(MIN_CLICK_DELAY_TIME_ITEM));
        return number > 0;
    }

    /**
     * 使用java正则表达式去掉多余的.与0(如果有小数）去掉后面的0
     */
    public static String subZeroAndDot(String s) {
        if ("0".equals(s)) {
            return s;
        }
        // Trims only strings with a dot after the first character. "12.500" becomes "12.5", and
        // "3.00" becomes "3." and then "3". Integers such as "100" keep their zeros, and ".50" is
        // unchanged because its dot is at index 0.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
            return s;
        }
        return s;
    }

    /**
     * 过滤特殊字符
     *
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str, String regEx) throws PatternSyntaxException {
        // 清除掉所有匹配正则的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Whitespace the pattern doesn't remove is trimmed from both ends. An invalid regEx throws
        // PatternSyntaxException from compile.
        return m.replaceAll("").trim();
    }

}
