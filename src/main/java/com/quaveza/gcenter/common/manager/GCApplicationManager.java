/*
 * Runs the app-wide SDK and service setup at startup, split by whether the user has accepted the
 * privacy policy. onCreate goes in a fixed order: startup reporting, then QuickSDK and the QApp
 * runtime with its Inno client id and key, then event and log setup and pre-consent analytics.
 * After that come the steps that do not need consent (AMS hook, push, ads, share, crash reporting,
 * skins), then the consent-gated Inno and analytics setup, then timing, skin registration,
 * platform injection and a config fetch in the main process. reInitAfterPrivacyAllowed runs the
 * consent-gated steps later, and push registration and the privacy report wait for Inno init to
 * complete through InnoMainHelper callbacks. The class keeps no state of its own; all state lives
 * in the singletons it calls.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.ProcessUtil;
import com.jifen.open.qbase.QuickSDK;
import com.jifen.open.qbase.inno.InnoMainHelper;
import com.jifen.open.qbase.upgrade.AppUpgradeManager;
import com.jifen.open.qbase.upgrade.IUpgradeDialogListener;
import com.jifen.platform.log.LogUtils;
import com.jifen.qu.open.IH5LocaleBridge;
import com.jifen.qu.open.QApp;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.proxy.GCFunAnalyzeProxy;
import com.quaveza.gcenter.base.proxy.GCFunPushProxy;
import com.quaveza.gcenter.base.proxy.GCFunShareProxy;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.platform.GCPlatformProxy;
import com.quaveza.gcenter.common.provider.AllSparkProvider;
import com.quaveza.gcenter.common.provider.GCQAppBridge;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.hook.GCAmsHelper;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.common.utils.point.TimeRecordUtil;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.skin.support.SkinCompatManager;
import com.quaveza.gcenter.skin.support.load.ZipSDCardLoader;
import com.quaveza.gcenter.skin.support.utils.Slog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 主要操作各类的初始化任务
 * 功能等统一初始化操作
 *
 */
public class GCApplicationManager {

    public static void onCreate(Application application, boolean isUserPrivacyAllowed, String gameInfoTopic) {
        System.out.println("------我要开始初始化了------");
        // 初始化启动日志上报
        StartReportUtils.startReportInit();

        // 初始化聚合SDK
        QuickSDK.setDebug(false);
        // The aggregate SDK is set up with AllSparkProvider before the QApp runtime and its Inno
        // identifiers are configured in the next two calls.
        QuickSDK.init(application, new AllSparkProvider());
        initQRuntime(application);
        initSecureData();

        EventUtils.init(gameInfoTopic);
        // Log verbosity follows GCConfigManager.isDebug(), while QuickSDK and App debug are both
        // forced off just above and below.
        LogUtils.init(GCConfigManager.isDebug());
        App.debug(false);

        // 隐私同意前预初始化统计
        GCFunAnalyzeProxy.get().preInitUM(application);

        // 隐私同意前 不影响当前使用的操作
        initFunction(application);

        // Without consent, the Inno SDK, QApp.bakePriv and full analytics init are skipped here
        // and are expected to run through reInitAfterPrivacyAllowed once the user agrees.
        if (isUserPrivacyAllowed) {
            // 初始化 Inno SDK
            QuickSDK.initInnoSdk(application);
            QApp.bakePriv(application);
            // 隐私政策同意后初始化
            GCFunAnalyzeProxy.get().initUM(application);

        }

        // 初始化耗时上报
        TimeRecordUtil.getInstance().init(application);
        // 通用皮肤资源注册(登录的在平台注入中注册，悬浮球的在 GCFloatManager 中注册)
        GCSkinCommon.init();
        // 进行平台化注入初始化
        GCPlatformProxy.get().onProxyCreate(application);

        // 只在主进程启动时 去拉去配置更新
        if (ProcessUtil.isMainProcess(application.getApplicationContext())) {
            // Other processes never start a config fetch, so it runs at most once per onCreate of
            // the main process.
            GCConfigLoader.checkAndLoadConfig(null);
        }
        // application 耗时上报
        StartReportUtils.appCreate(application);
    }

    /**
     * app换肤
     *
     * @param application appContext
     */
    private static void initSkinSdk(Application application) {
        // Skin logging is switched on here regardless of GCConfigManager.isDebug().
        Slog.DEBUG = true;
        // The skin manager is built without an Activity, gets a zip loader strategy, lets the
        // status bar colour follow the skin and then loads the zip_res.zip skin.
        SkinCompatManager.withoutActivity(application)                         // 基础控件换肤初始化
                .addStrategy(new ZipSDCardLoader())                 // zip skin
                .setSkinStatusBarColorEnable(true)
                .loadSkin("zip_res.zip", 0x7ffffffe);
    }

    /**
     * 点击隐私同意后 重新初始化
     */
    public static void reInitAfterPrivacyAllowed() {
        // Repeats the consent-gated steps of onCreate with App.get() as context, and also starts
        // OAID, which onCreate never calls.
        GCenterSDK.getInstance().initOAid(App.get());
        GCFunAnalyzeProxy.get().initUM(App.get());
        QuickSDK.initInnoSdk(App.get());
        QApp.bakePriv(App.get());
        // The privacy report and the tuid update wait until Inno init completes; the openid, isNew
        // and remark arguments are ignored.
        InnoMainHelper.waitInitComplete(new InnoMainHelper.Callback() {
            @Override
            public void onComplete(String openid, int isNew, String remark) {
                GBaseReport.reportGCSDKCommonEvent("gcenter_privacy", "do_allow");
                // Puts tuid a second time after Inno is ready, because initFunction already put
                // the value that GCSdkTools returned before consent.
                GCFunAnalyzeProxy.get().putUserData(App.get(), "tuid", GCSdkTools.getTUid());
            }
        });
    }

