/*
 * Checks for an app upgrade, shows an upgrade dialog, downloads the APK, verifies its MD5 and
 * starts installation, reporting each step as an analytics event. upgrade creates a fresh
 * RealUpgradeHandler for each call, and checkUpgrade loads the upgrade info from GameCenterApi.
 * handleUpgradeInfo then applies the frequency limit for non-forced upgrades and opens
 * GCAppUpgradeDialog, whose buttons lead to checkWifiState, download and install. Download
 * progress, success and failure arrive through a DownloadCallback and are posted to the UI thread
 * before they update the dialog and a throttled system notification. A network observer is
 * registered while a download runs and cancels it when the device leaves WiFi.
 */
package com.quaveza.gcenter.common.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jifen.framework.core.network.NetStatusChangeObserver;
import com.jifen.framework.core.network.NetStatusChangeReceiver;
import com.jifen.framework.core.network.NetworkType;
import com.jifen.framework.core.security.MD5Utils;
import com.jifen.framework.core.utils.NetworkUtil;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.framework.http.JFObservable;
import com.jifen.framework.http.RequestUtils;
import com.jifen.framework.http.callback.DownloadCallback;
import com.jifen.framework.http.download.Status;
import com.jifen.framework.http.model.APIStatus;
import com.jifen.framework.http.model.ProgressUpdateEvent;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.api.GameCenterApi;
import com.quaveza.gcenter.common.beans.GCAppUpgradeBean;
import com.quaveza.gcenter.common.notification.NotificationFactory;
import com.quaveza.gcenter.common.notification.NotificationItem;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCAppUpgradeDialog;
import com.quaveza.gcenter.common.view.GCIconAlterDialog;
import com.quaveza.gcenter.common.view.GCSkinDialog;

import java.io.File;
import java.util.HashMap;

public class GCAppUpgradeManager {

    /**
     * Failure codes passed to onUpdateFailed to choose the fail dialog's wording. CODE_APK_BROKEN
     * is used when a finished download fails the MD5 check, and CODE_DOWN_EXCEPTION when the
     * download itself fails.
     */
    public static final int CODE_APK_BROKEN = -1;
    public static final int CODE_DOWN_EXCEPTION = -2;

    /**
     * Each call builds a new handler, so dialogs, the download handle and the network observer
     * belong to that call alone. The activity is used for every dialog, preference and system
     * service.
     */
    public static void upgrade(Activity activity) {
        new RealUpgradeHandler(activity).checkUpgrade();
    }

    private static class RealUpgradeHandler {
        private static final String TAG = RealUpgradeHandler.class.getSimpleName();
        private final Activity activity;
        /**
         * Dialogs are kept in fields so their button listeners can close them. The fail and WiFi
         * dialogs are set back to null once closed, so the next use builds a fresh one.
         */
        private GCIconAlterDialog failDialog;
        private NotificationManager manager;
        private GCAppUpgradeBean upgradeBean;
        private GCAppUpgradeDialog upgradeDialog;
        private Dialog wifiAlterDialog;
        /**
         * Handle of the running download, replaced by each download call. netObserver cancels the
         * download through it when the network turns non-WiFi.
         */
        public JFObservable downloadObserver;
        /**
         * Reused for every notification, so progress updates keep the same notify id and replace
         * one another, and the final cancel removes that same entry.
         */
        private final NotificationItem notificationItem = new NotificationItem();

        public static final String ReportEvent = "gc_upgrade";
        public static final String ReportDialogEvent = "gc_upgrade_dialog";

        private RealUpgradeHandler(Activity activity) {
            this.activity = activity;
        }

        private void checkUpgrade() {
            report(ReportEvent, "call", null);
            // Without an activity nothing can be loaded or shown, so the attempt is only reported
            // as finished.
            if (activity == null) {
                finish(false, "activity null");
                return;
            }
            // All three outcomes end in handleUpgradeInfo. Failure and cancel leave upgradeBean
            // null, so the message they pass becomes the reported finish reason.
            GameCenterApi.loadAppUpgradeInfo(activity, new IRequestCallback<BasicResponse<GCAppUpgradeBean>>() {
                @Override
                public void onSuccess(BasicResponse<GCAppUpgradeBean> response) {
                    String msg = "未发现升级信息";
                    if (response != null && response.data != null) {
                        msg = "加载到升级信息";
                        upgradeBean = response.data;
                        // Server time is copied into the bean because the frequency limit in
                        // handleUpgradeInfo compares against it rather than against the device
                        // clock.
                        upgradeBean._current_time = response.currentTime;
                    }
                    handleUpgradeInfo(msg);
                }

                @Override
                public void onFailed(BasicApiException throwable) {
                    handleUpgradeInfo(throwable.message);
                }

                @Override
                public void onCancel() {
                    handleUpgradeInfo("网络异常：网络取消");
                }
            });

        }

