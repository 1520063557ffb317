/*
 * Builds URLs for in-app web pages (coin withdrawal, feedback, teen mode, identity check, privacy
 * and carrier login agreements) and starts a web activity for each through an Intent. Most entry
 * points go through the openWebActivity overloads. Those add g_token and app_id via parseUrl, then
 * reach openRealWebActivity, which packs the URL, open mode, status-bar settings and the toolbar
 * and close flags as extras. The privacy methods skip that chain and send only a "pri_url" extra.
 * Config and user values are read from GCConfigManager and GCUserInfoManager at call time, so each
 * URL reflects what those hold when the method runs.
 */
package com.quaveza.gcenter.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.jifen.bridge.Const;
import com.jifen.framework.core.utils.DeviceUtil;
import com.jifen.framework.core.utils.NetworkUtil;
import com.jifen.qu.open.single.QRuntime;
import com.jifen.qu.open.single.utils.QueryUtil;
import com.quaveza.gcenter.base.activity.BaseLandWebActivity;
import com.quaveza.gcenter.base.activity.BasePortWebActivity;
import com.quaveza.gcenter.base.activity.BaseSensorWebActivity;
import com.quaveza.gcenter.base.activity.GCFeedPortWebActivity;
import com.quaveza.gcenter.base.activity.GCPrivacyLandWebActivity;
import com.quaveza.gcenter.base.activity.GCPrivacyPortWebActivity;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.sdk.GCenterSDK;

/**
 * Holder of static launch helpers only; it keeps no fields, so calls share no state here.
 */
public class GCWebTools {

    public static void openCoinAccountCenter(Activity activity) {

        // app_id here comes from getNativeId; parseUrl, reached through openWebActivity, also puts
        // an app_id taken from getAppId onto this URL.
        String url = "https://gamenativewithdraw.provider.example/index.html?app_id=" + GCConfigManager.getNativeId();

        // Always the portrait class whatever the app orientation, with the toolbar shown and the
        // translucent status bar on.
        openWebActivity(activity, url, 1, false, true, BasePortWebActivity.class);
    }

    /**
     * 打开充七鱼后台
     *
     * @param host
     */
    public static String openSevenFishFeedBackCenter(Activity activity, String host) {
        // host is a full URL, not just a host; parsing it keeps its own query parameters, so
        // values such as intercept_close can be read back below.
        GCQueryUtils.Entity entity = GCQueryUtils.parse(host);
        entity.put("market", GCConfigManager.getMarketTag());
        entity.put("dtu", GCenterSDK.getInstance().getDtu());
        entity.put("t_uid", GCenterSDK.getInstance().getTUid());
        entity.put("uid", GCUserInfoManager.get().getGUid());
        entity.put("g_token", GCUserInfoManager.get().getGToken());
        entity.put("app_id", GCConfigManager.getAppId());

        // Sent as the strings "true" or "false", taken from the current app orientation.
        entity.put("is_land", GCAppTools.isAppLandScape(activity) ? "true" : "false");

        entity.put("role_id", GCUserInfoManager.get().getRoleId());
        entity.put("role_name", GCUserInfoManager.get().getRoleName());
        entity.put("ser", GCUserInfoManager.get().getServerId());
        entity.put("ser_n", GCUserInfoManager.get().getServerName());

        // Device brand, manufacturer and model, then network, OS, version and screen size below,
        // let the feedback page see the caller's device.
        entity.put("gcd_brand", DeviceUtil.getDeviceBrand());
        entity.put("gcd_mf", DeviceUtil.getPhoneManufacturer());
        entity.put("gcd_mode", DeviceUtil.getPhoneMode());

        entity.put("gcd_net", NetworkUtil.getNetwork(activity));
        entity.put("gcd_os", "android");
        entity.put("gcd_ov", DeviceUtil.getSystemVersion());
        entity.put("gcd_sw", DeviceUtil.getDeviceWidth(activity));
        entity.put("gcd_sh", DeviceUtil.getDeviceHeight(activity));

        // Only the exact value "0" gives true; a missing parameter, "1" or any other value gives
        // false. The result is passed on as forceClose.
        boolean webUnInterceptBackEvent = TextUtils.equals(entity.getParam("intercept_close"), "0");// 0：不拦截返回事件，1：拦截返回事件

        // Calls openRealWebActivity directly, skipping parseUrl, because g_token and app_id were
        // already put above; the toolbar is hidden and the translucent status bar is off.
        openRealWebActivity(activity, entity.getFullUrl(), 1, true, false, webUnInterceptBackEvent, GCFeedPortWebActivity.class);

        // Returns the same built URL that was just launched, so the caller can see what was
        // opened.
        return entity.getFullUrl();
    }

