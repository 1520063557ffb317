/*
 * Routes each ad request from the game SDK to one optional ad backend loaded by reflection,
 * building per-call Bundles of slot ids, tracking channel strings and flags. The single instance,
 * reached through get(), tries to instantiate the wrapper class once; if that fails, each ad
 * request either reports a failure or does nothing. Most requests first ask the backend for its
 * subject, "cpc" or "lot", and pick slot ids from it: "cpc" uses per-index lookups in
 * GCmsConfigManager, while "lot" reads keys from the "waimei" JSON config string. Shared state is
 * the static backend reference and the persisted shield flag, which is copied into the extra
 * Bundle of most requests as is_shield_lot.
 */
package com.quaveza.gcenter.common.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jifen.framework.core.utils.JSONUtils;
import com.jifen.open.qbase.utils.SharePreferenceUtil;
import com.jifen.platform.log.LogUtils;
import com.quaveza.gcenter.base.ads.IAdManager;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.proxy.GCFunLocationProxy;
import com.quaveza.gcenter.common.beans.GCStartModel;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCmsConfigManager;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.sdk.ads.bean.SmallAmoutWithDrawBean;
import com.quaveza.gcenter.sdk.ads.options.InterActionAdOption;
import com.quaveza.gcenter.sdk.ads.options.PartTimeJobOption;
import com.quaveza.gcenter.sdk.ads.options.RewardVideoOption;
import com.quaveza.gcenter.sdk.ads.options.SmallAmountWithDrawOption;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdInterActionCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoCallBack;
import com.quaveza.gcenter.sdk.interfaces.IWithDrawStateListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Persists the shield flag under the "isShieldLot" preference key. Only the value 1 makes
     * isShieldLot() return true, so 2 or -1 read as false, just like 0.
     */
    public void setIsShieldLot(int is_shield_lot) {
        SharePreferenceUtil.putInt("isShieldLot", is_shield_lot);
    }

    /**
     * Read from preferences on each call rather than cached, so a value stored through
     * setIsShieldLot reaches the next ad request's is_shield_lot extra.
     */
    public boolean isShieldLot() {
        return SharePreferenceUtil.getInt("isShieldLot") == 1;
    }

    /**
     * Static and assigned only by the private constructor. It stays null when the wrapper cannot
     * be loaded, and each public ad method checks isAdSupport() before using it, directly or
     * through its caller.
     */
    private static IAdManager adManager = null;

    private AdManager() {
        try {
            // Loading by name keeps the wrapper out of the compile-time dependencies. A missing
            // class, a failed no-argument construction, or a class that does not implement
            // IAdManager all end in the catch, leaving adManager null.
            Class clz = Class.forName("com.quaveza.gcenter.ads.GCAdManagerWrapper");
            adManager = (IAdManager) clz.newInstance();
        } catch (Exception e) {
            System.out.println("ad not support");
        }
    }

    /**
     * True only when the reflective load in the constructor succeeded.
     */
    public boolean isAdSupport() {
        return adManager != null;
    }

    /**
     * Runs only in the main process and only with a backend. The Bundle gets the app ids for the
     * current subject; a subject other than "cpc" or "lot" leaves only is_shield_lot in it.
     */
    public void init(Application application) {
        if (StartReportUtils.isMainProcess(application.getApplicationContext()) && isAdSupport()) {
            Bundle extra = new Bundle();
            if ("cpc".equals(adManager.getAdSubject())) {
                extra.putString("gdt_appid", GCConfigManager.getGdtAppId());
                extra.putString("cjs_appid", GCConfigManager.getCjsAppId());
                extra.putString("ks_appid", GCConfigManager.getKsAppId());
                extra.putString("appname", GCConfigManager.getAppNameEn());
            } else if ("lot".equals(adManager.getAdSubject())) {
                extra.putString("lot_app_id", GCConfigManager.getLotAppId());
                extra.putString("topon_appid", GCConfigManager.getToponAppId());
                extra.putString("topon_appkey", GCConfigManager.getToponAppKey());
            }

            extra.putBoolean("is_shield_lot", isShieldLot());

            adManager.init(application, extra);
        }
    }

    /**
     * Dispatches on the backend's subject. With no backend or an unknown subject, nothing happens
     * and the callback is never called.
     */
    public void showRewardAd(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack adVideoCallBack) {
        if (isAdSupport()) {
            if ("cpc".equals(adManager.getAdSubject())) {
                showRewardAd4cpc(activity, option,  adVideoCallBack);
            } else if ("lot".equals(adManager.getAdSubject())) {
                showRewardAd4lot(activity, option,  adVideoCallBack);
            }

        }
    }

    /**
     * Same dispatch as the three-argument overload, but the caller supplies the descriptions JSON
     * and the base Bundle directly instead of through the option.
     */
    public void showRewardAd(Activity activity, RewardVideoOption option, JSONObject descriptionsJson, Bundle bundle, IAdRewardVideoCallBack adVideoCallBack) {
        if (isAdSupport()) {
            if ("cpc".equals(adManager.getAdSubject())) {
                showRewardAd4cpc(activity, option, descriptionsJson, bundle, adVideoCallBack);
            } else if ("lot".equals(adManager.getAdSubject())) {
                showRewardAd4lot(activity, option, descriptionsJson, bundle,  adVideoCallBack);
            }

        }
    }

    public void preloadRewardAd(RewardVideoOption option,
                                IAdRewardVideoCallBack adVideoCallBack) {
        if (isAdSupport()) {
            // The condition reduces to the subject being "lot". A "cpc" backend gets no preload,
            // and the callback is not called.
            if (!"cpc".equals(adManager.getAdSubject()) && "lot".equals(adManager.getAdSubject())) {
                preRewardAd4lot(option,  adVideoCallBack);
            }

        }
    }

    /**
     * Builds the cpc reward-video request from the option in a fixed order. The base Bundle comes
     * from option.bundle, descriptions from option.paramsJson, and the slot id from the index. The
     * watch_finish, divideSlot and reward-time overrides are then layered on top before the
     * handoff. A null option yields the index string "null".
     */
    private void showRewardAd4cpc(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack adVideoCallBack) {
        LogUtils.i("GCenterSdkLog" ,"showRewardVideoAd");
        JSONObject paramsJson = option != null ? option.paramsJson : null;
        Bundle extra = GCFunLocationProxy.get().createExtraBundle(option != null ? option.bundle : null);
        if (paramsJson != null) {
            extra.putString("descriptions", paramsJson.toString());
        }
        String index = option != null ? option.index : "null";
        String adVideoAdSlotId;
        // An index containing watch_finish, for example "level_watch_finish", uses the fixed
        // "5s_test_id" slot and a five-second countdown. Its descriptions JSON replaces any from
        // paramsJson, because putString overwrites the earlier key.
        if (index.contains("watch_finish")) {
            adVideoAdSlotId = GCmsConfigManager.get().getExtraAdSlotId("5s_test_id");
            // Without that configured slot the method returns silently: no ad is requested and the
            // callback is not invoked.
            if (TextUtils.isEmpty(adVideoAdSlotId)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("countdown_award_des", "关闭");
                jsonObject.put("close_dialog_title", "提示");
                jsonObject.put("close_dialog_des", "广告即将结束");
                jsonObject.put("close_dialog_exit_des", "我知道了");
                jsonObject.put("countdown_wait_des", "广告已结束");
                jsonObject.put("countdown_success_des", "广告已结束");
                jsonObject.put("countdown_repeat_des", "广告已结束");
                jsonObject.put("countdown_fail_des", "广告已结束");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sets countdown_style 2 with showCloseTime 5. A positive reward-config time found
            // below overwrites showCloseTime.
            extra.putInt("countdown", 5);
            extra.putString("descriptions", jsonObject.toString());
            extra.putInt("countdown_style", 2);
            extra.putInt("showCloseTime", 5);
        } else {
            adVideoAdSlotId = GCmsConfigManager.get().getVideoSlotIdByIndex(index);
        }
        // A start-model divideSlot with a non-empty slotId or a non-zero time replaces the chosen
        // slot id. It also turns on auto jump, with its time as countdownAutoJump.
        GCStartModel gcStartModel = GCmsConfigManager.get().getGcStartModel();
        if (gcStartModel != null && gcStartModel.divideSlot != null && (!TextUtils.isEmpty(gcStartModel.divideSlot.slotId) || gcStartModel.divideSlot.time != 0)) {
            extra.putInt("countdownAutoJump", gcStartModel.divideSlot.time);
            extra.putBoolean("auto_jump", true);
            adVideoAdSlotId = gcStartModel.divideSlot.slotId;
        }
        // Runs after the divideSlot override, so the lookup matches the final slot id. The loop
        // has no break, so when several entries share that index the last one's time wins; time
        // stays -1 when none match.
        List<GCStartModel.AdRewardConfig> mList = GCmsConfigManager.get().getAdRewardConfig(activity);
        int time = -1;
        if (!mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).index.equals(adVideoAdSlotId)) {
                    time = mList.get(i).time;
                }
            }
        }
        LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adVideoAdSlotId);
        // Channel format is gmc.<platform>.<category>.<appId>.sp.<source>.sp_<index>. For example,
        // index "daily" gives a channel ending ".sp.<source>.sp_daily", and a null option gives
        // one ending "sp_null".
        String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;
        extra.putString("channel", adRewardVideoChannel);
        extra.putString("game_appid", GCConfigManager.getAppId());
        extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
        // Example: a matching config entry with time 15 sets countdown_style 2 and showCloseTime
        // 15, replacing the watch_finish value of 5. A time of 0 or -1 leaves the Bundle as it
        // was.
        if (time > 0) {
            extra.putInt("countdown_style", 2);
            extra.putInt("showCloseTime", time);
        }

        if (option != null) {
            int orientation = option.orientation;
            extra.putInt("rewardvideo_orientation", orientation);
        }
        extra.putBoolean("is_shield_lot", isShieldLot());
        // Always true on this path, because showRewardAd checks it before dispatching. The CpcAd
        // cast depends on the backend having reported the "cpc" subject.
        if (isAdSupport()) {
            ((IAdManager.CpcAd) adManager).showRewardVideoAd(activity, adVideoAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, adVideoCallBack);
        } else {
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure("广告加载器空异常");
            }
        }
    }

    /**
     * Variant driven by an explicit descriptions JSON and Bundle. It has no watch_finish branch
     * and sets no game_appid key, but the divideSlot override and the reward-time lookup run the
     * same way and in the same order.
     */
    private void showRewardAd4cpc(Activity activity, RewardVideoOption option,  JSONObject descriptionsJson, Bundle bundle, IAdRewardVideoCallBack adVideoCallBack) {

        Bundle extra = GCFunLocationProxy.get().createExtraBundle(bundle);

        String index = option != null ? option.index : "null";
        String adVideoAdSlotId = GCmsConfigManager.get().getVideoSlotIdByIndex(index);
        if (descriptionsJson != null) {
            extra.putString("descriptions", descriptionsJson.toString());
        }
        GCStartModel gcStartModel = GCmsConfigManager.get().getGcStartModel();
        if (gcStartModel != null && gcStartModel.divideSlot != null && (!TextUtils.isEmpty(gcStartModel.divideSlot.slotId) || gcStartModel.divideSlot.time != 0)) {
            extra.putInt("countdownAutoJump", gcStartModel.divideSlot.time);
            extra.putBoolean("auto_jump", true);
            adVideoAdSlotId = gcStartModel.divideSlot.slotId;
        }
        List<GCStartModel.AdRewardConfig> mList = GCmsConfigManager.get().getAdRewardConfig(activity);
        int time = -1;
        if (!mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).index.equals(adVideoAdSlotId)) {
                    time = mList.get(i).time;
                }
            }

        }
        LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adVideoAdSlotId);
        String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;
        extra.putString("channel", adRewardVideoChannel);
        extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
        if (time > 0) {
            extra.putInt("countdown_style", 2);
            extra.putInt("showCloseTime", time);
        }
        if (option != null) {
            int orientation = option.orientation;
            extra.putInt("rewardvideo_orientation", orientation);
        }
        extra.putBoolean("is_shield_lot", isShieldLot());

        if (isAdSupport()) {
            ((IAdManager.CpcAd) adManager).showRewardVideoAd(activity, adVideoAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, adVideoCallBack);
        } else {
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure("广告加载器空异常");
            }
        }
    }

    /**
     * "lot" path: slot ids come from the "waimei" JSON config rather than the per-index lookups
     * used for "cpc". Reward-time configs are not applied here.
     */
    private void showRewardAd4lot(Activity activity, RewardVideoOption option,  JSONObject descriptionsJson, Bundle bundle, IAdRewardVideoCallBack adVideoCallBack) {

        // The option's own bundle and paramsJson are ignored here; only its index and orientation
        // are read.
        Bundle extra =  GCFunLocationProxy.get().createExtraBundle(bundle);

        String index  = option != null ? option.index : "null";
        String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;
        if (descriptionsJson != null) {
            extra.putString("descriptions", descriptionsJson.toString());
        }

        extra.putString("channel", adRewardVideoChannel);
        extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
        if (option != null) {
            extra.putInt("rewardvideo_orientation", option.orientation);
        }

        extra.putBoolean("is_shield_lot", isShieldLot());

        try {
            // The "waimei" value is a JSON string; JSONUtils reads the lot slot, the msdk slot and
            // the integers m and n from it. Any exception here, including a failed cast to LotAd,
            // is reported through onAdLoadFailure with its message.
            String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");

            String adVideoAdSlotId = JSONUtils.getString(waimeiConfig, "lot_video_ad_slot");
            String msdkAdslot = JSONUtils.getString(waimeiConfig, "msdk_video_ad_slot");

            LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adVideoAdSlotId);

            int m = JSONUtils.getInt(waimeiConfig, "m");
            int n = JSONUtils.getInt(waimeiConfig, "n");

            // m, n and the msdk slot travel in a second Bundle, separate from extra, which
            // LotAd.showRewardVideoAd takes as its own argument.
            Bundle mBundle =  new Bundle();
            mBundle.putString("msdk_video_ad_slot", msdkAdslot);
            mBundle.putInt("m", m);
            mBundle.putInt("n", n);

            ((IAdManager.LotAd) adManager).showRewardVideoAd(activity, adVideoAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, mBundle, adVideoCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure(e.getMessage());
            }
        }
    }


    /**
     * Option-driven lot variant. It follows the same steps as the five-argument lot path, but the
     * descriptions and base Bundle come from option.paramsJson and option.bundle.
     */
    private void showRewardAd4lot(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack adVideoCallBack) {
        JSONObject paramsJson = option != null ? option.paramsJson : null;
        Bundle extra = GCFunLocationProxy.get().createExtraBundle(option != null ? option.bundle : null);
        if (paramsJson != null) {
            extra.putString("descriptions", paramsJson.toString());
        }
        String index = option != null ? option.index : "null";
        String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;

        extra.putString("channel", adRewardVideoChannel);
        extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
        if (option != null) {
            extra.putInt("rewardvideo_orientation", option.orientation);
        }

        extra.putBoolean("is_shield_lot", isShieldLot());

        try {
            String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");

            String adVideoAdSlotId = JSONUtils.getString(waimeiConfig, "lot_video_ad_slot");
            String msdkAdslot = JSONUtils.getString(waimeiConfig, "msdk_video_ad_slot");

            LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adVideoAdSlotId);

            int m = JSONUtils.getInt(waimeiConfig, "m");
            int n = JSONUtils.getInt(waimeiConfig, "n");

            Bundle mBundle =  new Bundle();
            mBundle.putString("msdk_video_ad_slot", msdkAdslot);
            mBundle.putInt("m", m);
            mBundle.putInt("n", n);
            ((IAdManager.LotAd) adManager).showRewardVideoAd(activity, adVideoAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, mBundle, adVideoCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure(e.getMessage());
            }
        }
    }

    /**
     * Preloads the lot reward video using a Bundle built from scratch and only the
     * lot_video_ad_slot key. No descriptions, orientation or msdk settings are sent.
     */
    private void preRewardAd4lot(RewardVideoOption option, IAdRewardVideoCallBack adVideoCallBack) {

        Bundle extra = GCFunLocationProxy.get().createExtraBundle(null);

        String index = option != null ? option.index : "null";
        String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;

        extra.putString("channel", adRewardVideoChannel);
        extra.putString("user_label", GCmsConfigManager.get().getUserLabel());

        extra.putBoolean("is_shield_lot", isShieldLot());

        try {
            // Failures while reading the config or casting to LotAd go to onAdLoadFailure with the
            // exception message.
            String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");

            String adVideoAdSlotId = JSONUtils.getString(waimeiConfig, "lot_video_ad_slot");

            LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adVideoAdSlotId);

            ((IAdManager.LotAd) adManager).preLoadRewardVideoAd(adVideoAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, adVideoCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure(e.getMessage());
            }
        }
    }

    /**
     * adPosition 0 is a regular banner for the given index and 1 is the exit banner. Any other
     * value, or an unknown subject, leaves slotId and channel as empty strings, which are still
     * passed to loadBannerAd.
     */
    public void showBannerAd(boolean isPreLoad, ViewGroup container, int adPosition, String index, int[] bannerSize, IAdBannerCallBack bannerCallBack) {
        try {
            if (isAdSupport()) {
                String slotId = "";
                String channel = "";
                if ("cpc".equals(adManager.getAdSubject())) {
                    switch (adPosition) {
                        case 0:
                            // Example: index "home" gives a channel ending ".bn.<source>.home".
                            // Position 1 ignores the index and gives one ending
                            // ".dl.<source>.exit".
                            channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".bn." + GCConfigManager.getConfig().GAME_SOURCE + "." + index;
                            slotId = GCmsConfigManager.get().getBannerSlotIdByIndex(index);
                            break;
                        case 1:
                            channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".dl." + GCConfigManager.getConfig().GAME_SOURCE + ".exit";
                            slotId = GCmsConfigManager.get().getExtraAdSlotId("paster_slotId");
                            break;
                        default:
                            break;
                    }
                } else if ("lot".equals(adManager.getAdSubject())) {
                    // The lot backend uses the single lot_banner_slot for both positions; only the
                    // channel tells them apart.
                    String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");
                    switch (adPosition) {
                        case 0:
                            channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".bn." + GCConfigManager.getConfig().GAME_SOURCE + "." + index;
                            slotId = JSONUtils.getString(waimeiConfig, "lot_banner_slot");
                            break;
                        case 1:
                            channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".dl." + GCConfigManager.getConfig().GAME_SOURCE + ".exit";
                            slotId = JSONUtils.getString(waimeiConfig, "lot_banner_slot");
                            break;
                        default:
                            break;
                    }

                }
                Bundle extra =  GCFunLocationProxy.get().createExtraBundle(null);
                extra.putString("channel", channel);
                extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
                extra.putBoolean("is_shield_lot", isShieldLot());
                adManager.loadBannerAd(isPreLoad, container, slotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, bannerSize, bannerCallBack);
            } else {
                if (bannerCallBack != null) {
                    bannerCallBack.onAdLoadFailure("广告加载器空异常");
                }
            }
        } catch (Exception e) {
            // Exceptions from config reading or from the backend call are reported through
            // onAdLoadFailure with the exception message.
            e.printStackTrace();
            if (bannerCallBack != null) {
                bannerCallBack.onAdLoadFailure(e.getMessage());
            }
        }
    }

    /**
     * Takes the splash slot id from getSplashSlotIdByIndex for cpc, or from lot_splash_slot in the
     * waimei config for lot; an unknown subject sends an empty slot id. Failures reach the
     * callback as code -100 with a message.
     */
    public void loadSplashAd( IBase1CallBack<String> bannerCallBack) {
        try {
            if (isAdSupport()) {
                String splashSlotId = "";

                if ("cpc".equals(adManager.getAdSubject())) {
                    splashSlotId = GCmsConfigManager.get().getSplashSlotIdByIndex();
                } else if ("lot".equals(adManager.getAdSubject())) {
                    String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");
                    splashSlotId = JSONUtils.getString(waimeiConfig, "lot_splash_slot");
                }

                // The splash channel has no index suffix:
                // gmc.<platform>.<category>.<appId>.kp.<source>. The slot, channel and extra
                // Bundle for splash ads are sent only here, since showSplashAd passes none of
                // them.
                String adSplashChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".kp." + GCConfigManager.getConfig().GAME_SOURCE;
                Bundle extra = GCFunLocationProxy.get().createExtraBundle(null);
                extra.putString("channel", adSplashChannel);
                extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
                extra.putBoolean("is_shield_lot", isShieldLot());

                adManager.loadSplashAd(splashSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, bannerCallBack);
            } else {
                if (bannerCallBack != null) {
                    bannerCallBack.onCallBack(-100,  "广告加载器空异常");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (bannerCallBack != null) {
                bannerCallBack.onCallBack(-100,  e.getMessage());
            }
        }
    }


    /**
     * Without a backend the callback gets code -100; otherwise only the activity, container and
     * callback are forwarded to the backend.
     */
    public void showSplashAd(Activity activity, ViewGroup container,  IBase1CallBack<String> bannerCallBack) {
        if (isAdSupport()) {
            adManager.showSplashAd(activity, container, bannerCallBack);
        } else {
            if (bannerCallBack != null) {
                bannerCallBack.onCallBack(-100,  "广告加载器空异常");
            }
        }
    }


    /**
     * Builds an xetx channel from the option index. For example, index "task" gives a channel
     * ending ".xetx.<source>.xetx_task", and a null option gives one ending "xetx_null".
     */
    public void showSmallAmountWithDraw(Activity activity, SmallAmountWithDrawOption option, IWithDrawStateListener withDrawState) {
        String s = option != null ? option.index : "null";
        String channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".xetx." + GCConfigManager.getConfig().GAME_SOURCE + ".xetx_" + s;
        gotoSmallAmountWithDraw(activity, channel, withDrawState);
    }


    /**
     * Passes an empty channel, which gotoSmallAmountWithDraw treats as no channel and leaves unset
     * on the bean.
     */
    public void showSmallAmountWithDraw(Activity activity, IWithDrawStateListener withDrawState) {
        LogUtils.i("GCenterSdkLog" ,"showSmallAmountWithDraw");
        gotoSmallAmountWithDraw(activity, "", withDrawState);
    }

    /**
     * Only a cpc backend is used here. Every other case, and any exception while building the
     * bean, ends in onFail() when a listener is given.
     */
    private void gotoSmallAmountWithDraw(Activity activity, String channel, IWithDrawStateListener withDrawState) {

        if (isAdSupport() && "cpc".equals(adManager.getAdSubject())) {
            try {
                // The small_amount_withdraw value is a JSON string holding adslotid, the two
                // integer flags and a nested tips JSON string, which is read again with JSONUtils
                // below.
                String config = GCmsConfigManager.get().getExtraAdSlotId("small_amount_withdraw");
                SmallAmoutWithDrawBean drawBean = new SmallAmoutWithDrawBean();
                // Both the bean and its tips carry the app's display label as pkgname, not the
                // package name. The label is "" when it cannot be resolved.
                String appName = getAppName(activity.getApplicationContext());
                drawBean.setAdslotid(JSONUtils.getString(config, "adslotid"));
                drawBean.setPkgname(appName);
                drawBean.setHoldUnfinishedTask(JSONUtils.getInt(config, "holdUnfinishedTask"));
                drawBean.setUnlimitedReq(JSONUtils.getInt(config, "unlimitedReq"));
                if (!TextUtils.isEmpty(channel)) {
                    drawBean.setChannel(channel);
                }
                String tips = JSONUtils.getString(config, "tips");

                SmallAmoutWithDrawBean.TipsBean tipsBean = new SmallAmoutWithDrawBean.TipsBean();
                tipsBean.setPkgname(appName);
                tipsBean.setActive_name(JSONUtils.getString(tips, "active_name"));
                tipsBean.setActive_name2(JSONUtils.getString(tips, "active_name2"));
                tipsBean.setTitle_tip(JSONUtils.getString(tips, "title_tip"));
                tipsBean.setPlay_tip(JSONUtils.getString(tips, "play_tip"));
                tipsBean.setInstall_tip(JSONUtils.getString(tips, "install_tip"));
                tipsBean.setDownload_tip(JSONUtils.getString(tips, "download_tip"));
                tipsBean.setActiveRuleContent(JSONUtils.getString(tips, "activeRuleContent"));

                drawBean.setTips(tipsBean);

                ((IAdManager.CpcAd) adManager).showSmallAmountWithDraw(activity, drawBean, withDrawState);

            } catch (Exception e) {
                e.printStackTrace();
                if (withDrawState != null) {
                    withDrawState.onFail();
                }
            }
        } else {
            if (withDrawState != null) {
                withDrawState.onFail();
            }
        }
    }


    /**
     * cpc only. It passes the raw keep_live_enable config value as a string and, unlike the ad
     * requests, uses no createExtraBundle base, channel or shield flag.
     */
    public void initScreenLockAd(Application application) {
        if (isAdSupport() && "cpc".equals(adManager.getAdSubject())) {
            Bundle extra = new Bundle();

            extra.putString("keep_live_enable", GCmsConfigManager.get().getExtraAdSlotId("keep_live_enable"));

            ((IAdManager.CpcAd) adManager).initScreenLockAd(application, extra);
        }
    }

    /**
     * lot only; other subjects and a missing backend get the fixed failure message. The channel
     * reuses the reward-video .sp. format with an sp_<index> suffix, and the whole option is
     * forwarded to the backend.
     */
    public void showPartTimeJobAd(Activity activity, PartTimeJobOption option, IAdJobCallBack adPartTimeJobCallBack) {
        LogUtils.i("GCenterSdkLog",  "showPartTimeJobAd");

        if (isAdSupport() && "lot".equals(adManager.getAdSubject())) {
            Bundle extra = GCFunLocationProxy.get().createExtraBundle(null);

            String index = option != null ? option.index : "null";
            String adRewardVideoChannel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".sp." + GCConfigManager.getConfig().GAME_SOURCE + ".sp_" + index;

            extra.putString("channel", adRewardVideoChannel);
            extra.putString("user_label", GCmsConfigManager.get().getUserLabel());

            extra.putBoolean("is_shield_lot", isShieldLot());

            try {
                String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");

                String adJobAdSlotId = JSONUtils.getString(waimeiConfig, "lot_job_ad_slot");

                LogUtils.i("GCenterSdkLog-rewardAd", "index:"+index + "   slotId:"+adJobAdSlotId);

                ((IAdManager.LotAd) adManager).showPartTimeJobAd(activity, adJobAdSlotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, option, adPartTimeJobCallBack);
            } catch (Exception e) {
                e.printStackTrace();
                if (adPartTimeJobCallBack != null) {
                    adPartTimeJobCallBack.onAdLoadFailure(e.getMessage());
                }
            }
        } else {
            if (adPartTimeJobCallBack != null) {
                adPartTimeJobCallBack.onAdLoadFailure("广告加载器空异常");
            }
        }
    }


    /**
     * 插屏广告
     */
    public void showInterActionAd(Activity activity, ViewGroup container, InterActionAdOption option, IAdInterActionCallBack adInterActionCallBack) {
        try {
            if (isAdSupport()) {
                String slotId = "";

                if ("cpc".equals(adManager.getAdSubject())) {
                   slotId = GCmsConfigManager.get().getExtraAdSlotId("interaction_slotid");
                } else if ("lot".equals(adManager.getAdSubject())) {
                    String waimeiConfig = GCmsConfigManager.get().getExtraAdSlotId("waimei");
                    slotId = JSONUtils.getString(waimeiConfig, "lot_interstitials_slot");
                }

                // An empty slot id, which an unknown subject also produces, skips the request
                // entirely, and the callback is never called.
                if (!TextUtils.isEmpty(slotId)) {
                    String s = option != null ? option.index : "null";
                    // Interstitial channel example: index "pause" gives a channel ending
                    // ".cp.<source>.cp_pause", and a null option gives one ending "cp_null".
                    String channel = "gmc." + GCConfigManager.getConfig().APP_PLATFORM + "." + GCmsConfigManager.get().getAdCategory() + "." + GCConfigManager.getAppId() + ".cp." + GCConfigManager.getConfig().GAME_SOURCE + ".cp_" + s;
                    Bundle extra =  GCFunLocationProxy.get().createExtraBundle(null);
                    extra.putString("channel", channel);
                    extra.putString("user_label", GCmsConfigManager.get().getUserLabel());
                    extra.putBoolean("is_shield_lot", isShieldLot());
                    adManager.loadInterActionAd(activity, container, slotId, GCmsConfigManager.get().getAdGdtSlotId(), extra, adInterActionCallBack);
                }

            } else {
                if (adInterActionCallBack != null) {
                    adInterActionCallBack.onAdLoadFailure("广告加载器空异常");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (adInterActionCallBack != null) {
                adInterActionCallBack.onAdLoadFailure(e.getMessage());
            }
        }
    }


    /**
     * Resolves the application label resource from the package info. When labelRes is 0, as for a
     * label given as a literal string, getString throws, the exception is caught, and "" is
     * returned.
     */
    private String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Holder idiom: Inner is initialised on the first get(), so the constructor and its reflective
     * load run once, under the JVM's class-initialisation lock.
     */
    public static AdManager get() {
        return AdManager.Inner.instance;
    }

    private static class Inner {
        private static AdManager instance = new AdManager();
    }
}
