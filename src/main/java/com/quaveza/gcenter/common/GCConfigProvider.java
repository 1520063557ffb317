/*
 * Gives other modules read access to app configuration, user identity and service host URLs,
 * through the IProviderHelper methods and extra public getters, and holds no state of its own.
 * Each method makes one call: it reads a field of GCConfigManager.getConfig(), calls a
 * GCConfigManager static, or asks GCUserInfoManager.get(), GCSwitchManager.getInstance(),
 * GCAttributionReporter or GCHosts. Nothing is cached here, so every result reflects what those
 * managers hold at the moment of the call.
 */
package com.quaveza.gcenter.common;

import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCAttributionReporter;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCSwitchManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.hotfix.interfaces.IProviderHelper;

/**
 * <pre>
 *     SUM      : 提供器
 *     DES      : 对外公共变量
 * </pre>
 */
public class GCConfigProvider implements IProviderHelper {


    // IProviderHelper
    // ==========================


    /**
     * 获取全局配置标识AppId
     */
    @Override
    public String getGlobalConfigFlagAppId() {
        // The config object is fetched from GCConfigManager on every call rather than stored in
        // this provider, so the value is whatever getConfig returns at call time.
        return GCConfigManager.getConfig().GLOBAL_CONFIG_FLAG_APP_ID;
    }


    /**
     * 获取AbTest埋点topic id
     */
    @Override
    public String getAbTestMaiDianTopic() {
        return GCConfigManager.getConfig().ABTEST_MAIDIAN_TOPICID;
    }


    /**
     * 获取 switch 项
     */
    @Override
    public String getSwitchNames() {
        // Switch names come from the GCSwitchManager singleton, not from the config object used by
        // the neighbouring getters.
        return GCSwitchManager.getInstance().getNames();
    }


    /**
     * 获取AbTest AppId
     */
    @Override
    public String getAbTestAppId() {
        return GCConfigManager.getConfig().ABTEST_APP_ID;
    }


    /**
     * 获取App图标资源Id
     */
    @Override
    public int getAppIconResId() {
        // The icon resource id comes from a GCConfigManager static getter rather than from a
        // config field.
        return GCConfigManager.getAppIconResId();
    }


    /**
     * 归因回调, 更新deepLink
     */
    @Override
    public void attributionCallback(String deepLink) {
        // This is the only IProviderHelper method that writes rather than reads. The deep link
        // goes straight to GCAttributionReporter, and this method does no null or empty check on
        // it.
        GCAttributionReporter.updateDeepLink(deepLink);
    }


    // GCUserInfo
    // ===========================


    /**
     * 获取全民用户MemberId
     */
    public String getMemberId() {
        // The member id is read from the GCUserInfoManager instance returned by get(), so it
        // follows that manager's current user state.
        return GCUserInfoManager.get().getMemberId();
    }


    // GCConfig
    // ===========================


    /**
     * 获取微信授权登录App Secret
     */
    public String getWxLoginAppSecret() {
        return GCConfigManager.getConfig().WX_LOGIN_APP_SECRET;
    }


    /**
     * 获取微信授权登录App Id
     */
    public String getWxLoginAppId() {
        return GCConfigManager.getConfig().WX_LOGIN_APP_ID;
    }


    /**
     * QQ授权登录Id
     */
    public String getQqLoginAppId() {
        return GCConfigManager.getConfig().QQ_LOGIN_APP_ID;
    }


    /**
     * 获取中国移动登录APP ID
     *
     * @return id
     */
    public String getCmccAppId() {
        return GCConfigManager.getConfig().CMCC_LOGIN_APP_ID;
    }


    /**
     * 获取中国移动开通登录APP KEY
     *
     * @return key
     */
    public String getCmccAppKey() {
        // Returns the config field CMCC_LOGIN_APP_SECRET under the name of an app key.
        // getCuccAppKey pairs its key name with CUCC_LOGIN_APP_SECRET in the same way.
        return GCConfigManager.getConfig().CMCC_LOGIN_APP_SECRET;
    }


    /**
     * 获取中国联通登录APP ID
     *
     * @return id
     */
    public String getCuccAppId() {
        return GCConfigManager.getConfig().CUCC_LOGIN_APP_ID;
    }


    /**
     * 获取中国联通登录APP KEY
     *
     * @return key
     */
    public String getCuccAppKey() {
        return GCConfigManager.getConfig().CUCC_LOGIN_APP_SECRET;
    }


    // 分享相关
    // ===========================


