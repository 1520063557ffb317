/*
 * Runs the launch screen in front of the game's main Activity: it drops duplicate launcher
 * entries, shows the privacy dialog, requests permissions and waits for platform initialisation
 * before starting the game Activity. Control goes onCreate → privacy callback →
 * checkNoticeAndRequestPermission → requestPermissions →
 * dealPlatformInitOnCreateAndBlockGameStart, whose success posts a delayed CODE_OK that
 * handleMessage turns into openGameActivity. The pause flag and the CODE_OK flag let onResume
 * re-post the jump if the message arrived while paused. A static token keeps one splash instance
 * driving the flow per process. Platform-specific behaviour goes through a lazily chosen
 * ISplashActivityListener.
 */
package com.quaveza.gcenter.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jifen.framework.core.callback.ICallback;
import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.interfaces.ActivityProxy;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.proxy.GCFunPushProxy;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCSettingUtils;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.interfaces.ISplashActivityListener;
import com.quaveza.gcenter.common.manager.GCActivityManager;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCPrivacyManager;
import com.quaveza.gcenter.common.platform.IPlatformSplashCallBack;
import com.quaveza.gcenter.common.platform.PlatformFactory;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.utils.permission.GCPermissionManager;
import com.quaveza.gcenter.common.utils.permission.PermissionHelper;
import com.quaveza.gcenter.common.utils.permission.PermissionRequestBean;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.common.view.GCPermissionAlterDialog;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.common.wrapper.SplashActivityListenerAdapter;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class SplashActivityProxy extends ActivityProxy {

    /**
     * Message id posted after successful init; handleMessage acts on no other id.
     */
    private static final int CODE_OK = 10001;
    private Dialog platformInitFailedDialog;
    /**
     * The first onResume comes straight after onCreate, so there is no permission dialog or
     * deferred jump to recheck yet.
     */
    private boolean isFirstResume = true;
    private GCPermissionAlterDialog permissionAlterDialog;
    /**
     * Set when CODE_OK arrives, so that onResume can re-post the jump that was skipped while
     * paused; onResume clears it when it re-posts.
     */
    private boolean isDCountFinish = false;
    private ISplashActivityListener splashActivityListener;
    private boolean isActivityPaused = false;

    @Override
    public void attachBaseContext(Activity activity, Context newBase) {
        super.attachBaseContext(activity, newBase);
        // Runs before onCreate, so the app-start record comes before any later record.
        StartReportUtils.onAPPStart();
        StartReportUtils.addRecord("SplashActivity", "app_view_page", "start");
    }

    public void onCreate(final Activity activity, @Nullable final Bundle savedInstanceState) {
        if (!activity.isTaskRoot()) {
            // 判断该Activity是不是任务空间的源Activity
            String action = activity.getIntent().getAction();
            // Only a non-root instance started as MAIN/LAUNCHER is dropped, for example when the
            // launcher icon is tapped while the task already exists; other intents reaching a
            // non-root splash carry on.
            if (activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                activity.finish();
                return;
            }
        }
        GCConfigManager.setHasSplashActivityShowed(true);
        // Activity全屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //声明了通道插件页面，不创建SplashActivity默认页面
        if (!getSplashActivityListener().tackOverSplashContentView()) {
            activity.setContentView(R.layout.gc_sdk_base_activity_splash);
            TextView tvVersion = activity.findViewById(R.id.version);
            // Gc_V1.0_SdkVV1.0_data_ch_888
            tvVersion.setText(String.format(Locale.getDefault(), "Gc_%s_%s_%s_ch_%d",
                    GCAppTools.getVersionName(App.get()),
                    GCenterSDK.getInstance().getSdkVersionName(),
                    GCConfigManager.getSdkVN(), GCConfigManager.getMarketId()));

            // Token built by string concatenation, e.g. hashCode 12345 and elapsedRealtime
            // 98765432 give "12345" + 432 = "12345432".
            String AtxCode = String.valueOf(activity.hashCode()) + SystemClock.elapsedRealtime() % 1000;
            // A different non-empty static token means another splash still owns the flow, so this
            // one hands its intent over and closes. The token is set only on this branch; a
            // listener that takes over the content view skips it.
            if (!TextUtils.isEmpty(ActivityCode) && !TextUtils.equals(AtxCode, ActivityCode)) {
                // 已有SplashActivity实例，转交intent后关闭当前页面
                getSplashActivityListener().onNewIntent(activity, activity.getIntent());
                activity.finish();
                return;
            }
            getSplashActivityListener().onCreate(activity, savedInstanceState);
            getSplashActivityListener().onNewIntent(activity, activity.getIntent());
            ActivityCode = AtxCode;
            ownActivityCode = AtxCode;
        }
        // 隐私协议弹框
        GCPrivacyManager.showPrivacyDialog(activity, new ICallback<Boolean>() {
            @Override
            public void action(Boolean data) {
                // Init steps run only after consent: first record the privacy state, then
                // re-initialise, then the permission flow.
                if (data) {
                    // 允许隐私, 重新初始化
                    PlatformFactory.get().setUserAllowPrivacyState(true);
                    GCenterSDK.getInstance().reInitAfterPrivacyAllowed();
                    initFun(activity);
                    checkNoticeAndRequestPermission(activity, savedInstanceState);
                } else {
                    // 不允许隐私, 退出应用
                    GCenterSDK.getInstance().closeApp();
                }
            }
        });
    }

    private void initFun(Activity activity) {
        // Called once per accepted privacy dialog, before any permission request.
        GCFunPushProxy.get().launchQkPush(activity);
    }

    /**
     * 检查通知栏是否开启，并且申请权限
     */
    private void checkNoticeAndRequestPermission(final Activity activity, final Bundle savedInstanceState) {
        // 安全模式二下才提醒通知栏权限
        if (GCenterSDK.getInstance().isInSecurityModelTwo()) {
            // 提醒授权通知栏
            GCPermissionManager.showFullPermissionAlter(activity, new ICallback<Boolean>() {
                @Override
                public void action(Boolean data) {
                    requestPermissions(activity, savedInstanceState);
                }
            });
        } else {
            requestPermissions(activity, savedInstanceState);
        }

    }

    /**
     * 申请权限
     */
    private void requestPermissions(final Activity activity, final Bundle savedInstanceState) {
        // 平台必要权限列表
        HashSet<String> platformNecessaryPermission = new HashSet<>(PlatformFactory.get().getMarketNecessaryPermissionList());
        // 平台所有权限列表（包括必要权限）
        HashSet<String> platformAllPermission = new HashSet<>(PlatformFactory.get().getMarketPermissionList());
        // The flag may also have been set earlier through GCConfigManager, so an empty platform
        // list does not turn it off.
        if (!platformNecessaryPermission.isEmpty()) {
            // 平台申请了必要权限的，在SplashActivity申请权限
            GCConfigManager.setNeedRequestPermissionInSplash(true);
        }
        // 需要在SplashActivity中申请权限时，合并CP配置的权限一起申请
        boolean isNeedRequestPermissionInSplash = GCConfigManager.isNeedRequestPermissionInSplash();
        if (isNeedRequestPermissionInSplash) {
            // splash请求cp配置的所有权限
            platformAllPermission.addAll(GCConfigManager.getCpPermissionList());
            platformNecessaryPermission.addAll(GCConfigManager.getCpNecessaryPermissionList());
            // Adding the necessary set makes sure every necessary permission is requested. The
            // sets also drop duplicates. Example: platform necessary {A}, platform all {B}, CP all
            // {C}, CP necessary {D} give requested {A,B,C,D} and necessary {A,D}.
            platformAllPermission.addAll(platformNecessaryPermission);
            ArrayList<PermissionRequestBean> needRequestPermissionBeans = new ArrayList<>();
            for (String permission : platformAllPermission) {
                needRequestPermissionBeans.add(new PermissionRequestBean(permission, null));
            }
            ArrayList<String> necessaryPermission = new ArrayList<>(platformNecessaryPermission);
            // 系统请求权限
            GCPermissionManager.requestPermission(activity, needRequestPermissionBeans, GCenterSDK.getInstance().isInSecurityModelOne(), new ICallback<Boolean>() {
                @Override
                public void action(Boolean data) {
                    // 若存在必要权限
                    if (!necessaryPermission.isEmpty()) {
                        // 检查每个权限的授权结果, 存在未通过的必要权限, 则弹框提示
                        ArrayList<String> denyPermission = new ArrayList<>();
                        for (String n : necessaryPermission) {
                            // Each necessary permission is read again from the system rather than
                            // from the callback's Boolean, which is ignored.
                            if (!PermissionHelper.checkPermission(activity, n)) {
                                denyPermission.add(n);
                            }
                        }
                        // 判断如果有权限未授权
                        if (!denyPermission.isEmpty()) {
                            // Left button closes the app; right button opens the settings page,
                            // and onResume later checks whether the user granted the permissions
                            // there.
                            permissionAlterDialog = new GCPermissionAlterDialog.Builder(activity, denyPermission)
                                    .setLeftClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GCActivityManager.getInstance().closeApp();
                                        }
                                    })
                                    .setRightClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GCSettingUtils.openPermissionSettingPage(activity);
                                        }
                                    })
                                    .build();
                            GCViewTools.showDialog(permissionAlterDialog);
                            // Init is not started here; onResume starts it once the dialog reports
                            // that all permissions are granted.
                            return;
                        }
                    }
                    // The 200 ms delay is used after a permission round; when no permissions are
                    // requested in the splash, 400 ms is used instead.
                    dealPlatformInitOnCreateAndBlockGameStart(activity, savedInstanceState, 200);
                }
            });
        } else {
            dealPlatformInitOnCreateAndBlockGameStart(activity, savedInstanceState, 400);
        }
    }

    /**
     * 平台初始化成功后延迟跳转游戏页面，失败则弹框提示退出
     */
    public void dealPlatformInitOnCreateAndBlockGameStart(final Activity activity, final Bundle bundle, final long msgDelay) {
        getSplashActivityListener().initOnCreateBlockStart(activity, bundle, new IBase1CallBack<Boolean>() {
            @Override
            public void onCallBack(int code, Boolean data) {
                if (data) {
                    // If there is no callback, no CODE_OK is posted and the game Activity is not
                    // opened from this path.
                    if (activityProxyCallback != null) {
                        activityProxyCallback.sendEmptyMessage(CODE_OK, msgDelay);
                    }
                } else {
                    // The dialog is built once and reused while it is still referenced, so
                    // repeated failures do not stack dialogs.
                    if (platformInitFailedDialog == null) {
                        platformInitFailedDialog = new GCSkinDialog.Builder(activity)
                                .setMsg("SDK初始化失败，请点击'确定'退出游戏重试")
                                .setMsgColor(GCSkinCommon.text)
                                .setVerticalBtnGroup(true)
                                .setHideBtnA(true)
                                .setBtnB("确定")
                                .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                                    @Override
                                    public void onClick(GCSkinDialog dialog, View view) {
                                        GCActivityManager.getInstance().closeApp();
                                    }
                                })
                                .setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Clearing the field on dismiss lets a later failure build
                                        // a new dialog.
                                        platformInitFailedDialog = null;
                                    }
                                })
                                .build();
                    }
                    GCViewTools.showDialog(platformInitFailedDialog);
                }
            }
        });
    }

    // 是否已打开游戏主Activity
    private boolean isOpenGameActivity = false;

    private void openGameActivity(Activity activity) {
        // Guards against a second CODE_OK, e.g. one re-posted from onResume, starting the game
        // twice.
        if (isOpenGameActivity) {
            return;
        }
        try {
            // The class comes from config; a bad path throws, is reported as failure, and leaves
            // the flag false so a later CODE_OK can try again.
            Class<?> clz = Class.forName(GCConfigManager.getGameActivityPath());
            activity.startActivity(new Intent(activity, clz));
            // Zero animations after both startActivity and finish, so neither the opening nor the
            // closing screen animates.
            activity.overridePendingTransition(0, 0);
            GBaseReport.reportAppEvent("app_launch_end", "success");
            activity.finish();
            activity.overridePendingTransition(0, 0);
            isOpenGameActivity = true;
        } catch (Exception e) {
            e.printStackTrace();
            GBaseReport.reportAppEvent("app_launch_end", "failure");
        }
    }

    /**
     * Static, so it is shared by every splash in the process; empty means no instance holds the
     * slot.
     */
    private static String ActivityCode = "";
    // Token this instance stored in ActivityCode, if any.
    private String ownActivityCode;

    public void handleMessage(Activity activity, Message msg) {
        if (msg.what == CODE_OK) {
            isDCountFinish = true;
            // 页面暂停时不跳转，待onResume后再打开游戏页面
            if (isActivityPaused) {
                return;
            }
            openGameActivity(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        isActivityPaused = false;
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // 权限提醒弹框
            if (permissionAlterDialog != null && permissionAlterDialog.isShowing()) {
                // 完成权限设置，取消弹框
                if (permissionAlterDialog.checkPermissionGet()) {
                    GCViewTools.cancelDialogSafe(permissionAlterDialog);
                    // Init resumes with the intent extras, not the original savedInstanceState,
                    // which this method does not have.
                    dealPlatformInitOnCreateAndBlockGameStart(activity, activity.getIntent().getExtras(), 200);
                }
                // Returns even when permissions are still missing, leaving the dialog up for the
                // next resume.
                return;
            }

            if (isDCountFinish) {
                // Cleared before re-posting, so one deferred jump produces one new message.
                isDCountFinish = false;
                if (activityProxyCallback != null) {
                    activityProxyCallback.sendEmptyMessage(CODE_OK, 400);
                }
            }
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Same listener that received the launch intent in onCreate, so it sees every later intent
        // too.
        getSplashActivityListener().onNewIntent(activity, intent);
    }


    @Override
    public void onPause(Activity activity) {
        // Read by handleMessage to hold the jump until the page is back in front.
        isActivityPaused = true;
    }

    @Override
    public void onDestroy(Activity activity) {
        // Frees the static slot that this splash took, so a later splash in the same process
        // starts the flow again.
        if (TextUtils.equals(ActivityCode, ownActivityCode)) {
            // Only the owning instance resets the slot; a duplicate that finished in onCreate
            // leaves the token alone.
            ActivityCode = "";
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 通用权限处理
        PermissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * Picks the listener once and caches it: the platform's splash callback if it supplies one,
     * otherwise the default adapter, so the result is never null.
     */
    private ISplashActivityListener getSplashActivityListener() {
        if (splashActivityListener != null) {
            return splashActivityListener;
        }
        IPlatformSplashCallBack platformSplashCallBack = PlatformFactory.get().getSplashCallBack();
        if (platformSplashCallBack != null) {
            splashActivityListener = platformSplashCallBack.getSplashCallBack();
        }
        if (splashActivityListener == null) {
            splashActivityListener = new SplashActivityListenerAdapter();
        }
        return splashActivityListener;
    }
}
