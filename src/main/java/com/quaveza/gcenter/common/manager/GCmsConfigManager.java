/*
 * Holds a process-wide copy of the game-center start configuration fetched from the server, and
 * answers ad, pay, certification, privacy, skin and user-label queries from it. loadStartModel
 * calls GBaseApi.getGameStartConfig. A successful response goes through setGcStartModel, which
 * keeps the model in memory, saves it and several derived values through PreferenceUtil, and
 * splits the ad extra JSON into two lookup maps; ad preloading starts after that. The constructor
 * restores the saved model and the wlx consumed flag, so getters answer from the last saved config
 * before a new load finishes. Most getters fall back from the in-memory model to preferences and
 * then to built-in defaults.
 */
package com.quaveza.gcenter.common.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.JSONUtils;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.framework.core.utils.ProcessUtil;
import com.jifen.framework.core.utils.ScreenUtil;
import com.jifen.platform.log.LogUtils;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.skin.SkinParams;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.common.api.GBaseApi;
import com.quaveza.gcenter.common.beans.GCAdIndexModel;
import com.quaveza.gcenter.common.beans.GCStartModel;
import com.quaveza.gcenter.common.beans.GCWlxModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于保存Cms配置信息。
 */
public class GCmsConfigManager {

    /**
     * Keys of JSON arrays inside ad_config.extra. Each one is also the prefix of the index lookup
     * keys built by getAdIndexKey.
     */
    private static final String KEY_AD_VIDEO  = "experiment-video-dsp";
    private static final String KEY_AD_BANNER = "experiment-banner-dsp";
    private static final String KEY_AD_SPLASH = "experiment-kp-dsp";
    public static final String TAG = GCConfigManager.class.getSimpleName();

    /**
     * Holder class: INSTANCE is created when get() first touches Inner, and class initialisation
     * makes sure only one instance is built.
     */
    private static class Inner {
        private static GCmsConfigManager INSTANCE = new GCmsConfigManager();
    }

    /**
     * Values from ad_config.extra for the EXTRA_AD_TAG names, keyed by tag. It stays null until
     * setGcStartModel sees a non-empty extra, even after the constructor restores a cached model.
     */
    private HashMap<String, String> adExtraSlotId = null;
    private GCStartModel gcStartModel;
    private GCWlxModel wlxModel;


    /**
     * Index entries from the EXTRA_AD_INDEXES arrays, keyed as tag + "-" + index, e.g.
     * "experiment-banner-dsp-2". It is null under the same conditions as adExtraSlotId.
     */
    private HashMap<String, GCAdIndexModel> adIndexSlotId = null;

    /**
     * Only these names are copied out of the extra JSON; any other key is ignored.
     */
    private static final String[] EXTRA_AD_TAG = {
            "tpid",
            "paster_slotId",
            "5s_test_id",
            "small_amount_withdraw",
            "keep_live_enable",
            "interaction_slotid",
            "waimei"
    };

    private static final String[] EXTRA_AD_INDEXES = {KEY_AD_VIDEO, KEY_AD_BANNER, KEY_AD_SPLASH};

    /**
     * Empty means not yet read; getUserLabel fills it from preferences on demand.
     */
    private String userLabel = "";
    /**
     * Saved under key_wlx_info_consumed and restored by the constructor.
     */
    private boolean isWlxConsumed;

    /**
     * Number of requests made in the current load cycle; loadStartModel resets it and
     * MAX_LOAD_APP_CONFIG_RETRY caps it.
     */
    private int loadAppConfigRetryTimes = 0;

    private static final int MAX_LOAD_APP_CONFIG_RETRY = 2;

    /**
     * Private so that instances come only from Inner. Restores the consumed flag and, if a start
     * model was saved, parses it back; gcStartModel stays null when nothing was stored.
     */
    private GCmsConfigManager() {
        isWlxConsumed = PreferenceUtil.getBoolean(App.get(), "key_wlx_info_consumed", false);
        String startModel = PreferenceUtil.getString(App.get(), "key_local_start_model","");
        if(!TextUtils.isEmpty(startModel)){
            gcStartModel = JSONUtils.toObj(startModel,GCStartModel.class);
        }
    }

