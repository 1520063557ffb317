package com.quaveza.gcenter.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaveza.gcenter.base.activity.ProxyActivityManager;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.common.activity.GCPayActivityProxy;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.interfaces.PayCallBackWrap;
import com.quaveza.gcenter.common.manager.GCPlatformCallBack;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.platform.IPlatform;
import com.quaveza.gcenter.floating.GCFloatManager;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.common.Common;
import com.quaveza.gcenter.login.interfaces.IQttLoginCallback;
import com.quaveza.gcenter.sdk.entities.GCOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自有平台：账号由 GCLoginManager 登录，登录后显示悬浮窗；账号事件交给 GCPlatformCallBack。
 * PlatformFactory 按类名创建
 */
public class ProxyPlatform implements IPlatform, IQttLoginCallback {

    /**
     * This holds the callback of the pay page that is open. It is cleared when reported, so it
     * fires at most once.
     */
    private PayCallBackWrap pendingPay;

    @Override
    public void init(Activity activity) {
        GCLoginManager.get().init(activity, this);
    }

    @Override
    public void login() {
        GCLoginManager.get().login();
    }

    @Override
    public void testLogin() {
        GCLoginManager.get().testLogin();
    }

    @Override
    public void officialLogin(Activity activity, String loginWay, IBase2CallBack<String> callBack) {
        GCLoginManager.get().openLoginPage(activity, Common.forceLoginWay(loginWay));
    }

    @Override
    public void logout() {
        GCLoginManager.get().logout();
    }

    @Override
    public void openPersonalPage(Activity activity) {
        // The personal page is the floating window.
        GCFloatManager.get().show(activity);
    }

    /**
     * 从支付页回来时请游戏中心确认订单的支付结果
     */
    @Override
    public void onResume(Activity activity) {
        GCFloatManager.get().onActivityResume(activity);
        if (pendingPay != null) {
            // The field is cleared before the callback, so a resume during payResult does not
            // report twice. Code 0 only says the page closed; the paid state comes from the order
            // check.
            PayCallBackWrap pay = pendingPay;
            pendingPay = null;
            pay.payResult(0, "支付页已关闭");
        }
    }

    @Override
    public void onPause(Activity activity) {
        GCFloatManager.get().onActivityPause(activity);
    }

    /**
     * 一键登录读取本机号码
     */
    @Override
    public ArrayList<String> getPermissionList() {
        ArrayList<String> permissions = new ArrayList<>();
        // This permission backs getLine1Number in LoginHelper.getLocalPhone.
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        return permissions;
    }

    /**
     * 登录不强制要求任何权限
     */
    @Override
    public ArrayList<String> getNecessaryPermissionList() {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, String> getPayPlatExtra() {
        HashMap<String, String> extra = new HashMap<>();
        // Pay requests carry the platform token under the key platform_token.
        extra.put("platform_token", GCUserInfoManager.get().getToken());
        return extra;
    }

    /**
     * 在 SDK 支付页支付游戏中心的订单
     */
    @Override
    public void pay(Activity activity, GCOrderInfo orderInfo, PayCallBackWrap callBack) {
        // The callback is stored before the page starts. A second pay before the next resume
        // replaces the first callback, which then never fires.
        pendingPay = callBack;
        // Values are appended as they are, e.g. "PAY_URL?inner_trade_no=T1&g_token=abc".
        String url = GCHosts.PAY_URL + "?inner_trade_no=" + orderInfo.getInner_trade_no() + "&g_token=" + GCUserInfoManager.get().getGToken();
        ProxyActivityManager.get().startWebActivity(activity, new GCPayActivityProxy(url));
    }

    /**
     * 经微信的链接打开小程序；没有能打开的应用时回调失败
     */
    @Override
    public void openWxMiniProgram(String originId, String path, int type, IBase2CallBack<String> callBack) {
        // The activity comes from GCLoginManager. If it is null, failure(-1) is reported without
        // trying.
        Activity activity = GCLoginManager.get().getActivity();
        // Only path is encoded, since it may hold '/', '?' or '&'. originId and type go in as they
        // are.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business/?username=" + originId
                + "&path=" + Uri.encode(path) + "&type=" + type));
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            // Success is reported once the intent starts, not when the mini program finishes.
            callBack.success(0, path);
        } else {
            callBack.failure(-1);
        }
    }

    // IQttLoginCallback
    // ==========================

    @Override
    public void loginSuccess(String accountId, String token, boolean isGuest, int accType, boolean isTestLogin) {
        // The game is notified before the floating window shows. isTestLogin is not passed on.
        GCPlatformCallBack.get().loginSuccess(accountId, token, isGuest, accType);
        Activity activity = GCLoginManager.get().getActivity();
        if (activity != null) {
            GCFloatManager.get().show(activity);
        }
    }

    @Override
    public void loginFailure(String msg) {
        GCPlatformCallBack.get().loginFailure(msg);
    }

    @Override
    public void logoutSuccess() {
        Activity activity = GCLoginManager.get().getActivity();
        if (activity != null) {
            // The window is closed before the game hears of the logout.
            GCFloatManager.get().close(activity);
        }
        GCPlatformCallBack.get().logoutSuccess();
    }

    @Override
    public void logoutFailure(String msg) {
        GCPlatformCallBack.get().logoutFailure(msg);
    }
}
