/*
 * Implements IProviderHelper with fixed empty answers: most String getters return null, some
 * return "", getAppIconResId returns 0, getQclogEnable returns false and attributionCallback does
 * nothing. Callers therefore see different empty forms from different getters, and code that
 * checks only for null or only for "" treats them differently.
 */
package com.quaveza.gcenter.hotfix.interfaces;

/**
 * 默认的 IProviderHelper 实现
 */
public class DefaultProviderHelper implements IProviderHelper{
    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getAppNameEn() {
        return null;
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public int getAppIconResId() {
        return 0;
    }

    @Override
    public String getMemberId() {
        return null;
    }

    @Override
    public String getVersionId() {
        return null;
    }

    /**
     * Returns "" rather than null, like getGToken, getThirdSdkPolicyUrl and every URL getter in
     * this class.
     */
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getGToken() {
        return "";
    }

    @Override
    public String getSwitchNames() {
        return null;
    }

    @Override
    public String getThirdSdkPolicyUrl() {
        return "";
    }

    @Override
    public String getClientId() {
        return null;
    }

    @Override
    public String getWxLoginAppId() {
        return null;
    }

    @Override
    public String getWxLoginAppSecret() {
        return null;
    }

    @Override
    public String getWxShareAppId() {
        return null;
    }

    @Override
    public String getQqLoginAppId() {
        return null;
    }

    @Override
    public String getQQShareAppId() {
        return null;
    }

    @Override
    public String getWbShareAppId() {
        return null;
    }

    @Override
    public String getAbTestAppId() {
        return null;
    }

    @Override
    public String getAbTestMaiDianTopic() {
        return null;
    }

    /**
     * Ignores the URL it is given.
     */
    @Override
    public void attributionCallback(String callbackUrl) {

    }

    /**
     * Returns the four-character text "null", not a null reference, so the result passes both null
     * and empty checks.
     */
    @Override
    public String getGlobalConfigFlagAppId() {
        return "null";
    }

    /**
     * The path argument is ignored and the result is always "", as in the other host URL getters.
     */
    @Override
    public String getGAppHostUrl(String path) {
        return "";
    }

    @Override
    public String getApiHostUrl(String path) {
        return "";
    }

    @Override
    public String getMarketHostUrl(String path) {
        return "";
    }

    @Override
    public String getUserAgreementUrl() {
        return "";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "";
    }

    @Override
    public String getIvaHostUrl(String started_pay) {
        return "";
    }

    @Override
    public boolean getQclogEnable() {
        return false;
    }

    @Override
    public String getNativeId() {
        return null;
    }

    @Override
    public String getCmccAppId() {
        return null;
    }

    @Override
    public String getCmccAppKey() {
        return null;
    }

    @Override
    public String getCuccAppId() {
        return null;
    }

    @Override
    public String getCuccAppKey() {
        return null;
    }
}
