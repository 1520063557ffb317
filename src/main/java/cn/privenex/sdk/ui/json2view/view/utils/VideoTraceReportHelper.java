package cn.privenex.sdk.ui.json2view.view.utils;

import android.content.Context;

import cn.privenex.bridge.view.AbsTrdPlayerProxyView;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频广告的行为上报(t=videotrace), 事件名放在op1
 */
public class VideoTraceReportHelper {

    public static final String TYPE = "videotrace";

    public static final String VOICE_ICON_CLICK = "REPORT_VIDEO_VOICE_ICON_CLICK";

    public static void reportEvent(Context context, AdsObject adsObject, Map<String, String> data) {
        NetUtils.AsyncRcvReport(context, adsObject, TYPE, data);
    }

    /**
     * 播放器创建
     */
    public static void reportInit(Context context, AdsObject adsObject, boolean withPlayer) {
        Map<String, String> data = event("REPORT_VIDEO_INIT");
        data.put("opt_with_player", withPlayer ? "1" : "0");
        reportEvent(context, adsObject, data);
    }

    /**
     * 已播放的秒数
     */
    public static void reportPlayTime(Context context, AdsObject adsObject) {
        if (adsObject == null) {
            return;
        }
        Map<String, String> data = event("REPORT_VIDEO_PLAY_TIME");
        data.put("opt_play_time", String.valueOf(adsObject.getPlayTime()));
        reportEvent(context, adsObject, data);
    }

    public static void reportVideoComplete(Context context, AdsObject adsObject) {
        reportEvent(context, adsObject, event("REPORT_VIDEO_COMPLETE"));
    }

    /**
     * 从创建播放器到开始渲染的毫秒数; 第三方播放器带上它的头信息
     */
    public static void reportVideoPrepareTime(Context context, AdsObject adsObject, boolean systemPlayer, Map<String, String> headerMap) {
        if (adsObject == null) {
            return;
        }
        Map<String, String> data = event("REPORT_VIDEO_PREPARE_TIME");
        long initTime = adsObject.getInitPlayerTime();
        data.put("opt_prepare_time", String.valueOf(initTime > 0 ? System.currentTimeMillis() - initTime : 0));
        data.put("opt_system_player", systemPlayer ? "1" : "0");
        if (headerMap != null) {
            data.putAll(headerMap);
        }
        reportEvent(context, adsObject, data);
    }

    /**
     * 点在视频以外的空白处
     */
    public static void reportBlankClick(Context context, AdsObject adsObject, String pageType) {
        Map<String, String> data = event("REPORT_VIDEO_BLANK_CLICK");
        data.put("opt_pageType", pageType);
        reportEvent(context, adsObject, data);
    }

    /**
     * 第三方播放器的头信息: 播放器类名
     */
    public static Map<String, String> getTrdVideoPlayerHeader(AbsTrdPlayerProxyView playerView) {
        Map<String, String> header = new HashMap<>();
        header.put("opt_trd_player", playerView.getClass().getName());
        return header;
    }

    private static Map<String, String> event(String op1) {
        Map<String, String> data = new HashMap<>();
        data.put("op1", op1);
        return data;
    }
}