    /**
     * 跳转反馈中心
     *
     * @param activity
     */
    public static void openFeedBackCenter(Activity activity) {
        // A configured custom feedback URL takes priority; the built-in feedback page is used only
        // when it is null or empty.
        if (!TextUtils.isEmpty(GCConfigManager.getConfig().CUSTOM_FEED_BACK_URL)) {
            openSevenFishFeedBackCenter(activity, GCConfigManager.getConfig().CUSTOM_FEED_BACK_URL);
        } else {
            // An empty or null FEEDBACK_CHANNEL falls back to "game_center".
            String app_channel = GCConfigManager.getConfig().FEEDBACK_CHANNEL;
            if (TextUtils.isEmpty(app_channel)) {
                app_channel = "game_center";
            }
            // Parameter values are joined as they stand, with no encoding step in this method.
            String url = GCHosts.getFeedBackPageUrl() +
                    "?channel=" + app_channel +
                    "&app_name=" + GCConfigManager.getAccountId() +
                    "&chinese_name=" + GCConfigManager.getConfig().APP_NAME_CN;

            // Goes to openRealWebActivity, not openWebActivity, so no g_token or app_id is added
            // to this URL and forceClose is false.
            openRealWebActivity(activity, url, 1, false, true, BasePortWebActivity.class);
        }
    }

    /**
     * 跳转青少年
     *
     * @param context
     */
    public static void openTeenagerWebActivity(Context context) {
        // t is the current time in milliseconds, so the URL differs on every call; page is the
        // caller's simple class name, e.g. "MainActivity".
        String url = "https://identify.provider.example/naidentify/teenMode.html?" +
                "t=" + System.currentTimeMillis() +
                "&app_name=" + GCConfigManager.getAccountId() +
                "&platform=" + GCConfigManager.getConfig().APP_PLATFORM +
                "&page=" + context.getClass().getSimpleName() +
                "&source=" + GCConfigManager.getConfig().GAME_SOURCE +
                "&dec_group=Gappna";
        // The toolbar is hidden and the translucent status bar is on; parseUrl adds g_token and
        // app_id.
        openWebActivity(context, url, 1, true, true, BasePortWebActivity.class);
    }

    /**
     * 跳转青少年
     *
     * @param context
     * @param outterUrl
     */
    public static void openTeenagerWebActivity(Context context, String outterUrl) {
        // A null context opens nothing; a null outterUrl with a non-null context throws at
        // contains.
        if (context != null) {
            // 已包含问号则用 & 拼接，否则加上问号
            String realUrl = outterUrl.contains("?") ? outterUrl + "&" : outterUrl + "?";
            realUrl += "t=" + System.currentTimeMillis() +
                    "&app_name=" + GCConfigManager.getAccountId() +
                    "&platform=" + GCConfigManager.getConfig().APP_PLATFORM +
                    "&page=" + context.getClass().getSimpleName() +
                    "&source=" + GCConfigManager.getConfig().GAME_SOURCE +
                    "&dec_group=Gappna";
            openWebActivity(context, realUrl, 1, true, true, BasePortWebActivity.class);
        }
    }

    /**
     * 身份认证页
     *
     * @param context
     */
    public static void openIdentifyPage(Context context) {
        // Unlike the overload above, there is no null check; a null context throws at getClass.
        String outterUrl = "https://identify.provider.example/naidentify/index.html?" +
                "t=" + System.currentTimeMillis() +
                "&app_name=" + GCConfigManager.getAccountId() +
                "&source=" + GCConfigManager.getConfig().GAME_SOURCE +
                "&page=" + context.getClass().getSimpleName() +
                "&platform=" + GCConfigManager.getConfig().APP_PLATFORM +
                "&dec_group=Gappna";
        // openWeb fixes mode 1, shows the toolbar, turns the translucent status bar on and sets no
        // force_close extra.
        openWeb(context, outterUrl, BasePortWebActivity.class);
    }

