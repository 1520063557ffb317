package com.quaveza.gcenter.common.manager;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.framework.core.utils.ConvertUtil;
import com.quaveza.gcenter.common.BuildConfig;
import com.quaveza.gcenter.common.beans.ConfigBeen;
import com.quaveza.gcenter.sdk.GCParams;
import com.quaveza.gcenter.sdk.activity.GameApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 应用配置：GCParams 中的应用参数，以及应用清单(AndroidManifest)中 application 的 meta-data。
 * 与 ConfigBeen 字段同名的 meta-data 写入 ConfigBeen(如 APP_PLATFORM、GAME_SOURCE、PROTOCOL_USER_URL)；
 * GC_GAME_ACTIVITY 为启动页之后打开的游戏 Activity 类名；LOT_APP_ID、GDT_APP_ID 等为广告平台的应用参数；
 * 渠道(dtu)由 meta-data "dtu" 给出
 */
public class GCConfigManager {

    /**
     * This is null until init runs. Every getter that reads params throws NullPointerException
     * before then.
     */
    private static GCParams params;
    private static final ConfigBeen config = new ConfigBeen();
    /**
     * This is set only after the meta-data has actually been read. While App.get() is null, the
     * config keeps its defaults and a later call tries again.
     */
    private static boolean configLoaded = false;
    /**
     * Held in memory only, so it starts as false again in a new process.
     */
    private static boolean hasSplashActivityShowed = false;
    private static Boolean needRequestPermissionInSplash;

    public static void init(GCParams gcParams) {
        params = gcParams;
    }

    /**
     * 首次读取时(应用已创建后)从 meta-data 填入配置；之后 updateGConfigValue 可逐项修改
     */
    public static synchronized ConfigBeen getConfig() {
        if (!configLoaded && App.get() != null) {
            Bundle metaData = metaData();
            for (Field field : ConfigBeen.class.getFields()) {
                // Only String fields of ConfigBeen that have a meta-data key of the same name are
                // filled. String.valueOf turns numeric meta-data such as 123 into "123".
                if (field.getType() == String.class && metaData.containsKey(field.getName())) {
                    config.update(field.getName(), String.valueOf(metaData.get(field.getName())));
                }
            }
            configLoaded = true;
        }
        return config;
    }

    private static Bundle metaData() {
        try {
            Bundle metaData = App.get().getPackageManager()
                    .getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data or a failed lookup gives an empty Bundle, so callers never get
            // null.
            return metaData == null ? new Bundle() : metaData;
        } catch (Exception e) {
            return new Bundle();
        }
    }

    private static String meta(String key) {
        // The meta-data is read again on every call, not cached. A missing key, or no app yet,
        // gives "".
        Object value = App.get() == null ? null : metaData().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getAppId() {
        return params.getAppId();
    }

    public static String getAppNameEn() {
        return params.getAppNameEn();
    }

    public static String getClientId() {
        return params.getClientId();
    }

    public static String getNativeId() {
        return params.getNativeId();
    }

    public static String getAccountId() {
        return params.getAccountId();
    }

    public static String getVersionId() {
        return params.getVersionId();
    }

    public static String getBugLyAppId() {
        return params.getBugLyAppId();
    }

    public static String getUmAppKey() {
        return params.getUMAppKey();
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    /**
     * 用户行为上报的 topic
     */
    public static String getDataTrackTopic() {
        return params.getDataTrackTopic().getValue();
    }

    /**
     * 未在 GCParams 中设置时为应用图标
     */
    public static int getAppIconResId() {
        // 0 means unset in GCParams.
        return params.getAppIconResId() != 0 ? params.getAppIconResId() : App.get().getApplicationInfo().icon;
    }

    /**
     * 未在 GCParams 中设置时取 meta-data LOT_APP_ID
     */
    public static String getLotAppId() {
        // A null or empty value in GCParams falls back to the meta-data.
        return TextUtils.isEmpty(params.getLotAppId()) ? meta("LOT_APP_ID") : params.getLotAppId();
    }

    public static String getGdtAppId() {
        return meta("GDT_APP_ID");
    }

    public static String getCjsAppId() {
        return meta("CJS_APP_ID");
    }

    public static String getKsAppId() {
        return meta("KS_APP_ID");
    }

    public static String getToponAppId() {
        return meta("TOPON_APP_ID");
    }

    public static String getToponAppKey() {
        return meta("TOPON_APP_KEY");
    }

    /**
     * 启动页结束后打开的游戏 Activity 的类名
     */
    public static String getGameActivityPath() {
        return meta("GC_GAME_ACTIVITY");
    }

    public static String getMarketTag() {
        return BuildConfig.MARKET;
    }

    /**
     * 渠道号：应用 dtu 的数值，非数字时为 0
     */
    public static int getMarketId() {
        return ConvertUtil.parseString2Int(AppUtil.getDtu(App.get()));
    }

    public static String getSdkVN() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean hasSplashActivityShowed() {
        return hasSplashActivityShowed;
    }

    public static void setHasSplashActivityShowed(boolean showed) {
        hasSplashActivityShowed = showed;
    }

    /**
     * 未设置时由游戏的 Application(GameApplication.needRequestPermissionInSplash)决定
     */
    public static boolean isNeedRequestPermissionInSplash() {
        // null means the setter was never called. Once set, the stored value overrides the
        // Application's answer.
        if (needRequestPermissionInSplash == null) {
            return App.get() instanceof GameApplication && ((GameApplication) App.get()).needRequestPermissionInSplash();
        }
        return needRequestPermissionInSplash;
    }

    public static void setNeedRequestPermissionInSplash(boolean need) {
        needRequestPermissionInSplash = need;
    }

    /**
     * 游戏(CP)在 Application 中声明的权限
     */
    public static ArrayList<String> getCpPermissionList() {
        // Never returns null. An Application that is not a GameApplication, or that returns null,
        // gives an empty list.
        ArrayList<String> list = App.get() instanceof GameApplication ? ((GameApplication) App.get()).getPermissionList() : null;
        return list == null ? new ArrayList<String>() : list;
    }

    public static ArrayList<String> getCpNecessaryPermissionList() {
        ArrayList<String> list = App.get() instanceof GameApplication ? ((GameApplication) App.get()).getNecessaryPermissionList() : null;
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * 悬浮窗个人中心的入口是否显示：FLOAT_CONFIG 为逗号分隔的入口编号，未配置时全部显示
     */
    public static boolean needShow(int item) {
        String floatConfig = getConfig().FLOAT_CONFIG;
        // Split on "," with no trimming. For example, "1,3" shows items 1 and 3, but "1, 3"
        // matches only 1.
        return TextUtils.isEmpty(floatConfig) || Arrays.asList(floatConfig.split(",")).contains(String.valueOf(item));
    }

    public static String getUserPrivacyFromLocalDefault() {
        return getConfig().PROTOCOL_USER_URL;
    }

    public static String getSecurityPrivacyFromLocalDefault() {
        return getConfig().PROTOCOL_PRIVACY_URL;
    }

    public static String getThirdSdkPrivacyFromLocalDefault() {
        return getConfig().PROTOCOL_SDK_LIST;
    }

    public static String getProtocolUpgradeLogUrlFromLocalDefault() {
        return getConfig().PROTOCOL_UPGRADE_LOG_URL;
    }
}
