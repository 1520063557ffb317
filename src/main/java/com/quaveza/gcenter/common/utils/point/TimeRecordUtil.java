package com.quaveza.gcenter.common.utils.point;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.quaveza.gcenter.base.utils.EventUtils;

import java.util.HashMap;

/**
 * 页面耗时上报：each Activity's time from onCreate to its first onResume.
 */
public class TimeRecordUtil {

    /**
     * This single instance is shared by the whole process.
     */
    private static final TimeRecordUtil INSTANCE = new TimeRecordUtil();

    /**
     * Create time per live Activity (by identity hash); removed once reported or destroyed.
     */
    private final HashMap<Integer, Long> createTimes = new HashMap<>();
    private boolean isInit = false;

    public static TimeRecordUtil getInstance() {
        return INSTANCE;
    }

    private TimeRecordUtil() {
    }

    /**
     * Registers once per process; later calls do nothing.
     */
    public void init(Application application) {
        if (isInit) {
            return;
        }
        isInit = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Entries are keyed by identity hash. Each new or recreated Activity object gets
                // its own entry.
                createTimes.put(System.identityHashCode(activity), SystemClock.elapsedRealtime());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing the entry limits reports to the first resume after create. Later
                // resumes find nothing.
                Long start = createTimes.remove(System.identityHashCode(activity));
                if (start != null) {
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("page", activity.getClass().getSimpleName());
                    // Example: created at 5000 ms and resumed at 5320 ms gives "320".
                    ext.put("time", String.valueOf(SystemClock.elapsedRealtime() - start));
                    EventUtils.trackEvent("NAGame/App", "app_page_create", "time", ext);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // This drops the entry of an Activity destroyed before it ever resumed, so the map
                // does not keep growing.
                createTimes.remove(System.identityHashCode(activity));
            }
        });
    }
}