    /**
     * 跳转用户协议
     */
    public static void openUserProtocol(Context context) {
        // The URL comes from a locally stored default, not from the remote config object.
        String url = GCConfigManager.getUserPrivacyFromLocalDefault();
        // Picks the landscape or portrait privacy activity to match the current app orientation.
        Class<?> clz = GCAppTools.isAppLandScape(context) ? GCPrivacyLandWebActivity.class : GCPrivacyPortWebActivity.class;
        Intent intent = new Intent(context, clz);
        // Only pri_url is sent; none of the webview extras from openRealWebActivity are set, so
        // the privacy activity reads the URL under this key.
        intent.putExtra("pri_url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转所有隐私更新日志
     */
    public static void openPrivacyUpgradeLogUrl(Context context) {
        // Same launch pattern as openUserProtocol, with the privacy upgrade log URL.
        String url = GCConfigManager.getProtocolUpgradeLogUrlFromLocalDefault();
        Class<?> clz = GCAppTools.isAppLandScape(context) ? GCPrivacyLandWebActivity.class : GCPrivacyPortWebActivity.class;
        Intent intent = new Intent(context, clz);
        intent.putExtra("pri_url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转第三方SDK隐私协议
     */
    public static void openThirdSdkProtocol(Context context) {
        // Same launch pattern, with the third-party SDK privacy URL.
        String url = GCConfigManager.getThirdSdkPrivacyFromLocalDefault();
        Class<?> clz = GCAppTools.isAppLandScape(context) ? GCPrivacyLandWebActivity.class : GCPrivacyPortWebActivity.class;
        Intent intent = new Intent(context, clz);
        intent.putExtra("pri_url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转安全隐私--个人信息收集清单
     */
    public static void openPrivacyProtocol(Context context) {
        // Same launch pattern, with the personal information collection list URL.
        String url = GCConfigManager.getSecurityPrivacyFromLocalDefault();
        Class<?> clz = GCAppTools.isAppLandScape(context) ? GCPrivacyLandWebActivity.class : GCPrivacyPortWebActivity.class;
        Intent intent = new Intent(context, clz);
        intent.putExtra("pri_url", url);
        context.startActivity(intent);
    }

    /**
     * 打开一键登录中运营商的协议
     *
     * @param context
     * @param type    1移动 2联通 3电信
     */
    public static void openCmccProtocol(Context context, int type) {
        // A type other than 1, 2 or 3 leaves this empty string, which still passes through
        // parseUrl before the empty check in openRealWebActivity.
        String outterUrl = "";
        switch (type) {
            case 1:
                outterUrl = GCConfigManager.getConfig().PROTOCOL_CMCC_LOGIN_URL;
                break;
            case 2:
                outterUrl = GCConfigManager.getConfig().PROTOCOL_CUCC_LOGIN_URL;
                break;
            case 3:
                outterUrl = GCConfigManager.getConfig().PROTOCOL_CTCC_LOGIN_URL;
                break;
        }
        // Uses BaseSensorWebActivity whatever the orientation, with the toolbar shown and the
        // translucent status bar on.
        openWebActivity(context, outterUrl, 1, false, true, BaseSensorWebActivity.class);
    }


    /**
     * Parses with QueryUtil from the runtime library, not GCQueryUtils, and hands the parameter
     * bundle to QRuntime.
     */
    public static void openQrGame(String qr) {
        QueryUtil.Entity entity = QueryUtil.parse(qr);
        // "game" opens a game by app_id and source, "web" opens the url parameter, and any other
        // or missing action does nothing.
        if ("game".equals(entity.getParam("action"))) {
            QRuntime.getInstance().openGame(entity.getParam("app_id"), entity.getParam("source"), entity.getBundle());
        } else if ("web".equals(entity.getParam("action"))) {
            QRuntime.getInstance().openUrl(entity.getParam("url"), entity.getBundle());
        }
    }

    /**
     * 跳转 web 页面
     *
     * @param context
     * @param url
     */
    public static void openWebActivity(Context context, String url) {
        // Chooses the landscape or portrait base activity from the app orientation, then opens it
        // in mode 2.
        Class<?> clz = GCAppTools.isAppLandScape(context) ? BaseLandWebActivity.class : BasePortWebActivity.class;
        openWebActivity(context, url, clz);
    }

    /**
     * 跳转 web 页面
     *
     * @param context
     * @param url
     * @param clz
     */
    public static void openWebActivity(Context context, String url, Class<?> clz) {
        // Defaults to mode 2, which then goes on with the toolbar shown and the translucent status
        // bar off.
        openWebActivity(context, url, 2, clz);
    }

    /**
     * Opens in mode 1 with the translucent status bar off; only toolbar visibility is set by the
     * caller.
     */
    public static void openWebActivity(Context context, boolean isHideToolBar, String url) {
        Class<?> clz = GCAppTools.isAppLandScape(context) ? BaseLandWebActivity.class : BasePortWebActivity.class;
        openWebActivity(context, url, 1, isHideToolBar, false, clz);
    }

    /**
     * 跳转 web 页面
     *
     * @param context
     * @param url
     * @param clz
     */
    public static void openWebActivity(Context context, String url, int mode, Class<?> clz) {
        // Fills in a shown toolbar and an off translucent status bar.
        openWebActivity(context, url, mode, false, false, clz);
    }

    /**
     * 跳转 web 页面 自定义状态栏
     *
     * @param context
     * @param url
     * @param mode
     * @param translucentStatusBarEnable
     * @param clz
     */
    public static void openWebActivity(Context context, String url, int mode, boolean translucentStatusBarEnable, Class<?> clz) {
        // Keeps the toolbar shown; only the status bar setting comes from the caller.
        openWebActivity(context, url, mode, false, translucentStatusBarEnable, clz);
    }

    /**
     * 跳转 web 页面
     *
     * @param context
     * @param url
     * @param mode                       打开方式
     * @param hideToolBar                是否隐藏底部工具栏
     * @param translucentStatusBarEnable 是否支持沉浸式状态栏
     * @param clz                        打开所对应的 Activity
     */
    public static void openWebActivity(Context context, String url, int mode, boolean hideToolBar, boolean translucentStatusBarEnable, Class<?> clz) {
        // Every URL that reaches this overload gets g_token and app_id from parseUrl before
        // launch.
        String realUrl = parseUrl(url);
        openRealWebActivity(context, realUrl, mode, hideToolBar, translucentStatusBarEnable, clz);
    }

    public static void openRealWebActivity(Context context, String realUrl, int mode, boolean hideToolBar, boolean translucentStatusBarEnable, Class<?> clz) {
        // forceClose defaults to false, so force_close is sent as "0".
        openRealWebActivity(context, realUrl, mode, hideToolBar, translucentStatusBarEnable, false, clz);
    }

    /**
     * 打开真实的 web 页面，即url已经经过处理过了
     *
     * @param context
     * @param realUrl                    已经加上必要参数的地址
     * @param mode                       页面的打开方式
     * @param hideToolBar                是否隐藏webview底部工具栏，即页面工具栏
     * @param translucentStatusBarEnable 是否开启沉浸式状态栏
     * @param forceClose                 是否强制关闭
     * @param clz
     */
    public static void openRealWebActivity(Context context, String realUrl, int mode, boolean hideToolBar, boolean translucentStatusBarEnable, boolean forceClose, Class<?> clz) {

        // Returns silently when there is no context, no URL or no target class.
        if (context == null || TextUtils.isEmpty(realUrl) || clz == null) {
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra(Const.WEBVIEW_URL, realUrl);
        intent.putExtra(Const.WEBVIEW_MODE, mode);
        // The custom status bar is always on, with fixed tints #c4c4c4 and #ffffff.
        intent.putExtra(Const.WEBVIEW_SUPPORT_CUSTOM_STATUS_BAR, true);
        intent.putExtra(Const.WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR, translucentStatusBarEnable);
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE, Color.parseColor("#c4c4c4"));
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE_M, Color.parseColor("#ffffff"));
        // The toolbar and close flags are sent as the strings "1" or "0", not as booleans, so the
        // receiving activity has to read them as strings.
        intent.putExtra("hide_tool_bar", hideToolBar ? "1" : "0");

        intent.putExtra("force_close", forceClose ? "1" : "0");
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url, Class<?> clz) {
        // parseUrl runs before the null checks, so the user and config managers are queried even
        // when nothing opens.
        String realUrl = parseUrl(url);
        if (context == null || TextUtils.isEmpty(realUrl) || clz == null) {
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra(Const.WEBVIEW_URL, realUrl);
        intent.putExtra(Const.WEBVIEW_MODE, 1);
        intent.putExtra(Const.WEBVIEW_SUPPORT_CUSTOM_STATUS_BAR, true);
        intent.putExtra(Const.WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR, true);
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE, Color.parseColor("#c4c4c4"));
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE_M, Color.parseColor("#ffffff"));
        // This path never sets force_close.
        intent.putExtra("hide_tool_bar", "0");
        context.startActivity(intent);
    }

    /**
     * Adds the current g_token and app_id to the URL's query; openWebActivity and openWeb both
     * call it on the URLs they are given.
     */
    private static String parseUrl(String url) {
        GCQueryUtils.Entity entity = GCQueryUtils.parse(url);
        entity.put("g_token", GCUserInfoManager.get().getGToken());
        entity.put("app_id", GCConfigManager.getAppId());
        return entity.getFullUrl();
    }

    public static void openWeb(Context context, String url) {

    }

}