    /**
     * 隐私同意前后
     *
     * @param application appContext
     */
    private static void initFunction(final Application application) {
        // Ams hook 注册
        GCAmsHelper.hookAMS();
        // push 回调 Receiver
        GCFunPushProxy.get().setReceiver();

        // Push registration with the launcher icon is deferred until Inno init completes, while
        // the push receiver above is set at once.
        InnoMainHelper.waitInitComplete(new InnoMainHelper.Callback() {
            @Override
            public void onComplete(String openid, int isNew, String remark) {
                // 注册 push
                GCFunPushProxy.get().initQkPush(application, R.mipmap.app_launcher_icon);
            }
        });

        // 初始化插页广告
        AdManager.get().init(application);

        // 初始化分享
        GCFunShareProxy.get().initShare();
        // 初始化埋点(统计 上报)
        GCFunAnalyzeProxy.get().initBugLy(application);
        // Runs before consent, so the tuid sent is whatever GCSdkTools returns at this point;
        // reInitAfterPrivacyAllowed sends it again later.
        GCFunAnalyzeProxy.get().putUserData(application, "tuid", GCSdkTools.getTUid());

        // Skin setup is the last step in this method, after all other pre-consent services.
        initSkinSdk(application);
    }


    public static void onAttachBaseContext(Context base) {
        // WebView requires the data directory suffix to be set before any WebView is used in the
        // process, which is why this runs at attachBaseContext, before the platform proxy.
        setDataDirectorySuffix(base);
        GCPlatformProxy.get().onProxyAttachBaseContext(base);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        GCPlatformProxy.get().onProxyConfigurationChanged(newConfig);
    }


    /**
     * API level >= 28 时，非主进程中的 WebView 需要使用独立的数据目录，
     * 这里以进程名为后缀，通过反射调用 WebView.setDataDirectorySuffix
     *
     * @param base context
     */
    private static void setDataDirectorySuffix(Context base) {
        // Example: a process named app:push on API 28 gets the suffix app:push, while the main
        // process and any API below 28 keep the default WebView directory.
        if (!ProcessUtil.isMainProcess(base) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtil.getProcessName(base);
            try {
                // Any reflection failure is logged and swallowed, so startup continues and that
                // process keeps the default WebView data directory.
                Class<?> clzWebView = Class.forName("android.webkit.WebView");
                Method mSetDataDirectorySuffix =
                        clzWebView.getMethod("setDataDirectorySuffix", String.class);
                mSetDataDirectorySuffix.invoke(null, processName);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                Log.e("application", "setDataDirectorySuffix failed");
                e.printStackTrace();
            }
        }

    }


    private static void initQRuntime(Application base) {
        IH5LocaleBridge bridge = new GCQAppBridge();
        // Both the locale bridge and the native id come from here and from GCConfigManager, and
        // they must be set before QApp is used elsewhere in onCreate.
        String nativeId = GCConfigManager.getNativeId();
        QApp.init(base, bridge, nativeId);
    }

    private static void initSecureData() {
        // The client id from the app config is handed to QApp for Inno, together with the fixed
        // key set on the next line.
        String cidForInNo = GCConfigManager.getClientId();
        QApp.setCidForInno(cidForInNo);
        // A constant Base64 string is passed to QApp as the Inno key and does not change at
        // runtime.
        QApp.setB64KeyForInno("iVBORw0KGgoAAAANSUhEUgAAAAoAAAAKCAIAAAACUFjqAAABbklEQVR4AQAfAOD/ACebCHlJjMT3EbT0f6A2SQRK9RsysKjW1d+pzI54EAAfAOD/AFHSco+SEUJ2chB8cRgkxsJc58rPAB6bCHn5jMT3AQAfAOD/ABj0f6BQSQRKZjwysKgG1d+p1yB4EFEvco+Syqp2cgAfAOD/ABDhcRgk0Zxc58rPAOwBA3Ghyq9FJsxev+DIHvwXgQAfAOD/AHKzVGT1Y+sTLMQP//CvcR6bD3tjmULFNb8tusUs2AAfAOD/AJUtmmQxBLuuA9aGlrz730CgKD2PnxcbLqAhG+Bt2gAfAOD/AHdH5MNSrDXgONU6nI9vXCL2eBBejwbIk3WcVrDrsQAfAOD/ADl2VfW5kVRFGyOGtrWE7EFdP3Pjd9fWuq1xTfUgHgAfAOD/ALvBk2U1asFDvBq7773EVoxtakG5xV4Wj60A9Y1cjgEfAOD/AEJIGWWTmoI12u2DgzkyA7jPZymijBu8LdIs0XbxuDp/k0RUFO/aAAAAAElFTkSuQmCC");
    }


    /**
     * qu检查更新
     */
    public static void checkAppUpgrade(Activity activity, final IBase1CallBack<Object> callBack) {
        // The upgrade check always ends with code 1000 and null data when the dialog finishes, and
        // a null callBack is allowed and simply skipped.
        AppUpgradeManager manager = AppUpgradeManager.obtain(activity);
        manager.checkUpgrade(activity, false, false, new IUpgradeDialogListener() {
            @Override
            public void onFinished() {
                if (callBack != null) {
                    callBack.onCallBack(1000, null);
                }
            }
        });
    }
}
