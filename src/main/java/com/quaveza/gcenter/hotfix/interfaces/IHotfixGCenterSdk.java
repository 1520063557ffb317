/*
 * Declares the operations that an SDK implementation provides to the app, in addition to the
 * activity callbacks it inherits from IActivityListener. They cover app setup hooks that take the
 * base Context with GCParams, the Application and a Configuration; version queries; init with an
 * IGCCallBack, then login, logout and pay; ads, sharing, face verification, withdrawals,
 * permissions and location; web, privacy and feedback pages; and getters for ids, channel and
 * market values. Most results come back through callback interfaces that are passed in, not
 * through return values. Several operations have overloads that differ only by their extra
 * arguments.
 */
package com.quaveza.gcenter.hotfix.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.quaveza.gcenter.base.IActivityListener;
import com.quaveza.gcenter.base.interfaces.IActivityProxy;
import com.quaveza.gcenter.sdk.GCParams;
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

import java.util.HashMap;

import org.json.JSONObject;

public interface IHotfixGCenterSdk extends IActivityListener {
    void appAttachBaseContext(Context base, GCParams params);

    void applicationInit(Application application);

    void appConfigurationChanged(Configuration conf);

    String getSdkVersionName();

    int getSdkVersionCode();

    String getShellVersionName();

    void init(Activity activity, IGCCallBack callBack);

    void login();

    void logout();

    void pay(Activity activity, GCPayInfo payInfo, IPayCallBack callBack);

    /**
     * Same as the pay above, with an added isReBuyVip flag.
     */
    void pay(Activity activity, GCPayInfo payInfo, boolean isReBuyVip, IPayCallBack callBack);

    void openQrGame(String packageName);

    void reportInfo(GCReportInfo reportInfo);

    void reportWlxConsumed();

    void setGameHotFixedVersion(String gameHotFixedVersion, String sha1);

    String getGameFrameVersion();

    String getGameResourceVersion();

    void showSplashAd(Activity activity, IGCViewStateListener viewListener);

    void aliPayAuth(Activity activity, IAliPayAuthCallBack iAliPayAuthCallBack);

    void share(Activity activity, String type, String scene, HashMap<String, String> params, IShareCallBack callBack);

    /**
     * Unlike the share above, which takes a type, a scene and a string map, this one takes a
     * GCShareObj, and its type is annotated NonNull.
     */
    void share(Activity activity, GCShareObj shareObj, @NonNull String type, IShareCallBack callBack);

    void showInteractionAd(Activity activity, ViewGroup adContainer, InterActionAdOption option, IAdInterActionCallBack callBack);

    void showPartTimeJobAd(Activity activity, PartTimeJobOption option, IAdJobCallBack callBack);

    /**
     * The overload further down adds a JSONObject and a Bundle before the callback.
     */
    void showRewardVideoAd(Activity activity, RewardVideoOption option, IAdRewardVideoCallBack callBack);

    void testLogin();

    /**
     * Pairs with unregisterVerifyStateListener, which takes the same listener type.
     */
    void registerVerifyStateListener(IVerifyStateListener listener);

    void unregisterVerifyStateListener(IVerifyStateListener listener);

    void faceVerify(Activity activity, HashMap<String, String> params, IVerifyCallback callback);

    void forceLogin(Activity activity, String status);

    int getVerifyState();

    void callLoginPage(Activity activity);

    void exitGame();

    void closeApp();

    void openWebPage(Activity activity, WebPageOption webPageOption);

    void openWithDrawPage();

    void openPersonalPage();

    void reInitAfterPrivacyAllowed();

    /**
     * The overload further down takes only the activity and the listener, with no option.
     */
    void showSmallAmountWithdrawAd(Activity activity, SmallAmountWithDrawOption option, IWithDrawStateListener callBack);

    void updateGConfigValue(String key, String value);

    void requestPermission(Activity context, HashMap<String, PermissionBean> request, boolean forceRequest, GCPermissionHelper.Callback callback);

    /**
     * Deprecated, like showLotDialogAd and getChannelId.
     */
    @Deprecated
    void showTeenagerProtect();

    @Deprecated
    void showLotDialogAd(Activity activity);

    void showBannerAd(ViewGroup adContainer, String adPosId, int[] size, IAdBannerCallBack callBack);

    void hideSplashAd();

    void authWithdraw(Activity activity, int withdrawId, int amount, IAuthCallback iAuthCallback);

    void showRewardVideoAd(Activity activity, RewardVideoOption option, JSONObject reportMap, Bundle window, IAdRewardVideoCallBack rewardVideoCallBack);

    void requestLocation(Activity activity, ILocationCallback callback);

    boolean hasAgreedPrivacyAgreement();

    void openPrivacyPolicy(Context activity);

    void openUserAgreement(Context activity);

    void openThirdSdkPolicy(Context activity);

    /**
     * Deprecated; getChannelName is declared just below it.
     */
    @Deprecated
    int getChannelId();

    String getChannelName();

    void showSmallAmountWithdrawAd(Activity activity, IWithDrawStateListener callBack);

    String getSource();

    /**
     * Unlike openFeedBackPage, this returns a String and takes a subPage argument.
     */
    String openSevenFishFeedBackPage(String subPage);

    String getTUid();

    String getDtu();

    String getTk();

    String getAppId();

    String getAppNameEn();

    boolean isDebugModel();

    String getBugLyAppId();

    String getUmAppKey();

    String getHotfixJarMarket();

    void openFeedBackPage();

    String getMarket();

    String getPlatform();

    /**
     * Returns an IActivityProxy rather than running an action.
     */
    IActivityProxy getSplashActivityProxy();
}
