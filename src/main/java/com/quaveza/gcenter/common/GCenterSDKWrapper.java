package com.quaveza.gcenter.common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jifen.framework.core.callback.ICallback;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.framework.core.utils.ConvertUtil;
import com.quaveza.gcenter.base.activity.BaseLandWebActivity;
import com.quaveza.gcenter.base.activity.BasePortWebActivity;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IActivityProxy;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.base.proxy.GCFunLocationProxy;
import com.quaveza.gcenter.base.proxy.GCFunShareProxy;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.common.activity.SplashActivityProxy;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.common.api.GameCenterApi;
import com.quaveza.gcenter.common.beans.GCWlxModel;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.manager.GCActivityManager;
import com.quaveza.gcenter.common.manager.GCApplicationManager;
import com.quaveza.gcenter.common.manager.GCAttributionReporter;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCHeartBeatManager;
import com.quaveza.gcenter.common.manager.GCPayManager;
import com.quaveza.gcenter.common.manager.GCPlatformCallBack;
import com.quaveza.gcenter.common.manager.GCPrivacyManager;
import com.quaveza.gcenter.common.manager.GCTeenagerManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.manager.GCmsConfigManager;
import com.quaveza.gcenter.common.manager.GameReportHandler;
import com.quaveza.gcenter.common.manager.SplashAdController;
import com.quaveza.gcenter.common.platform.IPlatform;
import com.quaveza.gcenter.common.platform.PlatformFactory;
import com.quaveza.gcenter.common.upgrade.GCAppUpgradeManager;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.utils.GCWebTools;
import com.quaveza.gcenter.common.utils.permission.GCPermissionManager;
import com.quaveza.gcenter.common.utils.permission.PermissionHelper;
import com.quaveza.gcenter.common.utils.permission.PermissionRequestBean;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.hotfix.interfaces.IHotfixGCenterSdk;
import com.quaveza.gcenter.sdk.GCParams;
import com.quaveza.gcenter.sdk.GCenterSDK;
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
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.interfaces.IVerifyCallback;
import com.quaveza.gcenter.sdk.interfaces.IVerifyStateListener;
import com.quaveza.gcenter.sdk.interfaces.IWithDrawStateListener;
import com.quaveza.gcenter.sdk.model.PermissionBean;
import com.quaveza.gcenter.sdk.model.WebPageOption;
import com.quaveza.gcenter.sdk.permission.GCPermissionHelper;
import com.quaveza.gcenter.sdk.share.GCShareObj;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * IHotfixGCenterSdk 的实现，由 GcBridge 按类名创建：每个调用交给负责该功能的管理类。
 * 账号与悬浮窗由平台插件(IPlatform)完成。
 * 回调码：初始化 2000 成功 / 2001 失败；登录、登出在未初始化或平台不可用时 -2000；退出游戏 5000 确认 / 5001 取消
 */
public class GCenterSDKWrapper implements IHotfixGCenterSdk {

    /**
     * Set by init and null before it, so exitResult and checkPlatform check it.
     */
    private IGCCallBack gcCallBack;
    private boolean isInit = false;
    /**
     * Weak so the SDK never keeps the game activity alive; starts empty so get() returns null
     * instead of failing.
     */
    private WeakReference<Activity> gameActivity = new WeakReference<>(null);
    private String gameFrameVersion = "";
    private String gameResourceVersion = "";
    /**
     * 0 means there is no start mark yet; recordPlayTime then only sets the mark.
     */
    private long playStartTime;
    /**
     * Non-null only while a face verification page is open and its result is awaited in onResume.
     */
    private IVerifyCallback faceVerifyCallback;
    private GCSkinDialog exitDialog;

    // Application
    // ==========================

    @Override
    public void appAttachBaseContext(Context base, GCParams params) {
        // Config is set up here, ahead of applicationInit, which reads the data-track topic from
        // it.
        GCConfigManager.init(params);
        GCApplicationManager.onAttachBaseContext(base);
    }

    @Override
    public void applicationInit(Application application) {
        GCActivityManager.getInstance().init(application);
        // Passes consent as it stands now; consent given later goes through
        // reInitAfterPrivacyAllowed.
        GCApplicationManager.onCreate(application, GCenterSDK.getInstance().isUserPrivacyAllowed(), GCConfigManager.getDataTrackTopic());
    }

    @Override
    public void appConfigurationChanged(Configuration conf) {
        GCApplicationManager.onConfigurationChanged(conf);
    }