    /**
     * 获取微信分享Id
     *
     * @return id
     */
    public String getWxShareAppId() {
        return GCConfigManager.getConfig().WX_SHARE_APP_ID;
    }


    /**
     * QQ 分享APP ID
     */
    public String getQQShareAppId() {
        return GCConfigManager.getConfig().QQ_SHARE_APP_ID;
    }


    /**
     * 获取微博分享Id
     *
     * @return id
     */
    public String getWbShareAppId() {
        return GCConfigManager.getConfig().WEIBO_SHARE_APP_ID;
    }


    /**
     * culog是否开启
     *
     * @return 是否开启
     */
    public boolean getQclogEnable() {
        // The method name says qclog, but the value returned is the config's CULOG_ENABLE flag.
        return GCConfigManager.getConfig().CULOG_ENABLE;
    }


    // 基础参数
    // ===========================


    /**
     * 获取全民clientId
     *
     * @return id
     * @see GCConfigManager#getClientId()
     */
    public String getClientId() {
        // Each identifier getter from here through getAppId calls a GCConfigManager static instead
        // of reading a config field, so any way the value is derived lives in GCConfigManager.
        return GCConfigManager.getClientId();
    }


    /**
     * 获取全民nativeId
     *
     * @return id
     * @see GCConfigManager#getNativeId()
     */
    public String getNativeId() {
        return GCConfigManager.getNativeId();
    }


    /**
     * 获取全民accountId
     *
     * @return id
     * @see GCConfigManager#getAccountId()
     */
    public String getAccountId() {
        return GCConfigManager.getAccountId();
    }


    /**
     * 获取全民VersionId
     *
     * @return id
     * @see GCConfigManager#getVersionId()
     */
    public String getVersionId() {
        return GCConfigManager.getVersionId();
    }


    /**
     * 获取AppNameEn
     *
     * @return 英文名
     * @see GCConfigManager#getAppNameEn()
     */
    public String getAppNameEn() {
        return GCConfigManager.getAppNameEn();
    }


    /**
     * 获取AppId
     *
     * @return id
     * @see GCConfigManager#getAppId()
     */
    public String getAppId() {
        return GCConfigManager.getAppId();
    }


    /**
     * 获取全民token
     *
     * @see GCUserInfoManager#getToken()
     */
    public String getToken() {
        // The token and the gToken are separate values, both read from the same GCUserInfoManager
        // instance.
        return GCUserInfoManager.get().getToken();
    }


    /**
     * 获取全民gToken
     *
     * @see GCUserInfoManager#getGToken()
     */
    public String getGToken() {
        return GCUserInfoManager.get().getGToken();
    }


    // 相关协议
    // ===========================


    /**
     * 获取全民用户协议URL
     *
     * @see GCConfigManager#getUserPrivacyFromLocalDefault()
     */
    public String getUserAgreementUrl() {
        // Returns GCConfigManager's user-privacy value taken from its local default. The two
        // agreement getters that follow use the matching local-default getters for security
        // privacy and third-party SDKs.
        return GCConfigManager.getUserPrivacyFromLocalDefault();
    }


    /**
     * 安全与隐私协议
     *
     * @see GCConfigManager#getSecurityPrivacyFromLocalDefault()
     */
    public String getPrivacyPolicyUrl() {
        return GCConfigManager.getSecurityPrivacyFromLocalDefault();
    }


    /**
     * 获取第三方提供SDK清单协议URL
     *
     * @see GCConfigManager#getThirdSdkPrivacyFromLocalDefault()
     */
    public String getThirdSdkPolicyUrl() {
        return GCConfigManager.getThirdSdkPrivacyFromLocalDefault();
    }

    /**
     * 获取Api host的Url
     */
    public String getApiHostUrl(String path) {
        // The path is passed unchanged to GCHosts, which combines it with the API host. The three
        // host methods below do the same with their own hosts.
        return GCHosts.getApiHostUrl(path);
    }


    /**
     * 获取GApp host的Url
     */
    public String getGAppHostUrl(String path) {
        return GCHosts.getGAppHostUrl(path);
    }


    /**
     * Same pass-through as the methods above, for the Iva host: GCHosts builds the URL from the
     * given path.
     */
    public String getIvaHostUrl(String path) {
        return GCHosts.getIvaHostUrl(path);
    }


    /**
     * Market host counterpart: the path goes to GCHosts unchanged, and its result is returned as
     * is.
     */
    public String getMarketHostUrl(String path) {
        return GCHosts.getMarketHostUrl(path);
    }
}
