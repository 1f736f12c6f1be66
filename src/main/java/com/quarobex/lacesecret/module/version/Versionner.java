/*
 * Reads the stored edition and home title from SPUtil to pick the home label and decide which
 * sections are hidden. Edition "0" shows chat and work, "2" hides machine repair, and the order
 * section is not hidden for any edition.
 */
package com.quarobex.lacesecret.module.version;

import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.utils.StringUtils;

public class Versionner {

    public static boolean isBackground;

    /**
     * A non-empty stored home title wins. Otherwise edition "0" maps to the home label, "1" to the
     * manufacturer label and any other value to the merchant label.
     */
    public static String versionString() {
        if (StringUtils.isEmpty(SPUtil.getInstance().getHomeTile())) {
            if (SPUtil.getInstance().getEdition().equals("0"))
                return "主页";
            else if (SPUtil.getInstance().getEdition().equals("1"))
                return "厂家版";
            else
                return "商家版";
        } else {
            return SPUtil.getInstance().getHomeTile();
        }
    }

    /**
     * Returns false for every edition; the result of the comparison is not used.
     */
    public static boolean isHiddenOrder() {//订单是否隐藏
        SPUtil.getInstance().getEdition().equals("0");
        return false;
    }

    public static boolean isHiddenMachine() {//机修是否隐藏
        return SPUtil.getInstance().getEdition().equals("2");
    }

    public static boolean isHiddenChat() {//聊天是否隐藏
        // True for any edition other than "0", including "1" and "2"; isHiddenWork below applies
        // the same rule.
        return !SPUtil.getInstance().getEdition().equals("0");
    }

    public static boolean isHiddenWork() {//工作区是否隐藏
        return !SPUtil.getInstance().getEdition().equals("0");
    }
}