    @Override
    public void reInitAfterPrivacyAllowed() {
        GCApplicationManager.reInitAfterPrivacyAllowed();
    }

    // 初始化、账号
    // ==========================

    /**
     * 未经 SDK 启动页且未同意隐私协议时先请用户同意；之后初始化实名/防沉迷、平台账号和升级检查
     */
    @Override
    public void init(final Activity activity, final IGCCallBack callBack) {
        // Stored before the null check so later login, logout and exit results still have a
        // target; callBack itself must not be null.
        gcCallBack = callBack;
        GCPlatformCallBack.get().setCallBack(callBack);
        if (activity == null) {
            callBack.initCallBack(2001, "初始化失败：Activity为空");
            return;
        }
        gameActivity = new WeakReference<>(activity);
        // Consent is asked only when neither the SDK splash has shown nor consent exists; refusing
        // reports 2001 and leaves isInit false.
        if (!GCConfigManager.hasSplashActivityShowed() && !GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            GCPrivacyManager.showPrivacyDialog(activity, new ICallback<Boolean>() {
                @Override
                public void action(Boolean allowed) {
                    if (allowed) {
                        // The platform learns of consent and the app re-inits before
                        // initAfterPrivacy relies on them.
                        PlatformFactory.get().setUserAllowPrivacyState(true);
                        reInitAfterPrivacyAllowed();
                        initAfterPrivacy(activity);
                    } else {
                        callBack.initCallBack(2001, "初始化失败：用户未同意隐私协议");
                    }
                }
            });
        } else {
            initAfterPrivacy(activity);
        }
    }

    private void initAfterPrivacy(Activity activity) {
        GCTeenagerManager.get().init(activity);
        IPlatform platform = PlatformFactory.get().getPlatform();
        if (platform != null) {
            platform.init(activity);
        }
        // Set before the 2000 callback so a login called from inside it passes checkPlatform. It
        // is also set when no platform is loaded, and checkPlatform reports that case as
        // "平台模块未加载".
        isInit = true;
        gcCallBack.initCallBack(2000, "初始化成功");
        // The upgrade check runs only after initialisation succeeded.
        GCAppUpgradeManager.upgrade(activity);
    }

    /**
     * 已初始化时返回平台插件；否则以 -2000 回调登录(或登出)并返回 null
     */
    private IPlatform checkPlatform(boolean forLogin) {
        IPlatform platform = platformIfInit();
        // Without a callback the caller just gets null and nothing is reported.
        if (platform == null && gcCallBack != null) {
            String msg = isInit ? "平台模块未加载" : "未初始化";
            if (forLogin) {
                gcCallBack.loginCallBack(-2000, msg, null);
            } else {
                gcCallBack.logoutCallBack(-2000, msg);
            }
        }
        return platform;
    }

    @Override
    public void login() {
        IPlatform platform = checkPlatform(true);
        if (platform != null) {
            platform.login();
        }
    }

    @Override
    public void testLogin() {
        IPlatform platform = checkPlatform(true);
        if (platform != null) {
            platform.testLogin();
        }
    }

    @Override
    public void forceLogin(Activity activity, String status) {
        IPlatform platform = checkPlatform(true);
        if (platform != null) {
            platform.officialLogin(activity, status, null);
        }
    }

    @Override
    public void callLoginPage(Activity activity) {
        forceLogin(activity, "");
    }

    @Override
    public void logout() {
        IPlatform platform = checkPlatform(false);
        if (platform != null) {
            platform.logout();
        }
    }

    @Override
    public void openPersonalPage() {
        // Unlike login, a missing platform is silently ignored here.
        IPlatform platform = platformIfInit();
        if (platform != null) {
            platform.openPersonalPage(topActivity());
        }
    }

    private IPlatform platformIfInit() {
        return isInit ? PlatformFactory.get().getPlatform() : null;
    }

    private Activity topActivity() {
        Activity top = GCActivityManager.getInstance().getTopActivity();
        // Falls back to the game activity, which can be null once collected; callers receive it as
        // is.
        return top != null ? top : gameActivity.get();
    }

    // 支付
    // ==========================

    @Override
    public void pay(Activity activity, GCPayInfo payInfo, IPayCallBack callBack) {
        // Ordinary purchases use isReBuyVip false.
        pay(activity, payInfo, false, callBack);
    }

