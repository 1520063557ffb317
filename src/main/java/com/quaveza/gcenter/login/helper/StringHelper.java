package com.quaveza.gcenter.login.helper;

import android.text.TextUtils;

/**
 * 登录输入的格式校验与手机号脱敏
 */
public class StringHelper {

    /**
     * 11 位、以 1 开头的大陆手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // matches requires the whole string to fit, e.g. "13800001111" passes and "+8613800001111"
        // fails.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * 6-20 位字母或数字
     */
    public static boolean isPassword(String pwd) {
        // Symbols and spaces fail. Length 5 or 21 fails.
        return !TextUtils.isEmpty(pwd) && pwd.matches("[A-Za-z0-9]{6,20}");
    }

    /**
     * 手机号中间四位换成 *，如 138****5678；不是手机号的原样返回
     */
    public static String hidePhone(String phone) {
        if (!isPhoneNumber(phone)) {
            return phone == null ? "" : phone;
        }
        // This keeps indexes 0-2 and 7-10 and replaces indexes 3-6.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