        private void handleUpgradeInfo(String message) {
            if (checkUpgradeBeanValid()) {
                // Forced upgrades skip the frequency limit and are shown on every check.
                if (!upgradeBean.isForceUpgrade()) {
                    if (upgradeBean.show_interval > 0) {
                        long lastedUpgradeDialogShowTime = PreferenceUtil.getLong(activity, "key_un_force_upgrade_dialog_show_time", 0);
                        // Example: with show_interval 3600, a stored time of 1000 and a current
                        // time of 3000, the gap of 2000 is below 3600, so nothing is shown. The
                        // default of 0 lets the first check pass unless the current time is itself
                        // below the interval.
                        if (upgradeBean._current_time - lastedUpgradeDialogShowTime < upgradeBean.show_interval) {
                            finish(true, "频控限制，无需升级");
                            return;
                        }
                    }
                    // Recorded whenever a non-forced dialog is about to show, including when
                    // show_interval is 0 or less. A later positive interval therefore counts from
                    // this display.
                    PreferenceUtil.putLong(activity, "key_un_force_upgrade_dialog_show_time", upgradeBean._current_time);

                }
                report(ReportEvent, "start", null);
                // An APK already on disk that matches pkg_md5 opens the dialog in state 3, the
                // same state onRespSuccess sets before installing. Otherwise the dialog opens in
                // state 2, from which a download must start.
                boolean file = checkApkValidate();
                showAppUpgradeDialog(file ? 3 : 2);
            } else {
                finish(false, message);
            }
        }

        private void showAppUpgradeDialog(int pageState) {
            createUpgradeDialog();
            upgradeDialog.setUpgradeInfo(upgradeBean, pageState);
            GCViewTools.showDialog(upgradeDialog);
        }

