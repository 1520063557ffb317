package com.quaveza.gcenter.login.helper;

import com.quaveza.gcenter.base.utils.EventUtils;

import java.util.HashMap;

/**
 * 登录模块埋点
 */
public class GCLoginEventReporter {
    /**
     * Every event in this module is tracked under page "login". The event names the element and
     * the action names what happened.
     */
    private static final String PAGE = "login";

    /**
     * Events without parameters pass extra as null.
     */
    private static void report(String event, String action, HashMap<String, String> extra) {
        EventUtils.trackEvent(PAGE, event, action, extra);
    }

    public static void loginPageShow() {
        report("login_page", "show", null);
    }

    /**
     * @param accType 账号类型，见 Common.ACC_TYPE_*
     */
    public static void loginSuccess(int accType) {
        HashMap<String, String> extra = new HashMap<>();
        // accType is sent as a decimal string, e.g. 2 becomes "2".
        extra.put("acc_type", String.valueOf(accType));
        report("login", "success", extra);
    }

    public static void pwdLoginForgetPwd() {
        report("pwd_login", "forget_pwd", null);
    }

    public static void fastButtonClick() {
        report("fast_login", "click", null);
    }

    /**
     * @param mode 发起获取验证码的页面，如 LOGIN、BIND_PHONE
     */
    public static void vCodeClick(String mode) {
        HashMap<String, String> extra = new HashMap<>();
        // mode is stored as given. A null mode goes into the map as a null value.
        extra.put("mode", mode);
        report("v_code", "click", extra);
    }

    public static void bindPhonePageShow() {
        report("bind_phone", "show", null);
    }

    public static void bindPhoneClick() {
        report("bind_phone", "click", null);
    }

    public static void unbindPhonePageShow() {
        report("unbind_phone", "show", null);
    }

    public static void unbindPhoneClick() {
        report("unbind_phone", "click", null);
    }
}
