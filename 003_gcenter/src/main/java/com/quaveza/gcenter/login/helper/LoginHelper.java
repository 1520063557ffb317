package com.quaveza.gcenter.login.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.jifen.open.qbase.account.UserInfoManager;
import com.jifen.open.qbase.account.UserInfoModel;
import com.quaveza.gcenter.base.utils.GQculogUtil;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.manager.GCLoginHistoryManager;

/**
 * 登录页共用的操作：本机号码、微信登录、登录成功后的保存
 */
public class LoginHelper {
    private static final String WX_PACKAGE = "com.tencent.mm";

    public static boolean checkWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本机 SIM 卡号码（去掉 +86），读不到时为空
     */
    public static String getLocalPhone(Context context) {
        String phone = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            GQculogUtil.wBusiness("读取本机号码失败：" + e);
        }
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    /**
     * 一键登录面板展示的本机号码：脱敏、加粗
     */
    public static SpannableStringBuilder getSecurityPhone(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(StringHelper.hidePhone(getLocalPhone(context)));
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 微信登录需先勾选协议、装有微信；微信授权要经微信开放平台 SDK，本 SDK 未带，装有微信时提示登录异常
     */
    public static void doWxLogin(Activity activity) {
        if (!GCLoginManager.get().isPrivacyChecked()) {
            GCViewTools.toast(activity, R.string.gc_login_protocol_check);
            return;
        }
        if (!checkWeChatInstalled(activity)) {
            GCViewTools.toast(activity, R.string.gc_login_wx_fail_not_install);
            return;
        }
        GQculogUtil.wBusiness("微信登录：未集成微信开放平台SDK");
        GCViewTools.toast(activity, R.string.gc_login_wx_exception);
    }

    /**
     * 登录框内登录成功：保存平台账号（登出时用它的 token）和登录历史，再交给 GCLoginManager 完成登录
     *
     * @param account 登录历史里展示的账号名
     */
    public static void onLoginSuccess(int accType, String memberId, String token, String account) {
        UserInfoManager.saveUserInfo(new UserInfoModel(memberId, token, false, false));
        GCLoginHistoryManager.get().saveAccount(memberId, token, account, accType);
        GCLoginManager.get().handleLoginSuccess(accType, memberId, token, false);
    }
}