        /**
         * The dialog is built once and reused for retries, so its listeners are attached only
         * once. upgradeBean must already be loaded because the callbacks read it.
         */
        public void createUpgradeDialog() {
            if (upgradeDialog == null) {
                upgradeDialog = new GCAppUpgradeDialog(activity, new GCAppUpgradeDialog.Callback() {
                    @Override
                    public void onUpgradeClick() {
                        report("gc_upgrade_upgrade", "click", null);
                        // When checkWifiState shows the WiFi warning, it returns false and the
                        // warning's continue button starts the download instead, so the download
                        // is not started twice.
                        boolean shouldDown = checkWifiState();
                        if (shouldDown) {
                            // Resets the progress to zero and switches to state 1 before the first
                            // progress event arrives.
                            upgradeDialog.updateDownloadProgress(0, "0/" + upgradeBean.pkg_size);
                            upgradeDialog.setCurrentPageState(1);
                            download();
                        }
                    }

                    @Override
                    public void onSkipClick() {
                        report("gc_upgrade_skip", "click", null);
                        GCViewTools.cancelSafe(upgradeDialog);
                        finish(false, "用户跳过升级，未开始下载");
                    }

                    @Override
                    public void onBackgroundClick() {
                        report("gc_upgrade_background", "click", null);
                        GCViewTools.toast(activity, "已移至后台下载");
                        // Only the dialog closes here; the download and its notifications keep
                        // running, and no finish event is reported.
                        GCViewTools.cancelSafe(upgradeDialog);
                    }

                    @Override
                    public void onInstallClick() {
                        report("gc_upgrade_install", "click", null);
                        // Re-checked at click time because the file may have changed since the
                        // dialog opened. A failing check makes the click do nothing.
                        if (checkApkValidate()) {
                            install();
                        }
                    }
                });
                upgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        report(ReportDialogEvent, "display", null);
                    }
                });
                upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        report(ReportDialogEvent, "close", null);
                    }
                });
            }
        }

        private void download() {
            report("gc_upgrade_download", "start", null);
            // breakPoint(true) enables breakpoint download at the local storage path, and
            // sync(false) makes the request asynchronous. Results come back through callback,
            // which posts them to the UI thread.
            downloadObserver = new RequestUtils.Builder(upgradeBean.download_url)
                    .breakPoint(true)
                    .sync(false)
                    .callback(callback)
                    .download(upgradeBean.getLocalStoragePath(activity));
            // Registered after the download starts so netObserver can stop it. Both result paths
            // unregister it.
            registerNetObserver();
        }

        private void onProgressBack(ProgressUpdateEvent progress) {
            long downSize = progress.bytes;
            long totalSize = progress.total;
            // Clamped so the reported progress never passes the total: bytes 120 of total 100
            // becomes 100 of 100.
            if (downSize > totalSize) {
                downSize = totalSize;
            }
            ProgressUpdateEvent progress2 = new ProgressUpdateEvent(downSize, totalSize, false);
            if (upgradeDialog != null) {
                // Forces state 1 on every event, so the dialog shows the progress page even if it
                // was reopened in another state.
                upgradeDialog.setCurrentPageState(1);
                upgradeDialog.updateDownloadProgress(progress2.progress, progress2.formatString());
            }
            long currentTime = SystemClock.elapsedRealtime();
            // Throttles notifications to one every notificationPeriod seconds; with 2, at least
            // 2000 ms of elapsedRealtime must pass. notificationTime starts at 0, so the first
            // event posts one once the device has been up for more than two seconds.
            if (currentTime - notificationTime > (notificationPeriod * 1000L)) {
                sendNotification(activity, new ProgressUpdateEvent(Status.RUNNING, downSize, totalSize));
                notificationTime = SystemClock.elapsedRealtime();
            }
        }

        /**
         * Runs on the UI thread from callback.onSuccess.
         */
        private void onRespSuccess() {
            report("gc_upgrade_download", "success", null);
            if (upgradeDialog != null) {
                upgradeDialog.setCurrentPageState(3);
            }
            // A finished transfer alone is not trusted; the file must also match pkg_md5. On a
            // match the notification is cleared and install starts. Otherwise the broken file is
            // deleted, so a retry does not find it on disk, and the fail dialog opens.
            boolean fileMd5Valid = checkApkValidate();
            if (fileMd5Valid) {
                sendNotification(activity, Status.COMPLETED);
                install();
            } else {
                sendNotification(activity, Status.CANCELLED);
                removeInValidApk();
                onUpdateFailed(CODE_APK_BROKEN, new Exception("文件Md5校验失败"));
            }
            unregisterNetObserver();

        }

        private void removeInValidApk() {
            // Deletion errors are only printed; the fail dialog is shown either way.
            try {
                File file = new File(upgradeBean.getLocalStoragePath(activity));
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onUpdateFailed(int code, Throwable throwable) {
            // The upgrade dialog closes first, so only the fail dialog is visible. A retry reopens
            // it through showAppUpgradeDialog.
            GCViewTools.cancelSafe(upgradeDialog);
            String title = "下载失败";
            String btText = "点击重试";
            // Any other code keeps the default download-failure wording.
            if (code == CODE_APK_BROKEN) {
                title = "安装包已损坏";
                btText = "重新下载";
            } else if (code == CODE_DOWN_EXCEPTION) {
                title = "下载失败";
                btText = "点击重试";
            }
            // A new fail dialog is built on each failure. For forced upgrades the cancel button is
            // hidden, so declining is not offered as a button.
            failDialog = new GCIconAlterDialog.Builder(activity)
                    .setTvTitle(title)
                    .setBtConfirmText(btText)
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Network state is read fresh here because the observer may already be
                            // unregistered, which leaves currentNetworkType stale.
                            refreshNetWork();
                            if (currentNetworkType == NetworkType.NETWORK_NO) {
                                GCViewTools.toast(activity, "当前网络不畅，请检查网络环境后重试");
                                // With no network, the upgrade dialog reopens in state 2 so the
                                // user can start the download again from it later.
                                showAppUpgradeDialog(2);
                            } else {
                                boolean shouldDown = checkWifiState();
                                if (shouldDown) {
                                    // State 1 is shown and the download starts together. If
                                    // checkWifiState showed the WiFi warning instead, state 2 is
                                    // shown and the warning's button starts the download.
                                    showAppUpgradeDialog(1);
                                    download();
                                } else {
                                    showAppUpgradeDialog(2);
                                }
                            }
                            GCViewTools.cancelSafe(failDialog);
                            failDialog = null;
                            report("gc_upgrade_fail_dialog", "retry", null);
                        }
                    })
                    .setBtCancelText("下次再说")
                    .setCancelBtnVisible(!upgradeBean.isForceUpgrade())
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            report("gc_upgrade_fail_dialog", "cancel", null);
                            GCViewTools.cancelSafe(failDialog);
                            failDialog = null;
                            finish(false, "用户取消重试");
                        }
                    })
                    .setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            report("gc_upgrade_fail_dialog", "display", null);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            report("gc_upgrade_fail_dialog", "close", null);
                        }
                    })
                    .build();
            GCViewTools.showDialog(failDialog);
            HashMap<String, String> extra = new HashMap<>();
            extra.put("d_fail_msg", title);
            // The throwable may be null; in that case the description falls back to a fixed text.
            extra.put("d_fail_desc", null != throwable ? throwable.getMessage() : "未知");
            report("gc_upgrade_download", "failure", extra);
        }

        private boolean checkUpgradeBeanValid() {
            // upgradeBean stays null until a response with data arrives, and both bean checks must
            // then pass.
            return upgradeBean != null && upgradeBean.needUpgrade() && upgradeBean.isValid();
        }

        private boolean checkWifiState() {
            // Returns true only when a network exists and it is either WiFi or the bean does not
            // ask for a WiFi notice. The no-network case only shows a toast.
            boolean shouldDown = false;
            refreshNetWork();
            if (currentNetworkType == NetworkType.NETWORK_NO) {
                GCViewTools.toast(activity, "当前网络不畅，请检查网络环境后重试");
            } else if (currentNetworkType != NetworkType.NETWORK_WIFI && upgradeBean.isNoticeWifi()) {
                // Any earlier warning is closed before a new one is built, so repeated clicks
                // don't stack dialogs.
                GCViewTools.cancelSafe(wifiAlterDialog);
                wifiAlterDialog = new GCSkinDialog.Builder(activity)
                        .setVerticalBtnGroup(false)
                        .setTitle("温馨提示")
                        .setMsg("您当前未处于WIFI环境下，继续下载将消耗" + upgradeBean.getDisplaySize() + "的移动流量。")
                        .setBtnA("等待WIFI")
                        .setBtnB("继续下载")
                        .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View v) {
                                GCViewTools.cancelSafe(wifiAlterDialog);
                                wifiAlterDialog = null;
                                report("gc_upgrade_wifi_dialog", "wait", null);
                            }
                        })
                        .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View v) {
                                report("gc_upgrade_wifi_dialog", "allow", null);
                                if (upgradeBean != null) {
                                    // Changes the notice flag that both this method and
                                    // netObserver consult, once the user accepts using mobile
                                    // data.
                                    upgradeBean.setNoticeWifi("F");
                                }
                                if (upgradeDialog != null) {
                                    // Switches the existing dialog to state 1 before the download,
                                    // because this path bypasses the caller's own state change.
                                    upgradeDialog.setUpgradeInfo(upgradeBean, 1);
                                }
                                download();
                                GCViewTools.cancelSafe(wifiAlterDialog);
                                wifiAlterDialog = null;
                            }
                        })
                        .setShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                report("gc_upgrade_wifi_dialog", "display", null);
                            }
                        })
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                report("gc_upgrade_wifi_dialog", "close", null);
                            }
                        })
                        .build();
                GCViewTools.showDialog(wifiAlterDialog);
            } else {
                shouldDown = true;
            }
            return shouldDown;
        }

        /**
         * Runs on the UI thread from callback.onFailed. The fail dialog is shown before the
         * notification is cleared.
         */
        private void onRespFailed(Throwable throwable) {
            onUpdateFailed(CODE_DOWN_EXCEPTION, throwable);
            sendNotification(activity, Status.CANCELLED);
        }

        /**
         * Requires upgradeBean to be loaded. Returns false when the file is missing, when its MD5
         * can't be computed, or when it differs from pkg_md5. Case is ignored, so uppercase and
         * lowercase hex digests of the same bytes match.
         */
        public boolean checkApkValidate() {
            File apkFile = new File(upgradeBean.getLocalStoragePath(activity));
            boolean check = false;
            if (apkFile.exists()) {
                String localApkMd5 = MD5Utils.getFileMd5(apkFile.getAbsolutePath());
                if (!TextUtils.isEmpty(localApkMd5) && localApkMd5.equalsIgnoreCase(upgradeBean.pkg_md5)) {
                    Log.i(TAG, "apkFile md5 is valid.");
                    check = true;
                } else {
                    Log.i(TAG, "apkFile md5 is not valid");
                }
            }
            return check;
        }

        private final static int notificationPeriod = 2; // here is 2 seconds, not 1000 millis
        /**
         * elapsedRealtime of the last progress notification; only onProgressBack updates it.
         */
        private long notificationTime = 0;

        private void sendNotification(Context c, Status status) {
            // Wraps a bare status in an event. Any status other than RUNNING makes the other
            // overload cancel the notification.
            final ProgressUpdateEvent fakeEvent = new ProgressUpdateEvent(status);
            sendNotification(c, fakeEvent);
        }

        private void sendNotification(Context c, ProgressUpdateEvent event) {
            notificationItem.iconId = R.mipmap.app_launcher_icon;
            notificationItem.fileName = upgradeBean.getDownloadApkName();
            notificationItem.file = new File(upgradeBean.getLocalStoragePath(c));
            notificationItem.tag = "upgrade_download";
            createNoticeManager();
            Notification notification =
                    new NotificationFactory().build(c, notificationItem, event);
            // If the factory returns null or the service is unavailable, nothing is posted or
            // cancelled. A non-RUNNING event cancels by the same notify id used for progress.
            if (notification != null && manager != null) {
                if (event.status == Status.RUNNING) {
                    manager.notify(notificationItem.getNotifyId(), notification);
                } else {
                    manager.cancel(notificationItem.getNotifyId());
                }
            }
        }

        private void createNoticeManager() {
            // Looked up once from the activity and cached for later notifications.
            if (manager == null) {
                manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }

        public void registerNetObserver() {
            NetStatusChangeReceiver.registerObserver(netObserver);
        }

        public void unregisterNetObserver() {
            NetStatusChangeReceiver.unregisterObserver(netObserver);
        }

        /**
         * Starts as NETWORK_NO. It is refreshed before each decision, and by netObserver while a
         * download runs.
         */
        private NetworkType currentNetworkType = NetworkType.NETWORK_NO;

        private void refreshNetWork() {
            currentNetworkType = NetworkUtil.getNetworkTypes(activity);
        }

        private final NetStatusChangeObserver netObserver = new NetStatusChangeObserver() {
            @Override
            public void onNetDisconnected() {
                refreshNetWork();
            }

            @Override
            public void onNetConnected(NetworkType networkType) {
                // The connected type is taken directly from the receiver. While the bean asks for
                // a WiFi notice, a switch to any non-WiFi network cancels the running download.
                currentNetworkType = networkType;
                if (checkUpgradeBeanValid()
                        && upgradeBean.isNoticeWifi()
                        && currentNetworkType != NetworkType.NETWORK_WIFI) {
                    GCViewTools.toast(activity, "您当前未处于WIFI环境下，下载自动停止");
                    if (downloadObserver != null) {
                        downloadObserver.cancel();
                    }
                }
            }
        };

        /**
         * finish(true) is reported before the file is handed to GCAppTools.install.
         */
        private void install() {
            report("gc_upgrade_install", "install", null);
            finish(true, "发起安装");
            GCAppTools.install(activity, new File(upgradeBean.getLocalStoragePath(activity)));
        }

        /**
         * Each result is posted to the UI thread through GCThreadUtils before it touches dialogs
         * or notifications.
         */
        private final DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onProgress(final ProgressUpdateEvent event) {
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onProgressBack(event);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRespSuccess();
                        unregisterNetObserver();
                    }
                });
            }

            @Override
            public void onFailed(final APIStatus status) {
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRespFailed(status.throwable);
                        unregisterNetObserver();
                    }
                });
            }
        };

        /**
         * Only reports the outcome with its reason; it closes no dialog and stops no download.
         */
        private void finish(boolean upgrade, String message) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("upgrade", String.valueOf(upgrade));
            extra.put("upgrade_msg", message);
            report(ReportEvent, "finish", extra);
        }

        /**
         * A map passed in is filled in place. cfg_id is added only once the bean has loaded, so
         * events before the response, such as the first call event, carry none.
         */
        private void report(String module, String action, HashMap<String, String> extra) {
            if (extra == null) {
                extra = new HashMap<>();
            }
            if (upgradeBean != null) {
                extra.put("cfg_id", upgradeBean.cfg_id);
            }
            extra.put("at", "auto");
            GBaseReport.reportGCSDKCommonEvent(module, action, extra);
        }
    }
}
