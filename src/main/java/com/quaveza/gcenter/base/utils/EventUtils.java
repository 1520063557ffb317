/*
 * Sends analytics events through DataTracker, adding a shared set of extension fields to each.
 * init must run first. It sets the default topic, resolves the game-info topic, creates a
 * per-launch start id and reads the dtu value that most track methods check before sending. The
 * track methods differ by topic (topic, gameInfoTopic or a fixed one), by builder (newEvent or
 * newInnoEvent) and by whether they end in track or trackImmediate. All but trackSuperLinkV3Event
 * pass the caller's map through getExtra.
 */
package com.quaveza.gcenter.base.utils;

import android.util.Log;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.open.manager.JFIdentifierManager;
import com.jifen.platform.datatracker.DataTracker;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.utils.ReflectUtils;

import java.util.HashMap;
import java.util.Random;

public class EventUtils {

    /**
     * When dtu equals this value, the guarded track methods return without sending anything.
     */
    private static final String DTU_MONKEY = "monkey";
    /**
     * Stays empty until init runs, so events built before then carry an empty start_id.
     */
    private static String startId = "";
    private static String dtu = "";
    /**
     * Null until init runs; the methods without Newtopic in their name send to it.
     */
    private static String topic;
    /**
     * Topic for the Newtopic methods; init overwrites it first with its argument and then with the
     * reflected field, if that lookup succeeds.
     */
    private static String gameInfoTopic = "log_qtt_gamecenter_gapp";

    private static final String APP_TOPIC_PSP = "log_game_detect_collect";

    /**
     * 日志的拓展字段默认：基本信息，资源版本等
     */
    private static HashMap<String, String> getExtra(HashMap<String, String> map) {
        // The caller's map is copied so the added keys never change it. Because the fixed keys are
        // put after the copy, a caller key with the same name, such as app_id, is overwritten.
        HashMap<String, String> resultMap = new HashMap<>();
        if (map != null) {
            resultMap.putAll(map);
        }
        // 引擎类型-描述引擎支持的版本[native：原生,h5：h5]
        resultMap.put("engine_type", "native");
        resultMap.put("app_id", GCenterSDK.getInstance().getAppId());
        resultMap.put("start_id", startId);
        // Numeric version codes become strings by concatenating an empty string.
        resultMap.put("shell_v", GCenterSDK.getInstance().getSdkVersionCode() + "");
        resultMap.put("hot_jar_v", GCenterSDK.getInstance().getHotFixJarVCode() + "");
        resultMap.put("market", GCenterSDK.getInstance().getMarket());
        resultMap.put("gf_v", GCenterSDK.getInstance().getGameFrameVersion());
        resultMap.put("gr_v", GCenterSDK.getInstance().getGameResourceVersion());
        resultMap.put("oaid", JFIdentifierManager.getInstance().getOaid());
        return resultMap;
    }

    public static void init(String gameInfoTopic) {
        EventUtils.topic = "log_qtt_gamecenter_gapp";
        EventUtils.gameInfoTopic = gameInfoTopic;
        try {
            // When the reflected field is found, its value replaces the argument. Any exception,
            // such as a missing class or field, is caught and logged, and the argument stays in
            // place.
            EventUtils.gameInfoTopic = (String) ReflectUtils.reflect("com.telvovex.open.game.BuildConfig").field("DATA_TRACK_TOPIC").get();
        } catch (Exception e) {
            Log.i("data_track", "gameInfoTopic获取异常，使用默认");
        }

        // Joins the current millis with a random float, e.g. "millis|0.42", and stores the decimal
        // text of that string's hashCode. Each init therefore gives an id that is likely to
        // differ.
        startId = String.valueOf((System.currentTimeMillis() + "|" + new Random().nextFloat()).hashCode());

        // Read once here; every later guarded track call compares against this cached value.
        dtu = AppUtil.getDtu(App.get());
    }

    /**
     * Queued send to the default topic with the getExtra fields added; skipped for the monkey dtu.
     */
    public static void trackEvent(String page, String event, String action, HashMap<String, String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        DataTracker.newEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .topic(topic)
                .page(page)
                .event(event)
                .action(action)
                .extendInfo(getExtra(map))
                .track();
    }

    /**
     * Same as trackEvent, but finishes with trackImmediate instead of track.
     */
    public static void trackEventImmediate(String page, String event, String action, HashMap<String, String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        DataTracker.newEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .topic(topic)
                .page(page)
                .event(event)
                .action(action)
                .extendInfo(getExtra(map))
                .trackImmediate();
    }

    /**
     * Immediate send like trackEventImmediate, but to gameInfoTopic.
     */
    public static void trackEventImmediateNewtopic(String page, String event, String action, HashMap<String, String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        DataTracker.newEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .topic(gameInfoTopic)
                .page(page)
                .event(event)
                .action(action)
                .extendInfo(getExtra(map))
                .trackImmediate();
    }

    /**
     * Queued send like trackEvent, but to gameInfoTopic.
     */
    public static void trackEventNewtopic(String page, String event, String action, HashMap<String, String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        DataTracker.newEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .topic(gameInfoTopic)
                .page(page)
                .event(event)
                .action(action)
                .extendInfo(getExtra(map))
                .track();
    }

    /**
     * Records event use_time with action leave, passing referer along with the page and calling
     * onPageLeave on the builder. It carries only the getExtra defaults and makes no dtu check.
     */
    public static void trackPageLeave(String page, String referer) {
        DataTracker.newEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .topic(topic)
                .page(page, referer)
                .event("use_time")
                .action("leave")
                .onPageLeave()
                .extendInfo(getExtra(null))
                .track();
    }

    public static void trackPspEvent(String page, String event, String action, HashMap<String,String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        // Uses the newInnoEvent builder with the fixed PSP topic, platform android and encryption
        // turned on.
        DataTracker.newInnoEvent().app(GCenterSDK.getInstance().getAppNameEn())
                .page(page).action(action).event(event)
                .topic(APP_TOPIC_PSP).platform("android").encrypt(true)
                .extendInfo(getExtra(map))
                .track();
    }

    public static void trackSuperLinkV3Event(String page, String event, String action, HashMap<String, String> map) {
        if (DTU_MONKEY.equals(dtu)) {
            return;
        }
        // Sends the caller's map as it is, without the getExtra fields, to a fixed topic and at
        // once.
        DataTracker.newInnoEvent()
                .app(GCenterSDK.getInstance().getAppNameEn())
                .page(page).action(action).event(event).platform("android")
                .topic("wlx_superlink_log")
                .extendInfo(map)
                .trackImmediate();
    }
}
