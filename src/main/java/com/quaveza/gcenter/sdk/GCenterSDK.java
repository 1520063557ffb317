/*
 * Keeps the host app's identifiers, privacy consent and security mode in a singleton, and forwards
 * almost every SDK call to an implementation of IHotfixGCenterSdk that is loaded at runtime. The
 * calls must come in a fixed order. getInstance registers the service providers, then
 * appAttachBaseContext stores the GCParams values, sets the domain mode, starts the data tracker
 * and loads the hot-fix shell. The shell's success callback assigns hotfixGCenterSdk and
 * iProviderHelper. applicationInit then reads the privacy state, notifies the privacy callback and
 * fetches the remote jar. Getters for ids use iProviderHelper once it is set and fall back to the
 * stored fields before that. Reads of privacy and security mode load their state lazily through
 * checkInit.
 */
package com.quaveza.gcenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jifen.bridge.IBridgeProvider;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.service.QKServiceManager;
import com.jifen.framework.core.utils.DeviceUtil;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.framework.core.utils.ProcessUtil;
import com.jifen.open.manager.JFIdentifierManager;
import com.jifen.open.webcache.IH5CacheProvider;
import com.jifen.platform.datatracker.DataTracker;
import com.jifen.platform.datatracker.IDataTrackerProvider;
import com.jifen.qu.open.provider.BridgeProvider;
import com.jifen.qu.open.provider.QWebViewProvider;
import com.jifen.qu.open.web.qruntime.IQWebProvider;
import com.quaveza.gcenter.GcBridge;
import com.quaveza.gcenter.GcShellConfig;
import com.quaveza.gcenter.base.helper.GCDomainHelper;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.interfaces.IActivityProxy;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCNotchUtils;
import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.hotfix.interfaces.DefaultProviderHelper;
import com.quaveza.gcenter.hotfix.interfaces.IHotfixGCenterSdk;
import com.quaveza.gcenter.hotfix.interfaces.IProviderHelper;
import com.quaveza.gcenter.hotfix.provider.DataTrackerProvider;
import com.quaveza.gcenter.hotfix.provider.WebCacheProvider;
import com.quaveza.gcenter.sdk.ads.options.InterActionAdOption;
import com.quaveza.gcenter.sdk.ads.options.PartTimeJobOption;
import com.quaveza.gcenter.sdk.ads.options.RewardVideoOption;
import com.quaveza.gcenter.sdk.ads.options.SmallAmountWithDrawOption;
import com.quaveza.gcenter.sdk.entities.GCPayInfo;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdInterActionCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAliPayAuthCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAuthCallback;
import com.quaveza.gcenter.sdk.interfaces.IGCCallBack;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;
import com.quaveza.gcenter.sdk.interfaces.ILocationCallback;
import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;
import com.quaveza.gcenter.sdk.interfaces.IPrivacyCheckCallback;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.interfaces.IVerifyCallback;
import com.quaveza.gcenter.sdk.interfaces.IVerifyStateListener;
import com.quaveza.gcenter.sdk.interfaces.IWithDrawStateListener;
import com.quaveza.gcenter.sdk.model.PermissionBean;
import com.quaveza.gcenter.sdk.model.WebPageOption;
import com.quaveza.gcenter.sdk.permission.GCPermissionHelper;
import com.quaveza.gcenter.sdk.share.GCShareObj;
import com.quaveza.gcenter.sdk.utils.PrivacySetttingUtils;
import com.quaveza.gcenter.source_loader.QR;
import com.quaveza.gcenter.update.LoadRemote;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Most overridden methods are one-line forwards to hotfixGCenterSdk. Only a few methods answer
 * locally: the id getters, the privacy and security-mode logic, the version constants and the
 * device or notch helpers.
 */
public class GCenterSDK implements IHotfixGCenterSdk {

    public static final String MAI_DIAN_TOPIC = "log_qtt_gamecenter_gapp";

    public static final String MAI_DIAN_URL = "http://logserver.example";

    //无安全模型
    public static final String SECURITY_NONE = "no_security";

