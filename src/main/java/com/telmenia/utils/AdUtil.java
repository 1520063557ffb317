/*
 * Static ad entry points for the game. Only initSDk, init, splash and reward-video calls reach
 * QTTAdUtil; the banner, interstitial and native methods have empty bodies here, and most clear
 * and query methods return fixed values without contacting any SDK.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import java.util.Map;

public class AdUtil {

    private static Application gApplication = null;
    private static int[] gSurportIdsArr = null;

    /**
     * Passes 0 as the init sdk id; QTTAdUtil.initSDk only logs it.
     */
    public static void initSDk(Application application) {
        gApplication = application;
        QTTAdUtil.initSDk(application, 0);
    }

    /**
     * Must run before loadAndShowVideo or loadAndShowSplash, since QTTAdUtil stores the activity
     * those calls use; GameActivity calls it while it is being created.
     */
    public static void init(Activity act, FrameLayout mainLayout) {
        QTTAdUtil.init(act, mainLayout);
    }

    /**
     * Arguments pass through in the same order; QTTAdUtil keeps positionId, taskId and sdkId for
     * every event it reports afterwards.
     */
    public static void loadAndShowVideo(int positionId, int taskId, int sdkId, String adId, String taskName, String fenqun) {
        QTTAdUtil.loadAndShowVideo(positionId, taskId, sdkId, adId, taskName, fenqun);
    }

    public static void showVideo(int taskId, int sdkId, int positionId, String adId) {
    }

    /**
     * A fixed string, not derived from gSurportIdsArr.
     */
    public static String getSurportSdkIds() {
        return "8";
    }

    public static void loadAndShowInterstitial(int taskId, int sdkId) {
    }

    public static void loadInterstitial(String adId, int sdkId) {
    }

    public static void showInterstitial(String adId, int sdkId) {
    }

    /**
     * QTTAdUtil logs adId and requests the SDK splash; sdkId is not read there.
     */
    public static void loadAndShowSplash(int sdkId, String adId) { QTTAdUtil.loadAndShowSplash(sdkId, adId); }

    public static void loadAndShowBanner(String adId, int sdkId, float isTop, float x, float y, float w, boolean isBottomVisible) {
    }

    public static void loadBanner(String adId, int sdkId) {
    }

    public static void showBanner(int sdkId, float isTop, float x, float y, float w) {
    }

    public static void setBannerVisible(int sdkId, boolean isVisible) {
    }

    public static boolean clearBanner(String adId, int sdkId) {
        return true;
    }

    public static boolean isSpecifyPhone() {
        return true;
    }

    /**
     * True exactly when gSurportIdsArr holds an array.
     */
    public static boolean getIsHasSdk() {
        if (gSurportIdsArr != null) {
            return true;
        }
        return false;
    }

    public static boolean clearInterstitial(String adId, int sdkId) {
        return true;
    }

    public static boolean clearNativeExpress(String adId, int sdkId) {
        return true;
    }

    public static void loadAndShowNativeExpress(String adId, int sdkId, float isTop, float x, float y, float w, boolean isUnderText, boolean hasDot) {
    }

    public static void loadNativeExpress(String adId, int sdkId, boolean isUnderText) {
    }

    public static void showNativeExpress(String adId, int sdkId, float isTop, float x, float y, float w, boolean isUnderText) {
    }

    public static void setNativeExpressVisible(int sdkId, boolean isVisible) {
    }

    public static void loadAndShowNative(String adId, int sdkId, float isTop, float x, float y, float w, String nativeViewClassName, boolean isUnderText, boolean hasDot) {
    }

    public static void loadNative(String adId, int sdkId, boolean isUnderText) {
    }

    public static void showNative(String adId, int sdkId, float isTop, float x, float y, float w, String nativeViewClassName, boolean isUnderText) {
    }

    public static void setNativeVisible(int sdkId, boolean isVisible) {
    }

    /**
     * Returns false, unlike the other clear methods here, which return true.
     */
    public static boolean clearVideo(String adId, int sdkId) {
        return false;
    }

    public static boolean clearNative(String adId, int sdkId) {
        return true;
    }

    public static void clearAll() {
    }

    public static void setAdUserProtocolState(boolean isUserAgree) {
    }

    /**
     * Returns null, so callers must check for null before reading the map.
     */
    public static Map<String, Boolean> getAdPermissionMap(Activity activity) {
        return null;
    }

    public static void onDestroy() {

    }
}
