/*
 * Static helpers that turn app, SDK, ad, share, permission, teen-mode and certification events
 * into parameter maps and pass them to EventUtils tracking methods, each under a fixed topic
 * string ("NAGame/Sdk", "NAGame/App" or "NAGame/Game"). The class holds no state beyond constants,
 * so any method can be called in any order. Each "Immediate" variant differs from its partner only
 * in calling the matching EventUtils immediate method. reportGameHotFix is the one path that goes
 * through GBaseApi instead of EventUtils, and it ignores the request's outcome.
 */
package com.quaveza.gcenter.common.utils;

import android.content.Context;

import com.jifen.open.manager.JFIdentifierManager;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.common.api.GBaseApi;

import java.util.HashMap;

public class GBaseReport {
    private static final String TAG = GBaseReport.class.getSimpleName();
    
    /**
     * Codes meant for the counterType argument of reportWlxEvent, where they are sent under the
     * "counter_type" key.
     */
    public static final String COUNTER_TYPE_REQUEST = "10001";
    public static final String COUNTER_TYPE_RECEIVE = "10002";
    public static final String COUNTER_TYPE_CONSUMED = "10003";
    
    public static void reportGCSDKCommonEvent(final String actionID, final String actionType) {
        // Passes a null extra map, so the event carries only its id and type.
        reportGCSDKCommonEvent(actionID, actionType, null);
    }
    
    /**
     * 通用埋点
     *
     * @param actionID
     * @param actionType
     * @param extra
     */
    public static void reportGCSDKCommonEvent(final String actionID, final String actionType,
                                              final HashMap extra) {
        // The extra map is forwarded unchanged and may be null; its raw HashMap type lets callers
        // pass values that are not strings.
        EventUtils.trackEvent("NAGame/Sdk", actionID, actionType, extra);
    }
    
    public static void reportGCSDKCommonEventImmediate(final String actionID, final String actionType) {
        reportGCSDKCommonEventImmediate(actionID, actionType, null);
    }
    
    /**
     * 通用埋点立即埋点
     *
     * @param actionID
     * @param actionType
     * @param extra
     */
    public static void reportGCSDKCommonEventImmediate(final String actionID, final String actionType,
                                                       final HashMap extra) {
        EventUtils.trackEventImmediate("NAGame/Sdk", actionID, actionType, extra);
    }
    
    /**
     * 广告事件上报
     *
     * @param actionID
     * @param actionType
     * @param slotid
     */
    public static void reportGCSDKADEvent(final String actionID, final String actionType,
                                          final String slotid) {
        // A new map is built on each call with a single "slot_id" entry; a null slotid is stored
        // as a null value because HashMap permits nulls.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("slot_id", slotid);
        EventUtils.trackEvent("NAGame/Sdk", actionID, actionType, extra);
    }
    
