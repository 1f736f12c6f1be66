/*
 * Static checks of strings against regular expressions for mobile numbers, landlines, emails and
 * digit-only text, plus a random positive int. Each check returns false for null.
 */
package com.quavivio.library.utils;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * 手机号、电话、邮箱、数字的校验
 */
public class CheckNumberUtil {

    private static final Random random = new Random();

    /**
     * 11 位手机号, 1 开头
     */
    public static boolean checkPhoneNub(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 手机号或固定电话(可带区号和 "-")
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Landline form: an optional area code (0 plus two or three digits, optional dash), then
        // seven or eight digits, then an optional dash and extension, e.g. 010-12345678-123.
        return checkPhoneNub(phone) || (phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone));
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 只含数字
     */
    public static boolean checkIsNub(String str) {
        return str != null && Pattern.matches("^\\d+$", str);
    }

    /**
     * 正的随机整数, 用作本地临时 id
     */
    public static int getRandomIntValue() {
        // nextInt gives 0 to MAX_VALUE-2, so the result lies in 1 to MAX_VALUE-1 and is never 0.
        return random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }
}
