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

import com.jifen.open.biz.account.UserModel;
import com.jifen.open.biz.login.LoginKit;
import com.jifen.open.biz.login.callback.IRequestCallback;
import com.jifen.open.biz.login.repository.GeneralResponse;
import com.jifen.open.qbase.account.UserInfoManager;
import com.jifen.open.qbase.account.UserInfoModel;
import com.quaveza.gcenter.base.utils.GQculogUtil;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.common.Common;
import com.quaveza.gcenter.login.manager.GCLoginHistoryManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录页共用的操作：本机号码、微信登录、登录成功后的保存
 */
public class LoginHelper {
    /**
     * This package name is only used to check whether the app is installed.
     */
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
        // Only SecurityException is caught, such as when the phone-state permission is missing.
        // Unlike checkWeChatInstalled, context must not be null here.
        String phone = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            GQculogUtil.wBusiness("读取本机号码失败：" + e);
        }
        // null and "" both become "", so callers never receive null.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only the "+86" prefix is stripped, e.g. "+8613800001111" becomes "13800001111". Other
        // prefixes, including "86" without '+', stay.
        return phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    /**
     * 一键登录面板展示的本机号码：脱敏、加粗
     */
    public static SpannableStringBuilder getSecurityPhone(Context context) {
        // A number that is not 11 digits starting with 1 is shown unmasked. An empty number gives
        // an empty builder and a zero-length span.
        SpannableStringBuilder builder = new SpannableStringBuilder(StringHelper.hidePhone(getLocalPhone(context)));
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 微信登录需先勾选协议、装有微信；再经微信开放平台 SDK 向微信申请本应用(微信登录 App Id)的授权码。
     * 微信的答复送到应用包下的 wxapi.WXEntryActivity，由它交给 onWxResp
     */
    public static void doWxLogin(Activity activity) {
        // Consent is checked before installation, so nothing reaches the SDK without consent.
        if (!GCLoginManager.get().isPrivacyChecked()) {
            GCViewTools.toast(activity, R.string.gc_login_protocol_check);
            return;
        }
        if (!checkWeChatInstalled(activity)) {
            GCViewTools.toast(activity, R.string.gc_login_wx_fail_not_install);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        IWXAPI api = wxApi(activity);
        // The app is registered before every request, with the same app id that wxApi uses.
        api.registerApp(GCConfigManager.getConfig().WX_LOGIN_APP_ID);
        // false means the request never reached the app. true only means it was sent; the answer
        // comes later through onWxResp.
        if (!api.sendReq(req)) {
            GCViewTools.toast(activity, R.string.gc_login_wx_exception);
        }
    }

    /**
     * 微信的授权答复(wxapi.WXEntryActivity 交来)：同意时以授权码经 LoginKit 登录，登录成功同其他登录方式；取消、拒绝或登录失败时只提示，登录框留着
     */
    public static void onWxResp(Context context, BaseResp resp) {
        // The application context is used because the login call outlives the activity that
        // delivered the response.
        final Context app = context.getApplicationContext();
        // Any response that is not an auth response, and any errCode other than ERR_OK (cancel or
        // deny), ends here with a single toast.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            GCViewTools.toast(app, R.string.gc_login_wx_fail);
            return;
        }
        LoginKit.get().wxLogin(app, ((SendAuth.Resp) resp).code, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                UserModel user = response.data;
                // A non-zero code, a missing user or an empty token counts as failure and shows
                // onCancel's toast.
                if (response.code != 0 || user == null || TextUtils.isEmpty(user.getToken())) {
                    onCancel();
                    return;
                }
                // For this login type, memberId is also the account name shown in the login
                // history.
                onLoginSuccess(Common.ACC_TYPE_WX, user.getMemberId(), user.getToken(), user.getMemberId());
            }

            @Override
            public void onFailed(Throwable throwable) {
                GCViewTools.toast(app, "登录失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel() {
                GCViewTools.toast(app, "登录失败");
            }
        });
    }

    /**
     * 微信开放平台 SDK 的接口；微信的签名不校验
     */
    private static IWXAPI wxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, GCConfigManager.getConfig().WX_LOGIN_APP_ID, false);
    }

    /**
     * 登录框内登录成功：保存平台账号（登出时用它的 token）和登录历史，再交给 GCLoginManager 完成登录
     *
     * @param account 登录历史里展示的账号名
     */
    public static void onLoginSuccess(int accType, String memberId, String token, String account) {
        // Both saves finish before handleLoginSuccess, so the stored account and history exist
        // when the login completes.
        UserInfoManager.saveUserInfo(new UserInfoModel(memberId, token, false, false));
        GCLoginHistoryManager.get().saveAccount(memberId, token, account, accType);
        GCLoginManager.get().handleLoginSuccess(accType, memberId, token, false);
    }
}