    public static GCmsConfigManager get() {
        return Inner.INSTANCE;
    }

    public GCStartModel getGcStartModel() {
        return gcStartModel;
    }

    public boolean isWlxConsumed() {
        return isWlxConsumed;
    }

    /**
     * Saved at once so the constructor reads the same value after a restart.
     */
    public void setWlxConsumed(boolean wlxConsumed) {
        isWlxConsumed = wlxConsumed;
        PreferenceUtil.setParam(App.get(), "key_wlx_info_consumed", isWlxConsumed);
    }

    public String getUserLabel() {
        // The stored label defaults to "0" when none was saved.
        if (TextUtils.isEmpty(userLabel)) {
            this.userLabel = PreferenceUtil.getString(App.get(), "game_center_user_label", "0");
        }
        // The default of 0 means that until a successful config load has written key_is_emulator
        // the user is not treated as a simulator; a simulator gets the label forced to "1". The
        // stored label is not overwritten; only the field is.
        boolean isSimulator = PreferenceUtil.getInt(App.get(), "key_is_emulator", 0) != 0;
        if (isSimulator) {
            userLabel = "1";
            EventUtils.trackEvent("NAGame/Sdk","simulator_user","show",null);
        }
        return userLabel;
    }

    /**
     * An empty or null label only clears the field and keeps the stored label, so the next
     * getUserLabel call reloads the stored one.
     */
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
        if (!TextUtils.isEmpty(this.userLabel)) {
            PreferenceUtil.putString(App.get(), "game_center_user_label", this.userLabel);
        }
    }

    /**
     * Read from preferences on every call; false until setUserSkipLabelSelect stores a value.
     */
    public boolean isUserSkipLabelSelect() {
        return PreferenceUtil.getBoolean(App.get(), "game_center_user_label_skip", false);
    }

    public void setUserSkipLabelSelect(boolean isSkip) {
        PreferenceUtil.putBoolean(App.get(), "game_center_user_label_skip", isSkip);
    }

    public GCWlxModel getWlxModel() {
        return wlxModel;
    }

    /**
     * Null or invalid models are ignored and the previous model stays; setWlxModelNull is what
     * clears it.
     */
    public void setWlxModel(GCWlxModel wlxModel) {
        if (wlxModel != null && wlxModel.valid()) {
            this.wlxModel = wlxModel;
        }
    }


    public void setWlxModelNull() {
        this.wlxModel = null;
    }

    /**
     * Applies a freshly loaded config: keeps and saves the model, rebuilds the ad lookup maps, and
     * saves pay, reward, certification and skin values so later getters and restarts can read
     * them. Null input is ignored entirely.
     */
    private void setGcStartModel(GCStartModel model) {
        if (model != null) {
            this.gcStartModel = model;
            PreferenceUtil.putString(App.get(), "key_local_start_model", JSONUtils.toJSON(gcStartModel));
            // The maps are rebuilt only when extra is non-empty; otherwise maps from an earlier
            // call stay in use.
            if (gcStartModel.ad_config != null && !TextUtils.isEmpty(gcStartModel.ad_config.extra)) {
                adExtraSlotId = new HashMap<>();
                adIndexSlotId = new HashMap<>();
                try {
                    JSONObject obj = new JSONObject(gcStartModel.ad_config.extra);

                    for (String s : EXTRA_AD_TAG) {
                        String value = obj.optString(s, "");
                        if (!TextUtils.isEmpty(value)) {
                            adExtraSlotId.put(s, value);
                        }
                    }

                    // optJSONArray gives null for a missing tag, so length() throws. The middle
                    // catch logs it and moves on to the next tag, and entries already stored are
                    // kept.
                    for (String indexTag : EXTRA_AD_INDEXES) {
                        try {
                            JSONArray subIndexArray = obj.optJSONArray(indexTag);
                            for (int c = 0; c < subIndexArray.length(); c++) {
                                // This per-element catch skips one malformed entry and still reads
                                // the rest of the array. An entry with the same index overwrites
                                // an earlier one under the same key.
                                try {
                                    JSONObject subObj = subIndexArray.getJSONObject(c);
                                    GCAdIndexModel indexItemModel = JSONUtils.toObj(subObj.toString(), GCAdIndexModel.class);
                                    if (indexItemModel != null) {
                                        adIndexSlotId.put(getAdIndexKey(indexTag, indexItemModel.index), indexItemModel);
                                    }
                                } catch (Exception e) {
                                    LogUtils.i("GCenterSdkLog-Adc", indexTag + " child:" + c + "  parse error: " + e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.i("GCenterSdkLog-Adc", indexTag + "  parse error: " + e.getMessage());
                        }
                    }

                } catch (Exception e) {
                    // Reached when extra is not valid JSON. Both maps stay empty but non-null, so
                    // lookups fall back as if there were no index data.
                    LogUtils.i("GCenterSdkLog-Adc", e.getMessage());
                    e.printStackTrace();
                }
            }


            // Pay values are written only when the config is active; otherwise the values stored
            // before are kept. getPayAppId, getPaySceneId and getPayUserType may already hold
            // older values in their fields.
            if (gcStartModel.pay_config != null && gcStartModel.pay_config.active) {
                GCStartModel.PayConfig config = gcStartModel.pay_config;
                PreferenceUtil.putString(App.get(), "key_pay_app_id", config.pay_app_id);
                PreferenceUtil.putString(App.get(), "key_pay_scene_id", config.pay_scene_id);
                PreferenceUtil.putString(App.get(), "key_pay_user_type", config.pay_user_type);
                PreferenceUtil.putString(App.get(), "key_pay_hide_way", config.pay_hide_way);
                PreferenceUtil.putString(App.get(), "key_pay_hide_coin", config.pay_hide_coin);
                PreferenceUtil.putString(App.get(), "key_pay_product_name", config.pay_product_name);
            }

            if(gcStartModel.ad_reward_config != null){
                PreferenceUtil.putString(App.get(),"key_ad_reward_config",JSONUtils.toJSON(gcStartModel.ad_reward_config));
            }

            // Saved so the cert getters can still answer from preferences when the in-memory model
            // lacks a value.
            if(gcStartModel.certTipsConfig != null){
                PreferenceUtil.putString(App.get(),"key_cert_title",gcStartModel.certTipsConfig.title);
                PreferenceUtil.putString(App.get(),"key_cert_desc",gcStartModel.certTipsConfig.desc);
                PreferenceUtil.putString(App.get(),"key_cert_content",gcStartModel.certTipsConfig.content);
            }

            // Skin parameters are written and downloaded only in the main process; in other
            // processes the stored skin params are not touched.
            if(ProcessUtil.isMainProcess(App.get())) {
                if (gcStartModel.skinConfig != null) {
                    if (gcStartModel.skinConfig.common_skin != null) {
                        SkinParams skinParams = new SkinParams();
                        skinParams.skin_md5 = gcStartModel.skinConfig.common_skin.md5;
                        skinParams.skin_url = gcStartModel.skinConfig.common_skin.url;
                        skinParams.skin_id  = gcStartModel.skinConfig.common_skin.skin_id;
                        // skinType 1 marks the common skin; the holiday skin below uses 2 and also
                        // carries its start and end times.
                        skinParams.skinType = 1;
                        PreferenceUtil.putString(App.get(), "key_common_skin_params", SkinParams.toJson(skinParams));
                        skinParams.download();
                    } else{
                        // An empty string clears a stored skin when the server sends none.
                        PreferenceUtil.putString(App.get(), "key_common_skin_params", "");
                    }

                    if(gcStartModel.skinConfig.holiday_skin != null){
                        SkinParams skinParams = new SkinParams();
                        skinParams.skin_md5 = gcStartModel.skinConfig.holiday_skin.md5;
                        skinParams.skin_url = gcStartModel.skinConfig.holiday_skin.url;
                        skinParams.skin_id  = gcStartModel.skinConfig.holiday_skin.skin_id;
                        skinParams.skin_eff_start_time = gcStartModel.skinConfig.holiday_start_time;
                        skinParams.skin_eff_end_time   = gcStartModel.skinConfig.holiday_end_time;
                        skinParams.skinType = 2;
                        PreferenceUtil.putString(App.get(), "key_holiday_skin_params", SkinParams.toJson(skinParams));
                        skinParams.download();
                    } else{
                        PreferenceUtil.putString(App.get(), "key_holiday_skin_params", "");
                    }
                } else{
                    PreferenceUtil.putString(App.get(), "key_common_skin_params", "");
                    PreferenceUtil.putString(App.get(), "key_holiday_skin_params", "");
                }
            }
        }
    }

    /**
     * Uses a non-empty title from the in-memory model if there is one, and otherwise the value
     * saved by setGcStartModel, which survives restarts. getCertDesc and getTeenContent work the
     * same way.
     */
    public String getCertTitle(){
        if (gcStartModel != null && gcStartModel.certTipsConfig != null && !TextUtils.isEmpty(gcStartModel.certTipsConfig.title)) {
            return gcStartModel.certTipsConfig.title;
        } else{
            return PreferenceUtil.getString(App.get(),"key_cert_title", "");
        }
    }

    public String getCertDesc(){
        if (gcStartModel != null && gcStartModel.certTipsConfig != null && !TextUtils.isEmpty(gcStartModel.certTipsConfig.desc)) {
            return gcStartModel.certTipsConfig.desc;
        } else{
            return PreferenceUtil.getString(App.get(),"key_cert_desc", "");
        }
    }

    public String getTeenContent(){
        if (gcStartModel != null && gcStartModel.certTipsConfig != null && !TextUtils.isEmpty(gcStartModel.certTipsConfig.content)) {
            return gcStartModel.certTipsConfig.content;
        } else{
            return PreferenceUtil.getString(App.get(),"key_cert_content", "");
        }
    }


    /**
     * Null when no model or no wlx_config has been loaded or restored; getWlxSourceId behaves the
     * same.
     */
    public String getWlxAppId(){
        String wlxAppId = null;
        if(gcStartModel != null && gcStartModel.wlx_config!=null) {
            wlxAppId = gcStartModel.wlx_config.wlx_app_id;
        }
        return wlxAppId;
    }

    /**
     * privacy_v is parsed as a long and multiplied by 1000, so "12" gives 12000. A missing model
     * or a null or non-numeric value gives 0, because the parse exception is swallowed.
     */
    public long getLastedPrivacyVersion(){
        long result = 0;
        try {
            if (gcStartModel != null) {
                result = Long.parseLong(gcStartModel.privacy_v);
            }
        } catch( Exception e){

        }
        return result*1000;
    }

    /**
     * Stores the current time in milliseconds; getLastedPrivacyAgreeTime returns 0 until this has
     * been called.
     */
    public void markLastedPrivacyAgree(Context context){
        PreferenceUtil.putLong(context,"key_lasted_privacy_agree_time",System.currentTimeMillis());
    }

    public long getLastedPrivacyAgreeTime(Context context){
        return  PreferenceUtil.getLong(context,"key_lasted_privacy_agree_time",0L);
    }

    public String getWlxSourceId(){
        String wlxSourceId = null;
        if(gcStartModel != null && gcStartModel.wlx_config!=null) {
            wlxSourceId = gcStartModel.wlx_config.wlx_source_id;
        }
        return wlxSourceId;
    }

    /**
     * @param extraName {@link GCmsConfigManager#EXTRA_AD_TAG}
     * @return 空字符串或者  非空
     */
    public String getExtraAdSlotId(String extraName) {
        // A missing map and a missing name both give "", never null.
        if (adExtraSlotId != null && adExtraSlotId.containsKey(extraName)) {
            return adExtraSlotId.get(extraName);
        } else {
            return "";
        }
    }

    /**
     * Lookup order: the first slot of the index entry for this index, then
     * ad_config.video_ad_slot, then a built-in default; each candidate must pass checkSlotIdValid.
     * For example, index "3" looks up "experiment-video-dsp-3", and if that entry's first slot is
     * "1234" it is rejected and the next source is tried.
     */
    public String getVideoSlotIdByIndex(String index) {
        String defVideoSlotId = "7704663";

        String slotIdFromIndex = getAdIndexSlotIdByKey(getAdIndexKey(KEY_AD_VIDEO, index));
        if (checkSlotIdValid(slotIdFromIndex)) {
            return slotIdFromIndex;
        } else {
            if (gcStartModel != null && gcStartModel.ad_config != null && checkSlotIdValid(gcStartModel.ad_config.video_ad_slot)) {
                return gcStartModel.ad_config.video_ad_slot;
            } else {
                return defVideoSlotId;
            }
        }
    }

    /**
     * Reads the JSON saved by setGcStartModel, so it works before a new load finishes; with
     * nothing stored it returns an empty list.
     */
    public List<GCStartModel.AdRewardConfig> getAdRewardConfig(Context context){
        String data = PreferenceUtil.getString(context,"key_ad_reward_config","");
        List<GCStartModel.AdRewardConfig> list = new ArrayList<>();
        if(!TextUtils.isEmpty(data)){
            list = JSONUtils.toListObj(data,GCStartModel.AdRewardConfig.class);
        }
        return list;
    }

    /**
     * Same fallback chain as getVideoSlotIdByIndex, using the banner array and banner_ad_slot.
     */
    public String getBannerSlotIdByIndex(String index) {
        String defBannerSlotId = "7155772";
        String slotIdFromIndex = getAdIndexSlotIdByKey(getAdIndexKey(KEY_AD_BANNER, index));
        if (checkSlotIdValid(slotIdFromIndex)) {
            return slotIdFromIndex;
        } else {
            if (gcStartModel != null && gcStartModel.ad_config != null && checkSlotIdValid(gcStartModel.ad_config.banner_ad_slot)) {
                return gcStartModel.ad_config.banner_ad_slot;
            } else {
                return defBannerSlotId;
            }
        }
    }

    /**
     * False when no model or no floatConfig is present.
     */
    public boolean canFloatShow(){
        boolean canShow = false;
        if(gcStartModel!= null && gcStartModel.floatConfig!=null){
            canShow = gcStartModel.floatConfig.f_switch;
        }
        return canShow;
    }

    /**
     * Uses an empty index, so the lookup key is "experiment-kp-dsp-" and only matches an entry
     * whose index is an empty string.
     */
    public String getSplashSlotIdByIndex() {
        return getSplashSlotIdByIndex("");
    }

    public String getSplashSlotIdByIndex(String index) {
        // Unlike video and banner, the splash chain ends in an empty string when nothing valid is
        // found.
        String defBannerSlotId = "";
        String slotIdFromIndex = getAdIndexSlotIdByKey(getAdIndexKey(KEY_AD_SPLASH, index));
        if (checkSlotIdValid(slotIdFromIndex)) {
            return slotIdFromIndex;
        } else {
            if (gcStartModel != null && gcStartModel.ad_config != null && checkSlotIdValid(gcStartModel.ad_config.screen_ad_slot)) {
                return gcStartModel.ad_config.screen_ad_slot;
            } else {
                return defBannerSlotId;
            }
        }
    }

    /**
     * Only the first element of abValue2slotId is checked; a null or invalid first slot returns
     * null even if later elements are valid.
     */
    private String getAdIndexSlotIdByKey(String key) {
        if (adIndexSlotId == null) {
            return null;
        }

        if (adIndexSlotId.containsKey(key)) {
            GCAdIndexModel model = adIndexSlotId.get(key);
            if (model != null) {
                if (model.abValue2slotId != null
                        && model.abValue2slotId.size() > 0
                        && model.abValue2slotId.get(0) != null
                        && checkSlotIdValid(model.abValue2slotId.get(0).slotId)) {
                    return model.abValue2slotId.get(0).slotId;
                }
            }
        }
        return null;
    }

    /**
     * checkAdConfigValid guards the dereference; without a loaded ad_config the fallback value is
     * returned.
     */
    public String getAdCategory() {
        if (checkAdConfigValid()) {
            return gcStartModel.ad_config.category;
        } else {
            return "wbhz";
        }
    }

    public String getAdGdtSlotId(){
        if(checkAdConfigValid()){
            return gcStartModel.ad_config.gdt_appid;
        } else {
            return "";
        }
    }

    /**
     * Returns 0 when no ad_config is available, as do the two timing getters below.
     */
    public long getSplashExposureTime() {
        if (checkAdConfigValid()) {
            return gcStartModel.ad_config.game_loading_time;
        } else {
            return 0l;
        }
    }

    public long getSplashMaxProBarRunTime() {
        if (checkAdConfigValid()) {
            return gcStartModel.ad_config.process_bar_time;
        } else {
            return 0l;
        }
    }

    public long getSplashSkipTime() {
        if (checkAdConfigValid()) {
            return gcStartModel.ad_config.screen_ad_skip;
        } else {
            return 0l;
        }
    }


    /**
     * Needs more than four characters: "12345" passes, while "1234", "" and null fail.
     */
    private boolean checkSlotIdValid(String slotId) {
        return !TextUtils.isEmpty(slotId) && slotId.length() > 4;
    }

    public boolean checkAdConfigValid() {
        return gcStartModel != null && gcStartModel.ad_config != null;
    }

    /**
     * Lookup order: cached field, stored preference, GCConfigManager default, literal placeholder.
     * The first non-empty preference value stays in the field for the life of the instance.
     * Defaults are returned without being cached, so a later call reads the preference again.
     */
    public String getPayAppId() {
        if (!TextUtils.isEmpty(payAppId)) {
            return payAppId;
        }
        payAppId = PreferenceUtil.getString(App.get(), "key_pay_app_id", "");
        if (TextUtils.isEmpty(payAppId)) {
            if (TextUtils.isEmpty(GCConfigManager.getConfig().DEFAULT_PAY_APP_ID)) {
                return "YOUR_PAY_APP_ID";
            } else {
                return GCConfigManager.getConfig().DEFAULT_PAY_APP_ID;
            }
        }
        return payAppId;
    }

    /**
     * Same lookup order and caching as getPayAppId, ending in a literal scene id.
     */
    public String getPaySceneId() {
        if (!TextUtils.isEmpty(paySceneId)) {
            return paySceneId;
        }
        paySceneId = PreferenceUtil.getString(App.get(), "key_pay_scene_id", "");
        if (TextUtils.isEmpty(paySceneId)) {
            if (TextUtils.isEmpty(GCConfigManager.getConfig().DEFAULT_PAY_SCENE_ID)) {
                return "24";
            } else {
                return GCConfigManager.getConfig().DEFAULT_PAY_SCENE_ID;
            }
        }
        return paySceneId;
    }

    /**
     * Same lookup order and caching as getPayAppId, ending in a literal user type.
     */
    public String getPayUserType() {
        if (!TextUtils.isEmpty(payUserType)) {
            return payUserType;
        }
        payUserType = PreferenceUtil.getString(App.get(), "key_pay_user_type", "");
        if (TextUtils.isEmpty(payUserType)) {
            if (TextUtils.isEmpty(GCConfigManager.getConfig().DEFAULT_PAY_USER_TYPE)) {
                return "4";
            } else {
                return GCConfigManager.getConfig().DEFAULT_PAY_USER_TYPE;
            }
        }
        return payUserType;
    }


    /**
     * Not cached: each call reads the preference written by setGcStartModel, or "" if there is
     * none.
     */
    public String getPayHideWay() {
        return PreferenceUtil.getString(App.get(), "key_pay_hide_way", "");
    }

    public String getPayHideCoin() {
        return PreferenceUtil.getString(App.get(), "key_pay_hide_coin", "");
    }

    public String getPayProductName() {
        return PreferenceUtil.getString(App.get(), "key_pay_product_name", "");
    }

    private String payAppId     = "";
    private String paySceneId   = "";
    private String payUserType  = "";

    /**
     * isCmsConfigLoaded becomes true only after a response with non-null data; once it is set,
     * loadStartModel does nothing. isCmsConfigLoading stops loadStartModel from starting a second
     * request while one is in flight.
     */
    private boolean isCmsConfigLoaded   = false;
    private boolean isCmsConfigLoading  = false;

    private String getAdIndexKey(String tag, String index) {
        return tag + "-" + index;
    }

    /**
     * Resets the retry count, then starts a request unless one is in flight or a config has
     * already been loaded.
     */
    public void loadStartModel(){
        Log.e(TAG,"loadStartModel start");
        this.loadAppConfigRetryTimes = 0;
        if(!isCmsConfigLoaded && !isCmsConfigLoading) {
            loadAppConfig();
        }
    }

    private void loadAppConfig(){
        // Trace: the first request sets the count to 1, and a failure posts a retry after 1300 ms
        // that sets it to 2. A second failure posts again after 2600 ms, but this check then
        // fails, so one cycle makes at most two requests.
        if(loadAppConfigRetryTimes < MAX_LOAD_APP_CONFIG_RETRY) {
            loadAppConfigRetryTimes++;
            isCmsConfigLoading = true;
            GBaseApi.getGameStartConfig(App.get(), new IRequestCallback<BasicResponse<GCStartModel>>() {

                @Override
                public void onSuccess(BasicResponse<GCStartModel> gcStartModelBasicResponse) {
                    isCmsConfigLoading = false;
                    // A null response or null data counts as a failure and triggers a retry.
                    if (gcStartModelBasicResponse != null && gcStartModelBasicResponse.data != null) {
                        isCmsConfigLoaded = true;
                        // The model is applied first, so the ad calls below run after the slot
                        // maps and preferences have been updated.
                        setGcStartModel(gcStartModelBasicResponse.data);
                        Log.e(TAG, "loadStartModel success：" + gcStartModel.toString());
                        // risk 3 is stored as the emulator flag that getUserLabel reads.
                        boolean isEmulator = gcStartModelBasicResponse.data.risk == 3;
                        PreferenceUtil.putInt(App.get(), "key_is_emulator", isEmulator ? 1 : 0);
                        PreferenceUtil.putInt(App.get(), "key_check_risk", gcStartModelBasicResponse.data.cheat_check_risk);
                        SplashAdController.getInstance().proLoadSplashAd();

                        AdManager.get().initScreenLockAd(App.get());

                        AdManager.get().showBannerAd(true,null,1,"",new int[]{ScreenUtil.dip2px(300),-2},null);
                        AdManager.get().preloadRewardAd(null,null);
                    } else {
                        Log.e(TAG, "loadStartModel fail");
                        handleLoadAppConfigFailure();
                    }
                }

                @Override
                public void onFailed(BasicApiException throwable) {
                    Log.e(TAG, "loadStartModel failed：" + throwable.toString() + "  " + throwable.message);
                    isCmsConfigLoading = false;
                    handleLoadAppConfigFailure();
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "loadStartModel cancel");
                    isCmsConfigLoading = false;
                    handleLoadAppConfigFailure();
                }
            });
        }
    }

    /**
     * Always posts to the main looper, on whatever thread the callback arrives. The posted
     * loadAppConfig does nothing once the retry limit is reached.
     */
    private void handleLoadAppConfigFailure() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Retry with a delay that grows with the number of attempts
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAppConfig();
            }
        }, loadAppConfigRetryTimes*1300);
    }

}
