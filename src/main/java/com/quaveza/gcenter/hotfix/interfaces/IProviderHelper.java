/*
 * Lists the values a host supplies on request: app and account identifiers, tokens, third-party
 * login and share ids, and service URLs. The four host getters take a path argument.
 * attributionCallback is the only void method, getAppIconResId returns an int and getQclogEnable a
 * boolean. DefaultProviderHelper answers every method with a fixed empty value.
 */
package com.quaveza.gcenter.hotfix.interfaces;

public interface IProviderHelper {
    String getAppId();

    String getAppNameEn();


    String getAccountId();

    int getAppIconResId();

    String getMemberId();

    String getVersionId();

    String getToken();

    String getGToken();


    String getSwitchNames();

    String getThirdSdkPolicyUrl();


    String getClientId();

    String getWxLoginAppId();

    String getWxLoginAppSecret();

    String getWxShareAppId();

    String getQqLoginAppId();

    String getQQShareAppId();

    String getWbShareAppId();

    String getAbTestAppId();

    String getAbTestMaiDianTopic();

    void attributionCallback(String url);

    String getGlobalConfigFlagAppId();

    String getGAppHostUrl(String path);

    String getApiHostUrl(String path);

    String getMarketHostUrl(String path);

    String getUserAgreementUrl();
    String getPrivacyPolicyUrl();


    String getIvaHostUrl(String path);

    boolean getQclogEnable();
    String getNativeId();
    String getCmccAppId();
    String getCmccAppKey();
    String getCuccAppId();
    String getCuccAppKey();

}
