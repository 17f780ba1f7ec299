/*
 * Null-tolerant string checks and price formatting: each validator returns false for null and uses
 * Pattern.matches, which must match the whole string.
 */
package com.tordemex.jiasuqi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串校验与格式化
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        // trim drops every character up to space, so "  \t" counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 价格保留两位小数，例如 "9.9" 得到 "9.90"；不是数字时原样返回
     */
    public static String formatTwoDecimalPriceString(String price) {
        try {
            // HALF_UP turns "1.005" into "1.01" and "2" into "2.00"; a null price throws
            // NullPointerException, because only NumberFormatException is caught.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhoneNumber(String str) {
        return str != null && Pattern.matches("1\\d{10}", str);
    }

    public static boolean isValidEMail(String str) {
        return str != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str);
    }

    /**
     * 登录密码：6 到 20 位字母或数字
     */
    public static boolean isValidPwd(String str) {
        return str != null && Pattern.matches("[A-Za-z0-9]{6,20}", str);
    }

    /**
     * 支付密码：6 位数字
     */
    public static boolean isValidPayPwd(String str) {
        return str != null && Pattern.matches("\\d{6}", str);
    }
}