    //单安全模型标识名称
    public static final String SECURITY_SINGLE_NOTICE = "security_model_one";

    //多安全模型标识名称
    public static final String SECURITY_TOTAL_NOTICE = "security_model_two";

    //安全模式模式集合
    public static final String[] SECURITY_MODEL_TAG = new String[]{SECURITY_NONE, SECURITY_SINGLE_NOTICE, SECURITY_TOTAL_NOTICE};

    /**
     * application name English
     */
    private String appNameEn = "";
    /**
     * application id
     */
    private String appId = "";
    /**
     * client id
     */
    private String clientId = "";
    /**
     * native id
     */
    private String nativeId = "";
    /**
     * account id
     */
    private String accountId = "";
    /**
     * 版本id
     */
    private String versionId = "";
    /**
     * 模块是否初始化
     */
    private boolean isInit = false;
    /**
     * 用户是否HAS同意隐私协议
     */
    private boolean isAccessUserPrivacy = false;

    /**
     * This proxy stays null until the shell calls initSdkSuccessful. Every forwarding method
     * without a null check depends on it having been assigned first.
     */
    private IHotfixGCenterSdk hotfixGCenterSdk; //shell 代理类

    /**
     * Supplies the app id, client id, tokens and policy URLs once the shell has loaded. While it
     * is null, the id getters return the fields stored in appAttachBaseContext, and the token and
     * URL getters return an empty string.
     */
    private IProviderHelper iProviderHelper;

    /**
     * 隐私政策检测接口
     */
    private IPrivacyCheckCallback privacyCheckCallback;

    /**
     * Runs once, when Inner is first initialized. Registering the four provider classes here means
     * QKServiceManager can resolve them before any init method is called.
     */
    private GCenterSDK() {
        initQKServiceManager();
    }

    // 未初始化时按 Application 读取隐私状态
    private void checkInit() {
        // isInit stays false when initPrivacyState threw or App.get() returned null, so the next
        // call tries again. Until a load succeeds, consent reads false and the security model
        // stays at its SECURITY_NONE default.
        if (!isInit) {
            Application application = App.get();
            if (application != null) {
                initPrivacyState(application);
            }
        }
    }