    /**
     * 广告事件立即上报
     *
     * @param actionID
     * @param actionType
     * @param slotid
     */
    public static void reportGCSDKADEventImmediate(final String actionID, final String actionType,
                                                   final String slotid) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("slot_id", slotid);
        EventUtils.trackEventImmediate("NAGame/Sdk", actionID, actionType, extra);
    }
    
    /**
     * 用户游戏行为上报 Game
     *
     * @param extra
     */
    public static void reportGameInfoEvent(final HashMap<String, String> extra) {
        // Goes through the Newtopic method of EventUtils with a fixed action id "game_report" and
        // type "report", so the caller's map is the only part that varies.
        EventUtils.trackEventNewtopic("NAGame/Game", "game_report", "report", extra);
    }
    
    /**
     * 用户游戏行为立即上报 Game
     *
     * @param extra
     */
    public static void reportGameInfoEventImmediate(final HashMap<String, String> extra) {
        EventUtils.trackEventImmediateNewtopic("NAGame/Game", "game_report", "report", extra);
    }
    
    /**
     * App 相关事件上报
     *
     * @param actionID
     * @param actionType
     */
    public static void reportAppEvent(final String actionID, final String actionType) {
        // App events carry no extra parameters.
        EventUtils.trackEvent("NAGame/App", actionID, actionType, null);
    }
    
    /**
     * App onCreate 耗时埋点上报
     *
     * @param ext
     */
    public static void reportApplicationCreate(final HashMap<String, String> ext) {
        // The caller supplies the timing values in ext; the action id and type are fixed.
        EventUtils.trackEvent("NAGame/App", "app_application_create", "time", ext);
    }
    
    /**
     * 分享信息上报
     *
     * @param channel
     * @param shareMsg
     */
    public static void reportGCSDKShareEvent(final String channel, final String shareMsg) {
        // The channel is stored under "index" and the message under "shareObj".
        HashMap<String, String> extras = new HashMap<>();
        extras.put("index", channel);
        extras.put("shareObj", shareMsg);
        EventUtils.trackEvent("NAGame/Sdk", "share", "start", extras);
    }
    
    /**
     * 应用申请权限事件上报
     *
     * @param actionType
     * @param permissions
     */
    public static void reportAppPermissions(final String actionType, final String permissions) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("permission", permissions);
        // The permission string is sent as one value under "permission", with the caller's
        // actionType as the action.
        EventUtils.trackEvent("NAGame/App", "app_launch_request_permissions", actionType, extras);
    }
    
    /**
     * Wlx事件上报
     *
     * @param actionType
     * @param counterType COUNTER_TYPE_REQUEST、COUNTER_TYPE_RECEIVE、COUNTER_TYPE_CONSUMED
     * @param aid
     * @param sid
     * @param pid
     * @param cid
     */
    public static void reportWlxEvent(final String actionType, final String counterType,
                                      final String aid, final String sid, final String pid,
                                      final String cid) {
        // The map gets the five caller values plus the OAID, which is read from the
        // JFIdentifierManager singleton at call time, and is sent through trackSuperLinkV3Event
        // rather than trackEvent.
        final HashMap<String, String> extras = new HashMap<>();
        extras.put("counter_type", counterType);
        extras.put("app_id", aid);
        extras.put("source_id", sid);
        extras.put("product_id", pid);
        extras.put("category_id", cid);
        extras.put("oaid", JFIdentifierManager.getInstance().getOaid());
        EventUtils.trackSuperLinkV3Event("NAGame/Sdk", "gcenter_super_link", actionType, extras);
    }
    
    /**
     * 青少年保护模式检测
     *
     * @param step
     * @param path
     */
    public static void reportTeenProtectEvent(String step, String path) {
        // Wraps path in a map under "fm_tag" and reports it as event "gcenter_teen_model", with
        // step as the action.
        HashMap<String, String> map = new HashMap<>();
        map.put("fm_tag", path);
        reportTeenProtectEvent("gcenter_teen_model", step, map);
    }
    
    /**
     * Despite its name, the path parameter is the whole extras map, passed straight to EventUtils.
     */
    public static void reportTeenProtectEvent(String event, String action, HashMap<String, String> path) {
        EventUtils.trackEvent("NAGame/Sdk", event, action, path);
    }
    
    /**
     * 认证相关埋点
     *
     * @param event
     * @param action
     * @param path
     */
    public static void reportCertEvent(String event, String action, HashMap<String, String> path) {
        EventUtils.trackEvent("NAGame/Sdk", event, action, path);
    }
    
    public static void reportGameHotFix(Context context, String resourceVersion) {
        // A null context ends the call before any request is made.
        if (context == null) {
            return;
        }
        // All three callback methods are empty, so success, failure and cancel all end silently
        // and the caller gets no result.
        GBaseApi.reportGameHotFix(context, resourceVersion, new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> objectBasicResponse) {
            }
            
            @Override
            public void onFailed(BasicApiException throwable) {
                
            }
            
            @Override
            public void onCancel() {
                
            }
        });
    }
    
}