    /**
     * 直接购买时不再提示游客转正，游客支付直接失败
     */
    @Override
    public void pay(Activity activity, GCPayInfo payInfo, boolean isReBuyVip, IPayCallBack callBack) {
        GCPayManager.getInstance().pay(activity, payInfo, PlatformFactory.get().getPlatform(), callBack, isReBuyVip);
    }

    @Override
    public void aliPayAuth(Activity activity, IAliPayAuthCallBack iAliPayAuthCallBack) {
        // 支付宝授权在提现账户页完成
        GCWebTools.openCoinAccountCenter(activity);
    }

    @Override
    public void authWithdraw(Activity activity, final int withdrawId, int amount, final IAuthCallback iAuthCallback) {
        // A user who is not logged in fails at once with -1, and no request is sent.
        if (!GCUserInfoManager.get().isLogin()) {
            iAuthCallback.failure(-1, "用户未登录");
            return;
        }
        GameCenterApi.authWithdraw(activity, withdrawId, amount, new IRequestCallback<BasicResponse<HashMap>>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BasicResponse<HashMap> response) {
                if (response.data == null) {
                    iAuthCallback.failure(-1, "授权失败");
                    return;
                }
                // Keys and values are stringified: a null value becomes "null" and a number 12
                // becomes "12".
                HashMap<String, String> userInfo = new HashMap<>();
                for (Object entry : response.data.entrySet()) {
                    Map.Entry<Object, Object> e = (Map.Entry<Object, Object>) entry;
                    userInfo.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                // auth_user_name is null when the response lacks it; the full map is passed either
                // way.
                iAuthCallback.success(withdrawId, userInfo.get("auth_user_name"), userInfo);
            }

            @Override
            public void onFailed(BasicApiException e) {
                iAuthCallback.failure(e.code, e.message);
            }

            @Override
            public void onCancel() {
                // Cancel shares code -1 with the local failures; only the message tells them
                // apart.
                iAuthCallback.failure(-1, "授权取消");
            }
        });
    }

    // 上报
    // ==========================

    @Override
    public void reportInfo(GCReportInfo reportInfo) {
        GameReportHandler.reportInfo(topActivity(), reportInfo);
    }

    /**
     * 游戏使用了拉起链接带来的超链信息：上报消耗，之后不再使用
     */
    @Override
    public void reportWlxConsumed() {
        GCWlxModel model = GCmsConfigManager.get().getWlxModel();
        // Reports at most once per link: marking it consumed and clearing the model means later
        // calls find nothing.
        if (model != null && !GCmsConfigManager.get().isWlxConsumed()) {
            GBaseReport.reportWlxEvent("consume", GBaseReport.COUNTER_TYPE_CONSUMED,
                    model.app_id, model.source_id, model.product_id, model.category_id);
            GCmsConfigManager.get().setWlxConsumed(true);
            GCmsConfigManager.get().setWlxModelNull();
        }
    }

    /**
     * 记下游戏的框架版本和资源(热更)版本，随埋点上报，并上报热更版本
     */
    @Override
    public void setGameHotFixedVersion(String frameVersion, String resourceVersion) {
        gameFrameVersion = frameVersion;
        gameResourceVersion = resourceVersion;
        // Only the resource version is reported; both versions are kept for the getters.
        GBaseReport.reportGameHotFix(App.get(), resourceVersion);
    }

    @Override
    public String getGameFrameVersion() {
        return gameFrameVersion;
    }

    @Override
    public String getGameResourceVersion() {
        return gameResourceVersion;
    }

    // 广告
    // ==========================

    @Override
    public void showSplashAd(Activity activity, IGCViewStateListener viewListener) {
        SplashAdController.getInstance().openSplashAd(activity, viewListener);
    }

    @Override
    public void hideSplashAd() {
        SplashAdController.getInstance().closeSplashAd();
    }

    @Override
    public void showInteractionAd(Activity activity, ViewGroup adContainer, InterActionAdOption option, IAdInterActionCallBack callBack) {
        AdManager.get().showInterActionAd(activity, adContainer, option, callBack);
    }

    /**
     * 插屏广告放在弹窗里: 广告加载成功时弹出, 广告画进弹窗的容器; 返回键或点弹窗外关闭
     */
    @Override
    public void showLotDialogAd(Activity activity) {
        // The dialog is shown only when the ad loads; on failure it never appears and there is
        // nothing to close.
        final Dialog dialog = new Dialog(activity, R.style.GCSdkBaseAlphaDialog);
        FrameLayout container = new FrameLayout(activity);
        dialog.setContentView(container);
        AdManager.get().showInterActionAd(activity, container, null, new IAdInterActionCallBack() {
            public void onAdLoadStart() {
            }

            public void onAdLoadSuccess() {
                GCViewTools.showDialog(dialog);
            }

            public void onAdLoadFailure(String msg) {
            }

            public void onADExposed() {
            }

            public void onAdClick() {
            }

            public void onAdFailed(String msg) {
            }
        });
    }

    @Override
    public void showPartTimeJobAd(Activity activity, PartTimeJobOption option, IAdJobCallBack callBack) {
        AdManager.get().showPartTimeJobAd(activity, option, callBack);
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack callBack) {
        AdManager.get().showRewardAd(activity, option, callBack);
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoOption option, JSONObject reportMap, Bundle window, IAdRewardVideoCallBack rewardVideoCallBack) {
        AdManager.get().showRewardAd(activity, option, reportMap, window, rewardVideoCallBack);
    }

    @Override
    public void showBannerAd(ViewGroup adContainer, String adPosId, int[] size, IAdBannerCallBack callBack) {
        AdManager.get().showBannerAd(false, adContainer, 0, adPosId, size, callBack);
    }

    @Override
    public void showSmallAmountWithdrawAd(Activity activity, SmallAmountWithDrawOption option, IWithDrawStateListener callBack) {
        AdManager.get().showSmallAmountWithDraw(activity, option, callBack);
    }

    @Override
    public void showSmallAmountWithdrawAd(Activity activity, IWithDrawStateListener callBack) {
        AdManager.get().showSmallAmountWithDraw(activity, callBack);
    }

    // 分享
    // ==========================

    /**
     * 按分享位分享：params 作为分享内容，经系统分享面板发出
     */
    @Override
    public void share(Activity activity, String type, String scene, HashMap<String, String> params, IShareCallBack callBack) {
        // Params become JSON text; null params give empty text.
        String text = params == null ? "" : new JSONObject(params).toString();
        GBaseReport.reportGCSDKShareEvent(scene, text);
        // scene serves as both the subject and the chooser title.
        systemShare(activity, ConvertUtil.parseString2Int(type), scene, text, callBack);
    }

    /**
     * 分享内容经微信开放平台 SDK 发给微信(好友或朋友圈)，见 GCFunShareProxy
     */
    @Override
    public void share(Activity activity, GCShareObj shareObj, String type, IShareCallBack callBack) {
        // A missing desc or link adds nothing, and the link gets a leading space only when
        // present: desc "a", link "b" gives "a b".
        String text = (shareObj.desc == null ? "" : shareObj.desc) + (shareObj.link == null ? "" : " " + shareObj.link);
        // A null title shows up as "null" in the reported text.
        GBaseReport.reportGCSDKShareEvent(type, shareObj.title + " " + text);
        GCFunShareProxy.get().shareToWx(activity, shareObj, callBack);
    }

    private void systemShare(Activity activity, int type, String subject, String text, IShareCallBack callBack) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, subject));
            // Code 0 means the chooser opened, not that anything was shared.
            callBack.shareResult(type, 0, "分享已发起");
        } catch (ActivityNotFoundException e) {
            callBack.shareError(type, "没有可用的分享应用");
        }
    }

    // 实名、人脸识别、权限、定位
    // ==========================

    @Override
    public void registerVerifyStateListener(IVerifyStateListener listener) {
        GCUserInfoManager.get().registerVerifyStateListener(listener);
    }

    @Override
    public void unregisterVerifyStateListener(IVerifyStateListener listener) {
        GCUserInfoManager.get().unregisterVerifyStateListener(listener);
    }

    @Override
    public int getVerifyState() {
        return GCUserInfoManager.get().getVerifyState();
    }

    /**
     * 需要人脸识别时打开认证页，回到游戏后按重新加载的用户信息回调结果
     */
    @Override
    public void faceVerify(Activity activity, HashMap<String, String> params, IVerifyCallback callback) {
        int state = GCUserInfoManager.get().getVerifyState();
        // -1 is an unknown state and fails. Any other non-zero state counts as verified and
        // succeeds at once. Only 0 opens the page.
        if (state == -1) {
            callback.onFailure(-1, "未知状态，请检查登录状态");
        } else if (state != 0) {
            callback.onSuccess();
        } else {
            // Only one callback can be pending: a second call replaces the first, which then never
            // gets an answer.
            faceVerifyCallback = callback;
            GCUserInfoManager.get().setHasShowFaceVerifyAlter(true);
            GCWebTools.openIdentifyPage(activity);
        }
    }

    private void checkFaceVerifyResult() {
        final IVerifyCallback callback = faceVerifyCallback;
        // Cleared before the async reload so another onResume cannot check the same result twice.
        faceVerifyCallback = null;
        GCUserInfoManager.get().loadUserInfo(new IBase2CallBack<String>() {
            @Override
            public void success(int code, String data) {
                // A state still 0 after the reload means verification did not finish.
                if (GCUserInfoManager.get().getVerifyState() == 0) {
                    callback.onFailure(0, "人脸识别未完成");
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void failure(int code) {
                callback.onFailure(code, "用户信息加载失败");
            }
        });
    }

    @Override
    public void showTeenagerProtect() {
        GCTeenagerManager.get().openTeenActivity(topActivity());
    }

    /**
     * 申请 request 中的权限(值为展示样式)；GCPermissionManager 把结果记入权限埋点，
     * GCPermissionHelper.Callback 没有可回调的方法
     */
    @Override
    public void requestPermission(Activity context, HashMap<String, PermissionBean> request, boolean forceRequest, GCPermissionHelper.Callback callback) {
        ArrayList<PermissionRequestBean> beans = new ArrayList<>();
        // Order follows HashMap iteration, not the caller's insertion order.
        for (Map.Entry<String, PermissionBean> entry : request.entrySet()) {
            beans.add(new PermissionRequestBean(entry.getKey(), entry.getValue()));
        }
        GCPermissionManager.requestPermission(context, beans, forceRequest, new ICallback<Boolean>() {
            @Override
            public void action(Boolean granted) {
            }
        });
    }

    @Override
    public void requestLocation(Activity activity, ILocationCallback callback) {
        GCFunLocationProxy.get().locate(activity, callback);
    }

    // 页面
    // ==========================

    @Override
    public IActivityProxy getSplashActivityProxy() {
        return new SplashActivityProxy();
    }

    @Override
    public void openQrGame(String packageName) {
        GCWebTools.openQrGame(packageName);
    }

    @Override
    public void openWebPage(Activity activity, WebPageOption webPageOption) {
        // The activity's orientation picks the landscape or the portrait web page.
        Class<?> clz = GCAppTools.isAppLandScape(activity) ? BaseLandWebActivity.class : BasePortWebActivity.class;
        GCWebTools.openWebActivity(activity, webPageOption.url, webPageOption.mode, clz);
    }

    @Override
    public void openWithDrawPage() {
        GCWebTools.openCoinAccountCenter(topActivity());
    }

    @Override
    public void openFeedBackPage() {
        GCWebTools.openFeedBackCenter(topActivity());
    }

    @Override
    public String openSevenFishFeedBackPage(String subPage) {
        return GCWebTools.openSevenFishFeedBackCenter(topActivity(), subPage);
    }

    @Override
    public void openPrivacyPolicy(Context activity) {
        GCWebTools.openPrivacyProtocol(activity);
    }

    @Override
    public void openUserAgreement(Context activity) {
        GCWebTools.openUserProtocol(activity);
    }

    @Override
    public void openThirdSdkPolicy(Context activity) {
        GCWebTools.openThirdSdkProtocol(activity);
    }

    @Override
    public boolean hasAgreedPrivacyAgreement() {
        return GCenterSDK.getInstance().isUserPrivacyAllowed();
    }

    // 退出
    // ==========================

    /**
     * 退出确认框：确认回调 5000，取消回调 5001
     */
    @Override
    public void exitGame() {
        Activity activity = topActivity();
        // With no page to hold the dialog, this reports 5001, the same code as a cancel.
        if (!GCViewTools.checkActivityExist(activity)) {
            exitResult(5001, "退出失败：没有可显示确认框的页面");
            return;
        }
        // Any earlier dialog is closed first, so repeated back presses show only one.
        GCViewTools.cancelDialogSafe(exitDialog);
        exitDialog = new GCSkinDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMsg("确定要退出游戏吗？")
                .setMsgColor(GCSkinCommon.text)
                .setVerticalBtnGroup(false)
                .setBtnA("继续游戏")
                .setBtnB("退出游戏")
                .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GCViewTools.cancelSafe(dialog);
                        exitResult(5001, "取消退出");
                    }
                })
                .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GCViewTools.cancelSafe(dialog);
                        exitResult(5000, "退出游戏");
                    }
                })
                .build();
        GCViewTools.showDialog(exitDialog);
    }

    private void exitResult(int status, String msg) {
        // No result is sent before init, since no callback exists yet.
        if (gcCallBack != null) {
            gcCallBack.exitCallBack(status, msg);
        }
    }

    @Override
    public void closeApp() {
        GCActivityManager.getInstance().closeApp();
    }

    // 配置与参数
    // ==========================

    @Override
    public void updateGConfigValue(String key, String value) {
        GCConfigManager.getConfig().update(key, value);
    }

    @Override
    public String getSdkVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getSdkVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getShellVersionName() {
        return BuildConfig.SHELL_VERSION;
    }

    @Override
    public String getHotfixJarMarket() {
        return BuildConfig.MARKET;
    }

    @Override
    public String getMarket() {
        return GCConfigManager.getMarketTag();
    }

    @Override
    public int getChannelId() {
        return GCConfigManager.getMarketId();
    }

    @Override
    public String getChannelName() {
        // Channel name and dtu return the same value.
        return AppUtil.getDtu(App.get());
    }

    @Override
    public String getDtu() {
        return AppUtil.getDtu(App.get());
    }

    @Override
    public String getSource() {
        return GCConfigManager.getConfig().GAME_SOURCE;
    }

    @Override
    public String getPlatform() {
        return GCConfigManager.getConfig().APP_PLATFORM;
    }

    @Override
    public String getTUid() {
        return GCSdkTools.getTUid();
    }

    @Override
    public String getTk() {
        return GCSdkTools.getTk();
    }

    @Override
    public String getAppId() {
        return GCConfigManager.getAppId();
    }

    @Override
    public String getAppNameEn() {
        return GCConfigManager.getAppNameEn();
    }

    @Override
    public boolean isDebugModel() {
        return GCConfigManager.isDebug();
    }

    @Override
    public String getBugLyAppId() {
        return GCConfigManager.getBugLyAppId();
    }

    @Override
    public String getUmAppKey() {
        return GCConfigManager.getUmAppKey();
    }

    // 游戏 Activity 生命周期
    // ==========================

    @Override
    public void onStart() {
        // elapsedRealtime is monotonic and includes deep sleep, so clock changes don't distort
        // play time.
        playStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * 回到游戏时立即心跳，刷新防沉迷状态
     */
    @Override
    public void onRestart() {
        GCHeartBeatManager.get().heartBeatOnce();
    }

    /**
     * 从支付页、认证页等回到游戏：确认支付结果和人脸识别结果
     */
    @Override
    public void onResume() {
        GCPayManager.getInstance().onResume();
        // Runs only while a face verification is pending.
        if (faceVerifyCallback != null) {
            checkFaceVerifyResult();
        }
        IPlatform platform = platformIfInit();
        // The game activity may already be collected; the platform call is then skipped.
        if (platform != null && gameActivity.get() != null) {
            platform.onResume(gameActivity.get());
        }
    }

    @Override
    public void onPause() {
        IPlatform platform = platformIfInit();
        if (platform != null && gameActivity.get() != null) {
            platform.onPause(gameActivity.get());
        }
    }

    @Override
    public void onStop() {
        recordPlayTime();
    }

    /**
     * 进程可能在后台被回收，先记下已玩的时长
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        recordPlayTime();
    }

    private void recordPlayTime() {
        long now = SystemClock.elapsedRealtime();
        // The time since the last mark is stored, then the mark moves to now, so
        // onSaveInstanceState followed by onStop never counts a span twice. Example: start at
        // 10000 ms, save at 70000 stores 60000, stop at 71000 stores 1000.
        if (playStartTime > 0) {
            GCSdkTools.storeUseTime(now - playStartTime);
        }
        playStartTime = now;
    }

    @Override
    public void onDestroy() {
        // The splash ad and the exit dialog must not outlive the game activity.
        SplashAdController.getInstance().cancel();
        GCViewTools.cancelDialogSafe(exitDialog);
    }

    /**
     * 拉起游戏的链接用于归因
     */
    @Override
    public void onNewIntent(Intent intent) {
        // getDataString is null for an intent without data and is passed on unchanged.
        GCAttributionReporter.updateDeepLink(intent.getDataString());
    }

    /**
     * 从其他页面返回后用户状态可能变化(实名、绑定等)，重新加载用户信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code triggers a reload, but only for a logged-in user.
        if (GCUserInfoManager.get().isLogin()) {
            GCUserInfoManager.get().loadUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GCApplicationManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit dialog; nothing else is done for it here.
        exitGame();
    }
}
