package com.quaveza.gcenter.floating.utils;

import com.quaveza.gcenter.common.utils.GBaseReport;

import java.util.HashMap;

/**
 * 浮窗埋点：事件交给 SDK 通用埋点
 */
public class GFEventReporter {

    /**
     * Shorthand for events with no extra parameters; null is passed on as the extra map.
     */
    public static void reportEvent(String event, String action) {
        reportEvent(event, action, null);
    }

    public static void reportEvent(String event, String action, HashMap<String, String> extra) {
        GBaseReport.reportGCSDKCommonEvent(event, action, extra);
    }
}
