package com.quaveza.gcenter.common.utils.permission;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.jifen.framework.core.callback.ICallback;
import com.quaveza.gcenter.base.utils.GCSettingUtils;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请流程：通知栏权限提醒，以及系统权限的申请
 */
public class GCPermissionManager {

    /**
     * 提醒授权通知栏：when the app's notifications are off, a dialog offers the system's
     * notification settings. The callback gets whether notifications are on once the user
     * has chosen (after coming back from the settings page), or true at once when they already
     * are.
     */
    public static void showFullPermissionAlter(final Activity activity, final ICallback<Boolean> callback) {
        if (isNotificationEnabled(activity)) {
            callback.action(true);
            return;
        }
        // The click listeners are created before the dialog exists, so they reach it through this
        // one-element array, which is filled as soon as build returns.
        final GCSkinDialog[] holder = new GCSkinDialog[1];
        holder[0] = new GCSkinDialog.Builder(activity)
                .setTitle("开启通知")
                .setMsg("开启通知权限后，可及时收到游戏活动与福利消息。")
                .setVerticalBtnGroup(false)
                .setBtnA("暂不开启")
                .setBtnB("去开启")
                .setBtnAClickListener((dialog, v) -> {
                    GCViewTools.cancelSafe(holder[0]);
                    callback.action(false);
                })
                .setBtnBClickListener((dialog, v) -> {
                    GCViewTools.cancelSafe(holder[0]);
                    // The resume listener is registered before the settings page opens, so the
                    // resume that follows the user's return is caught.
                    callbackOnReturn(activity, callback);
                    openNotificationSetting(activity);
                })
                .build();
        GCViewTools.showDialog(holder[0]);
    }

    private static boolean isNotificationEnabled(Context context) {
        // areNotificationsEnabled exists only from Android 7 (N). Older systems, and a missing
        // NotificationManager, count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.areNotificationsEnabled();
    }

    private static void openNotificationSetting(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists from Android 8 (O). Older systems get the app's
        // permission page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else {
            GCSettingUtils.openPermissionSettingPage(activity);
        }
    }

    /**
     * Calls back with the notification state when the activity is resumed again.
     */
    private static void callbackOnReturn(final Activity activity, final ICallback<Boolean> callback) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                // Only a resume of this same activity answers. The listener unregisters itself
                // before calling back, so the callback runs at most once.
                if (resumed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    callback.action(isNotificationEnabled(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // If the activity is destroyed before it resumes again, the callback never runs.
                // The listener is dropped so the Application keeps no reference to the activity.
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * 申请系统权限：only the ones not granted yet are asked for. With permissionGroup all go in
     * one request, so the user is asked once (单一安全模式); otherwise each permission gets a
     * request of its own, one after the other. The callback gets whether every permission is
     * granted in the end.
     */
    public static void requestPermission(final Activity activity, List<PermissionRequestBean> beans, boolean permissionGroup,
                                         final ICallback<Boolean> callback) {
        // need keeps the order of beans. A permission listed twice is asked for twice.
        final ArrayList<String> need = new ArrayList<>();
        for (PermissionRequestBean bean : beans) {
            if (!PermissionHelper.checkPermission(activity, bean.permission)) {
                need.add(bean.permission);
            }
        }
        // When nothing is missing, the callback gets true at once, with no report and no request.
        if (need.isEmpty()) {
            callback.action(true);
            return;
        }
        GBaseReport.reportAppPermissions("request", TextUtils.join(",", need));
        if (permissionGroup) {
            // The system's grantResults are ignored. finish reads each permission's state again.
            PermissionHelper.request(activity, need.toArray(new String[0]), (permissions, grantResults) -> finish(activity, need, callback));
        } else {
            requestNext(activity, need, 0, callback);
        }
    }

    /**
     * Each answer starts the request for the next index. An index past the end ends the chain in
     * finish, so an empty list goes straight there.
     */
    private static void requestNext(final Activity activity, final ArrayList<String> need, final int index,
                                    final ICallback<Boolean> callback) {
        if (index >= need.size()) {
            finish(activity, need, callback);
            return;
        }
        PermissionHelper.request(activity, new String[]{need.get(index)},
                (permissions, grantResults) -> requestNext(activity, need, index + 1, callback));
    }

    /**
     * The result comes from the current grant state, not from grantResults. The "granted" report
     * lists every permission asked for, while "denied" lists only those still missing.
     */
    private static void finish(Activity activity, ArrayList<String> asked, ICallback<Boolean> callback) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : asked) {
            if (!PermissionHelper.checkPermission(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            GBaseReport.reportAppPermissions("granted", TextUtils.join(",", asked));
        } else {
            GBaseReport.reportAppPermissions("denied", TextUtils.join(",", denied));
        }
        callback.action(denied.isEmpty());
    }
}