    /**
     * TextUtils.equals compares null safely, and no entry in SECURITY_MODEL_TAG is null, so a
     * missing metadata value (null) returns false. For example, "security_model_one" returns true.
     */
    private boolean checkSecurityTag(String tag) {
        for (String securityTag : SECURITY_MODEL_TAG) {
            if (TextUtils.equals(tag, securityTag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holder idiom: the JVM initializes Inner on the first getInstance call, so construction is
     * lazy and class-initialization rules make it happen only once.
     */
    private static class Inner {
        private static GCenterSDK instance = new GCenterSDK();
    }

    public static GCenterSDK getInstance() {
        return Inner.instance;
    }

    /**
     * The order of steps matters. MMKV is initialized before anything that may use it. The fields
     * are stored first so the getters have values before the shell loads. The domain is set up
     * before initHotfixShell, because LoadRemote.init reads the domain mode.
     */
    @Override
    public void appAttachBaseContext(final Context context, GCParams gcParams) {
        MMKV.initialize(context);
        appNameEn = gcParams.getAppNameEn();
        appId = gcParams.getAppId();
        clientId = gcParams.getClientId();
        nativeId = gcParams.getNativeId();
        accountId = gcParams.getAccountId();
        versionId = gcParams.getVersionId();
        // LoadRemote.init in initHotfixShell reads GCDomainHelper.getGameApiDomainMode(), so this
        // call has to come before it.
        GCDomainHelper.init(gcParams.getDomainMode()); //首先初始化域名
        initDataTracker(context);
        initHotfixShell(context);
        // Only works if initSdkSuccessful has already assigned hotfixGCenterSdk during
        // LoadRemote.init; otherwise the field is still null here.
        hotfixGCenterSdk.appAttachBaseContext(context, gcParams);
    }

    /**
     * The map links each interface to the name of the class GcBridge should instantiate for it.
     * The callback gives the loader device ids, version data and event tracking, and it receives
     * the signal that loading succeeded.
     */
    private void initHotfixShell(Context context) {
        HashMap<Class, String> classStringHashMap = new HashMap<>();
        classStringHashMap.put(IHotfixGCenterSdk.class, "com.quaveza.gcenter.common.GCenterSDKWrapper");
        classStringHashMap.put(IProviderHelper.class, "com.quaveza.gcenter.common.GCConfigProvider");
        GcShellConfig config = new GcShellConfig();
        config.setBridgeClassMap(classStringHashMap);
        config.setConfigCallback(new GcShellConfig.ConfigCallback() {
            @Override
            public String getAndroidId() {
                return GCSdkTools.getAndroidId(context);
            }

            @Override
            public String getRuningSDkVersion() {
                // Can run before the proxy exists, in which case getHotFixJarVName returns "0" and
                // getHotFixJarVCode returns 0.
                return getHotFixJarVName();
            }

            @Override
            public String getRuningSDkVersionCode() {
                // Turns the int version code into the String this callback has to return.
                return getHotFixJarVCode() + "";
            }

            @Override
            public String getSdkMarket() {
                return getHotfixJarMarket();
            }

            @Override
            public String getShellVersion() {
                return getShellVersionName();
            }

            @Override
            public String getUUid() {
                // Uses DeviceUtil for the UUID, while the public getUUid method of this class uses
                // GCSdkTools instead.
                return DeviceUtil.getUUID(context);
            }

            @Override
            public void initSdkSuccessful() {
                //初始化成功后，初始化代理类
                hotfixGCenterSdk = GcBridge.ins().callProxyObj(IHotfixGCenterSdk.class);
                // From this point on, the id getters prefer provider values over the fields stored
                // in appAttachBaseContext.
                iProviderHelper = GcBridge.ins().callProxyObj(IProviderHelper.class);
            }

            @Override
            public void trackEvent(String action, String eventId, String category, HashMap params) {
                EventUtils.trackEvent(action, eventId, category, params);
            }
        });
        // The third argument is the numeric value of the domain mode that GCDomainHelper.init set
        // up in appAttachBaseContext.
        LoadRemote.init(context, config, GCDomainHelper.getGameApiDomainMode().getValue()); //初始话热修复
    }

    /**
     * Reads the stored consent flag (false by default) and the GC_SECURITY_MODEL manifest
     * metadata. Missing or unknown metadata selects SECURITY_NONE. For example, metadata
     * "security_model_two" with a stored false leaves consent false. With no metadata, consent
     * becomes true whatever was stored. If an exception occurs, fields set before it keep their
     * new values and isInit is cleared so checkInit retries.
     */
    private void initPrivacyState(Context context) {
        try {
            isAccessUserPrivacy = PreferenceUtil.getBoolean(context, "game_center_privacy_allowed", false);
            String modelMetaData = GCAppTools.getMetaData(context, "GC_SECURITY_MODEL");
            if (!checkSecurityTag(modelMetaData)) {
                securityModel = SECURITY_NONE;
            } else {
                securityModel = modelMetaData;
            }
            if (securityModel.equals(SECURITY_NONE)) {
                // With no security model, consent is treated as given. This only changes the field
                // in memory; the stored preference is left as it was.
                isAccessUserPrivacy = true;
            }
            isInit = true;
        } catch (Exception e) {
            isInit = false;
        }
    }

    private void initQKServiceManager() {
        QKServiceManager.add(IDataTrackerProvider.class.getName(), DataTrackerProvider.class, true);
        QKServiceManager.add(IBridgeProvider.class.getName(), BridgeProvider.class, true);
        QKServiceManager.add(IQWebProvider.class.getName(), QWebViewProvider.class, true);
        QKServiceManager.add(IH5CacheProvider.class.getName(), WebCacheProvider.class, true);
    }

    /**
     * Registers a new DataTrackerProvider directly with DataTracker. This is separate from the
     * class registration in initQKServiceManager.
     */
    public void initDataTracker(Context context) {
        DataTracker.init(context, new DataTrackerProvider());
    }

    /**
     * Identifier initialization only runs once consent is known. When consent comes later, nothing
     * here repeats it.
     */
    public void initOAid(Context context) {
        if (isUserPrivacyAllowed()) {
            JFIdentifierManager.getInstance().initIdentifier(context);
        }
    }

    /**
     * Must run after appAttachBaseContext, because it forwards to hotfixGCenterSdk and reads its
     * app id. It sets the application context first, so App.get() works for the privacy checks
     * that follow.
     */
    @Override
    public void applicationInit(Application application) {
        App.setApplicationContext(application);
        initPrivacyState(application);
        // The Application itself becomes the privacy callback only if it implements the interface
        // and no callback was set through setPrivacyCheckCallback before this.
        if (null == privacyCheckCallback && application instanceof IPrivacyCheckCallback) {
            this.privacyCheckCallback = (IPrivacyCheckCallback) application;
        }
        // Only the main process receives the callback. The third argument is false here and true
        // in setAccessUserPrivacyState, so the receiver can tell startup apart from a consent
        // change.
        if (isUserPrivacyAllowed() && privacyCheckCallback != null && ProcessUtil.isMainProcess(application)) {
            privacyCheckCallback.onPrivacyChecked(application, application.getApplicationContext(), false);
        }
        initOAid(application);
        QR.init(application);
        hotfixGCenterSdk.applicationInit(application);
        //初始化皮肤更换
        GCSkinHelper.get().init();
        //获取远程jar
        GcShellConfig.ShellParams shellParams = new GcShellConfig.ShellParams();
        // The shell parameters combine the app id reported by the proxy with the fixed market
        // string from getMarket.
        shellParams.setAppId(hotfixGCenterSdk.getAppId());
        shellParams.setMarket(getMarket());
        LoadRemote.fetchRemoteJar(shellParams);
    }

    /**
     * To take precedence over an Application that implements IPrivacyCheckCallback, this has to be
     * called before applicationInit. After that it simply replaces whatever callback is current.
     */
    public void setPrivacyCheckCallback(IPrivacyCheckCallback privacyCheckCallback) {
        this.privacyCheckCallback = privacyCheckCallback;
    }

    /**
     * This and the lifecycle forwards that follow pass their arguments through unchanged and
     * depend on the proxy already being assigned.
     */
    @Override
    public void onStart() {
        hotfixGCenterSdk.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        hotfixGCenterSdk.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        hotfixGCenterSdk.onStop();
    }

    @Override
    public void onDestroy() {
        hotfixGCenterSdk.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        hotfixGCenterSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        hotfixGCenterSdk.onResume();
    }

    @Override
    public void onRestart() {
        hotfixGCenterSdk.onRestart();
    }

    @Override
    public void onPause() {
        hotfixGCenterSdk.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        hotfixGCenterSdk.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        hotfixGCenterSdk.onBackPressed();
    }

    @Override
    public boolean isDebugModel() {
        return hotfixGCenterSdk.isDebugModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hotfixGCenterSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        hotfixGCenterSdk.onConfigurationChanged(newConfig);
    }

    @Override
    public void appConfigurationChanged(Configuration newConfig) {
        hotfixGCenterSdk.appConfigurationChanged(newConfig);
    }

    /**
     * Game-level initialization, login, payment, sharing, ads and page openers below all forward
     * unchanged to the loaded implementation.
     */
    @Override
    public void init(Activity activity, final IGCCallBack iGCallBack) {
        hotfixGCenterSdk.init(activity, iGCallBack);
    }

    @Override
    public void login() {
        hotfixGCenterSdk.login();
    }

    @Override
    public void authWithdraw(Activity activity, int withdrawType, int scene, IAuthCallback callback) {
        hotfixGCenterSdk.authWithdraw(activity, withdrawType, scene, callback);
    }

    @Override
    public void forceLogin(Activity activity, String invitationCode) {
        hotfixGCenterSdk.forceLogin(activity, invitationCode);
    }

    @Override
    public void exitGame() {
        hotfixGCenterSdk.exitGame();
    }

    @Override
    public void logout() {
        hotfixGCenterSdk.logout();
    }

    @Override
    public void registerVerifyStateListener(IVerifyStateListener listener) {
        hotfixGCenterSdk.registerVerifyStateListener(listener);
    }

    @Override
    public void unregisterVerifyStateListener(IVerifyStateListener listener) {
        hotfixGCenterSdk.unregisterVerifyStateListener(listener);
    }

    @Override
    public void testLogin() {
        hotfixGCenterSdk.testLogin();
    }

    @Override
    public void openPersonalPage() {
        hotfixGCenterSdk.openPersonalPage();
    }

    @Override
    public void openFeedBackPage() {
        hotfixGCenterSdk.openFeedBackPage();
    }

    @Override
    public void openWithDrawPage() {
        hotfixGCenterSdk.openWithDrawPage();
    }

    @Override
    public void closeApp() {
        hotfixGCenterSdk.closeApp();
    }

    @Override
    public void callLoginPage(Activity activity) {
        hotfixGCenterSdk.callLoginPage(activity);
    }

    @Override
    public String getTk() {
        return hotfixGCenterSdk.getTk();
    }

    @Override
    public void reportInfo(GCReportInfo gcReportInfo) {
        hotfixGCenterSdk.reportInfo(gcReportInfo);
    }

    @Override
    public void share(Activity activity, String shareType, String shareJson, HashMap<String, String> extra, IShareCallBack iHotfixShareCallBack) {
        hotfixGCenterSdk.share(activity, shareType, shareJson, extra, iHotfixShareCallBack);
    }

    @Override
    public void share(Activity activity, GCShareObj shareObj, @NonNull String channel, IShareCallBack iHotfixShareCallBack) {
        hotfixGCenterSdk.share(activity, shareObj, channel, iHotfixShareCallBack);

    }

    @Override
    public void requestPermission(final Activity context, final HashMap<String, PermissionBean> styles, final boolean permissionGroup,
                                  final GCPermissionHelper.Callback callback) {
        hotfixGCenterSdk.requestPermission(context, styles, permissionGroup, callback);
    }

    @Override
    public void openQrGame(String content) {
        hotfixGCenterSdk.openQrGame(content);

    }

    @Override
    public void aliPayAuth(Activity activity, IAliPayAuthCallBack callBack) {
        hotfixGCenterSdk.aliPayAuth(activity, callBack);
    }

    @Override
    public void pay(Activity context, GCPayInfo gcPayInfo, boolean directBuy, IPayCallBack ipayCallBack) {
        hotfixGCenterSdk.pay(context, gcPayInfo, directBuy, ipayCallBack);
    }

    @Override
    public void pay(Activity context, GCPayInfo gcPayInfo, IPayCallBack ipayCallBack) {
        hotfixGCenterSdk.pay(context, gcPayInfo, ipayCallBack);
    }

    @Override
    public void reInitAfterPrivacyAllowed() {
        hotfixGCenterSdk.reInitAfterPrivacyAllowed();
    }

    @Override
    public IActivityProxy getSplashActivityProxy() {
        return hotfixGCenterSdk.getSplashActivityProxy();
    }

    @Override
    public void showInteractionAd(Activity activity, ViewGroup contentView, InterActionAdOption interActionAdOption, IAdInterActionCallBack callBack) {
        hotfixGCenterSdk.showInteractionAd(activity, contentView, interActionAdOption, callBack);
    }

    @Override
    public void showBannerAd(ViewGroup container, String slotId, int[] adsSize, IAdBannerCallBack callBack) {
        hotfixGCenterSdk.showBannerAd(container, slotId, adsSize, callBack);
    }

    @Override
    public void showPartTimeJobAd(Activity activity, PartTimeJobOption partTimeJobOption, IAdJobCallBack callBack) {
        hotfixGCenterSdk.showPartTimeJobAd(activity, partTimeJobOption, callBack);
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack callBack) {
        hotfixGCenterSdk.showRewardVideoAd(activity, option, callBack);
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoOption option, JSONObject extra, Bundle callBackMap, IAdRewardVideoCallBack callBack) {
        hotfixGCenterSdk.showRewardVideoAd(activity, option, extra, callBackMap, callBack);
    }

    @Override
    public void showSmallAmountWithdrawAd(Activity activity, IWithDrawStateListener listener) {
        hotfixGCenterSdk.showSmallAmountWithdrawAd(activity, listener);
    }

    @Override
    public void showSmallAmountWithdrawAd(Activity activity, SmallAmountWithDrawOption option, IWithDrawStateListener listener) {
        hotfixGCenterSdk.showSmallAmountWithdrawAd(activity, option, listener);
    }

    @Override
    public void showLotDialogAd(Activity activity) {
        hotfixGCenterSdk.showLotDialogAd(activity);
    }

    @Override
    public void reportWlxConsumed() {
        hotfixGCenterSdk.reportWlxConsumed();
    }

    @Override
    public void showTeenagerProtect() {
        hotfixGCenterSdk.showTeenagerProtect();
    }

    @Override
    public void hideSplashAd() {
        hotfixGCenterSdk.hideSplashAd();
    }

    @Override
    public void showSplashAd(Activity activity, IGCViewStateListener iGCViewStateListener) {
        hotfixGCenterSdk.showSplashAd(activity, iGCViewStateListener);
    }

    @Override
    public int getVerifyState() {
        return hotfixGCenterSdk.getVerifyState();
    }

    @Override
    public void faceVerify(Activity activity, HashMap<String, String> extra, IVerifyCallback iVerifyCallback) {
        hotfixGCenterSdk.faceVerify(activity, extra, iVerifyCallback);
    }

    /**
     * Returns the provider's value when present, otherwise the English name captured from
     * GCParams.
     */
    @Override
    public String getAppNameEn() {
        if (iProviderHelper == null) {
            return appNameEn;
        }
        return iProviderHelper.getAppNameEn();
    }

    @Override
    public void requestLocation(Activity activity, ILocationCallback callback) {
        hotfixGCenterSdk.requestLocation(activity, callback);
    }

    @Override
    public void openUserAgreement(Context context) {
        hotfixGCenterSdk.openUserAgreement(context);
    }

    @Override
    public void openWebPage(Activity activity, WebPageOption option) {
        hotfixGCenterSdk.openWebPage(activity, option);
    }

    @Override
    public void setGameHotFixedVersion(String gameId, String gameHotFixedVersion) {
        hotfixGCenterSdk.setGameHotFixedVersion(gameId, gameHotFixedVersion);
    }

    /**
     * The device-id helpers go straight to GCSdkTools and do not use either proxy, so they work
     * before the shell has loaded.
     */
    public String getMac() {
        return GCSdkTools.getMac();
    }

    public String getAndroidId(Context context) {
        return GCSdkTools.getAndroidId(context);
    }

    public String getImsi(Context context) {
        return GCSdkTools.getImsi(context);
    }

    public String getUUid() {
        return GCSdkTools.getUUid();
    }

    public String getOAid() {
        return GCSdkTools.getOAid();
    }

    public String getDeviceCode(Context context) {
        return GCSdkTools.getDeviceCode(context);
    }

    @Override
    public String getShellVersionName() {
        return hotfixGCenterSdk.getShellVersionName();
    }

    @Override
    public String getHotfixJarMarket() {
        return hotfixGCenterSdk.getHotfixJarMarket();
    }

    /**
     * Safe to call before the shell loads, which happens when the shell's config callback asks for
     * the running version code.
     */
    public int getHotFixJarVCode() {
        if (hotfixGCenterSdk != null) {
            return hotfixGCenterSdk.getSdkVersionCode();
        }
        return 0;
    }

    public String getHotFixJarVName() {
        if (hotfixGCenterSdk != null) {
            return hotfixGCenterSdk.getSdkVersionName();
        }
        return "0";
    }

    /**
     * Always returns the same fixed string, whatever the proxy says. applicationInit passes it on
     * to LoadRemote.fetchRemoteJar.
     */
    @Override
    public String getMarket() {
        return "qtt";
    }

    @Override
    public String getBugLyAppId() {
        return hotfixGCenterSdk.getBugLyAppId();
    }

    @Override
    public int getChannelId() {
        return hotfixGCenterSdk.getChannelId();
    }
    /**
     * Same fallback pattern as getAppNameEn: the provider's value if loaded, otherwise the value
     * from GCParams.
     */
    public String getAccountId() {
        if (iProviderHelper == null) {
            return accountId;
        }
        return iProviderHelper.getAccountId();
    }
    public String getNativeId() {
        if (iProviderHelper == null) {
            return nativeId;
        }
        return iProviderHelper.getNativeId();
    }
    public String getVersionId() {
        if (iProviderHelper == null) {
            return versionId;
        }
        return iProviderHelper.getVersionId();
    }

    /**
     * Unlike the id getters, this has no stored fallback and returns an empty string until the
     * provider is assigned.
     */
    public String getToken() {
        if (iProviderHelper != null) {
            return iProviderHelper.getToken();
        }
        return "";
    }
    public String getThirdSdkPolicyUrl() {
        if (iProviderHelper != null) {
            return iProviderHelper.getThirdSdkPolicyUrl();
        }
        return "";
    }
    public String getUserAgreementUrl() {
        if (iProviderHelper != null) {
            return iProviderHelper.getUserAgreementUrl();
        }
        return "";
    }
    public String getPrivacyPolicyUrl() {
        if (iProviderHelper != null) {
            return iProviderHelper.getPrivacyPolicyUrl();
        }
        return "";
    }

    public String getGToken() {
        if (iProviderHelper != null) {
            return iProviderHelper.getGToken();
        }
        return "";
    }

    @Override
    public String getTUid() {
        return hotfixGCenterSdk.getTUid();
    }

    @Override
    public String getChannelName() {
        return hotfixGCenterSdk.getChannelName();
    }

    @Override
    public String getUmAppKey() {
        return hotfixGCenterSdk.getUmAppKey();
    }

    @Override
    public String getDtu() {
        return hotfixGCenterSdk.getDtu();
    }

    /**
     * Returns an empty string before the shell loads instead of dereferencing the null proxy.
     */
    @Override
    public String getGameFrameVersion() {
        if (hotfixGCenterSdk == null) {
            return "";
        } else {
            return hotfixGCenterSdk.getGameFrameVersion();
        }
    }

    @Override
    public String getGameResourceVersion() {
        if (hotfixGCenterSdk == null) {
            return "";
        } else {
            return hotfixGCenterSdk.getGameResourceVersion();
        }
    }

    @Override
    public String getSource() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the fixed
        // default. The proxy is queried a second time when its value is used.
        return TextUtils.isEmpty(hotfixGCenterSdk.getSource()) ? "287001" : hotfixGCenterSdk.getSource();
    }

    @Override
    public String getPlatform() {
        // Same pattern as getSource, with "gapp" as the default.
        return TextUtils.isEmpty(hotfixGCenterSdk.getPlatform()) ? "gapp" : hotfixGCenterSdk.getPlatform();
    }

    @Override
    public void updateGConfigValue(String key, String value) {
        // Updates made before the proxy exists are dropped, not queued.
        if (hotfixGCenterSdk != null) {
            hotfixGCenterSdk.updateGConfigValue(key, value);
        }
    }

    @Override
    public String getAppId() {
        if (iProviderHelper == null) {
            return appId;
        }
        return iProviderHelper.getAppId();
    }

    public String getClientId() {
        if (iProviderHelper == null) {
            return clientId;
        }
        return iProviderHelper.getClientId();
    }


    @Override
    public String openSevenFishFeedBackPage(String gameAppId) {
        return hotfixGCenterSdk.openSevenFishFeedBackPage(gameAppId);
    }

    @Override
    public void openPrivacyPolicy(Context context) {
        hotfixGCenterSdk.openPrivacyPolicy(context);
    }

    @Override
    public void openThirdSdkPolicy(Context context) {
        hotfixGCenterSdk.openThirdSdkPolicy(context);
    }

    /**
     * Reports the version of this facade itself. getHotFixJarVName and getHotFixJarVCode report
     * the version of the loaded implementation.
     */
    @Override
    public String getSdkVersionName() {
        return "5.0.2.000";
    }

    @Override
    public int getSdkVersionCode() {
        return 50002000;
    }


    /**
     * The notch helpers delegate to GCNotchUtils and do not depend on SDK state.
     */
    public boolean isNotchScreen(Activity activity) {
        return GCNotchUtils.hasNotchInScreen(activity);
    }

    public int getNotchHeight(Activity activity) {
        return GCNotchUtils.getNotchHeight(activity);
    }
    /**
     * 检查是否同意隐私协议
     */

    public boolean isUserPrivacyAllowed() {
        // Loads state lazily on first use, so it can be called before applicationInit, provided
        // App.get() already returns an application.
        checkInit();
        return isAccessUserPrivacy;
    }

    @Override
    public boolean hasAgreedPrivacyAgreement() {
        // Interface-facing alias that returns the same value as isUserPrivacyAllowed.
        return isUserPrivacyAllowed();
    }

    /**
     * 设置当前是否已经同意隐私协议
     */
    public void setAccessUserPrivacyState(boolean hasAllowed) {
        // The new value is kept in memory and persisted right away. If isInit is still false, the
        // following isUserPrivacyAllowed call runs initPrivacyState, which reloads the stored
        // value. Under SECURITY_NONE it also forces true. For example,
        // setAccessUserPrivacyState(false) with no security metadata and isInit false ends with
        // the field set to true and the callback fired. App.get() must be non-null here.
        isAccessUserPrivacy = hasAllowed;
        PreferenceUtil.putBoolean(App.get(), "game_center_privacy_allowed", isAccessUserPrivacy);
        if (isUserPrivacyAllowed() && privacyCheckCallback != null && ProcessUtil.isMainProcess(App.get())) {
            privacyCheckCallback.onPrivacyChecked(App.get(), App.get().getApplicationContext(),
                    true);
        }
    }

    /**
     * While no provider is loaded, every call builds and returns a new DefaultProviderHelper;
     * nothing is cached.
     */
    public IProviderHelper getIProviderHelper() {
        if (iProviderHelper != null) {
            return iProviderHelper;
        }
        return new DefaultProviderHelper();

    }
    /**
     * Holds one of the SECURITY_MODEL_TAG values. The field initializer runs before the
     * constructor body, and initPrivacyState overwrites the value once metadata has been read.
     */
    private String securityModel = SECURITY_NONE;

    /**
     * 是否处于安全模式下
     */
    public boolean isInSecurityModel() {
        checkInit();
        // True for either of the two named models and false only for SECURITY_NONE.
        return !SECURITY_NONE.equals(securityModel);
    }

    /**
     * 是否处于单一安全模式下
     */
    public boolean isInSecurityModelOne() {
        checkInit();
        return SECURITY_SINGLE_NOTICE.equals(securityModel);
    }

    /**
     * 是否处于多安全模式下
     */
    public boolean isInSecurityModelTwo() {
        checkInit();
        return SECURITY_TOTAL_NOTICE.equals(securityModel);
    }

    /**
     * Always one of the three SECURITY_MODEL_TAG strings, because initPrivacyState replaces any
     * unknown metadata with SECURITY_NONE.
     */
    public String getSecurityModel() {
        checkInit();
        return securityModel;
    }

    public void openPrivacySettings(Activity activity) {
        // The URL comes from getPrivacyPolicyUrl, which returns an empty string until the provider
        // helper has loaded.
        PrivacySetttingUtils.openPrivacySettings(activity, getPrivacyPolicyUrl());
    }



}
