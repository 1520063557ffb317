// Stand-in for the maker's data tracker (com.jifen.platform.datatracker): builds tracking events and
// hands each one to the IDataTrackerProvider given to init (or the one QKServiceManager holds).
package com.jifen.platform.datatracker;

import android.content.Context;

import com.jifen.framework.core.service.QKServiceManager;

import java.util.HashMap;
import java.util.Map;

public class DataTracker {
    private static IDataTrackerProvider provider;

    public static void init(Context context, IDataTrackerProvider trackerProvider) {
        provider = trackerProvider;
    }

    public static Event newEvent() {
        return new Event(false);
    }

    /** An event of the anti-fraud (inno) channel. */
    public static Event newInnoEvent() {
        return new Event(true);
    }

    public static class Event {
        private final Map<String, Object> fields = new HashMap<>();
        private String topic;

        Event(boolean inno) {
            fields.put("inno", inno);
            fields.put("encrypt", false);
            fields.put("page_leave", false);
        }

        public Event app(String app) {
            fields.put("app", app);
            return this;
        }

        public Event topic(String topic) {
            this.topic = topic;
            return this;
        }

        public Event page(String page) {
            fields.put("page", page);
            return this;
        }

        public Event page(String page, String referer) {
            fields.put("page", page);
            fields.put("referer", referer);
            return this;
        }

        public Event event(String event) {
            fields.put("event", event);
            return this;
        }

        public Event action(String action) {
            fields.put("action", action);
            return this;
        }

        public Event platform(String platform) {
            fields.put("platform", platform);
            return this;
        }

        public Event encrypt(boolean encrypt) {
            fields.put("encrypt", encrypt);
            return this;
        }

        /** Marks the event as the end of a page visit. */
        public Event onPageLeave() {
            fields.put("page_leave", true);
            return this;
        }

        public Event extendInfo(Map<String, String> extendInfo) {
            fields.put("extend_info", extendInfo == null ? new HashMap<String, String>() : new HashMap<>(extendInfo));
            return this;
        }

        public void track() {
            send(false);
        }

        public void trackImmediate() {
            send(true);
        }

        private void send(boolean immediate) {
            IDataTrackerProvider target = provider != null ? provider : QKServiceManager.get(IDataTrackerProvider.class);
            if (target == null) {
                return;
            }
            fields.put("time", System.currentTimeMillis());
            target.onEvent(topic, fields, immediate);
        }
    }
}
