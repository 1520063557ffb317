/*
 * Holds the SDK's configuration as a set of values fixed at construction. A Builder collects them
 * with defaults, and build() copies each one into a GCParams whose fields then only have getters.
 * The two nested enums each carry a string, read through getValue(), one for the domain mode and
 * one for the data-tracking topic. Every field is private and has no setter, so a GCParams
 * instance cannot change after build(); callers who want different values must build a new one.
 */
package com.quaveza.gcenter.sdk;

import android.support.annotation.DrawableRes;

public class GCParams {
    private String appNameEn;
    private String appId;
    private String clientId;
    private String nativeId;
    private String accountId;
    private String versionId;
    private String umAppKey;
    private String bugLyAppId;
    private String lotAppId;
    private boolean debug;

    /**
     * This field holds a drawable resource ID; if it is left unset in the Builder it stays 0.
     */
    @DrawableRes
    private int loginBgResourceId;
    @DrawableRes
    private int appIconResId;

    /**
     * These two take their defaults from the Builder, which are DOMAIN_NZ and TOPIC_DEFAULT unless
     * set.
     */
    private GCDomain domainMode;
    private GCDataTrackTopic dataTrackTopic;


    public String getAccountId() {
        return accountId;
    }

    public int getAppIconResId() {
        return appIconResId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppNameEn() {
        return appNameEn;
    }

    public String getBugLyAppId() {
        return bugLyAppId;
    }

    public String getClientId() {
        return clientId;
    }

    public GCDataTrackTopic getDataTrackTopic() {
        return dataTrackTopic;
    }

    public GCDomain getDomainMode() {
        return domainMode;
    }

    public int getLoginBgResourceId() {
        return loginBgResourceId;
    }

    public String getLotAppId() {
        return lotAppId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getUMAppKey() {
        return umAppKey;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isDebug() {
        return debug;
    }


    /**
     * The constructor is private, so Builder.build() is the only way to get an instance. It copies
     * field by field, so later changes to the Builder do not reach this object.
     */
    private GCParams(Builder builder) {
        appNameEn = builder.appNameEn;
        appId = builder.appId;
        clientId = builder.clientId;
        nativeId = builder.nativeId;
        accountId = builder.accountId;
        versionId = builder.versionId;
        debug = builder.debug;
        umAppKey = builder.umAppKey;
        bugLyAppId = builder.bugLyAppId;
        loginBgResourceId = builder.loginBgResourceId;
        appIconResId = builder.appIconResId;
        lotAppId = builder.lotAppId;
        domainMode = builder.domainMode;
        dataTrackTopic = builder.dataTrackTopic;
    }

    /**
     * A mutable collector. Each string field starts as "" except lotAppId, which stays null unless
     * setLotAppId is called; appIconResId starts at 0. Setters store the argument as given, so
     * passing null replaces a default with null.
     */
    public static class Builder {
        private String appNameEn = "";
        private String appId = "";
        private String clientId = "";
        private String nativeId = "";
        private String accountId = "";
        private String versionId = "";
        private String umAppKey = "";
        private String bugLyAppId = "";
        private String lotAppId;
        private boolean debug = false;

        @DrawableRes
        private int loginBgResourceId = 0;
        @DrawableRes
        private int appIconResId;

        private GCDomain domainMode = GCDomain.DOMAIN_NZ;
        private GCDataTrackTopic dataTrackTopic = GCDataTrackTopic.TOPIC_DEFAULT;

        /**
         * This can be called more than once, and each call yields a separate GCParams holding the
         * Builder's current values.
         */
        public GCParams build() {
            return new GCParams(this);
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Unlike the other setters this returns void, so it must be called as its own statement
         * rather than inside a chain of Builder calls.
         */
        public void setAppIconResId(@DrawableRes int appIconResId) {
            this.appIconResId = appIconResId;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppNameEn(String appNameEn) {
            this.appNameEn = appNameEn;
            return this;
        }

        public Builder setBugLyAppId(String bugLyAppId) {
            this.bugLyAppId = bugLyAppId;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDataTrackTopic(GCDataTrackTopic dataTrackTopic) {
            this.dataTrackTopic = dataTrackTopic;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDomainMode(GCDomain domainMode) {
            this.domainMode = domainMode;
            return this;
        }

        public Builder setLoginBgResourceId(@DrawableRes int loginBgResourceId) {
            this.loginBgResourceId = loginBgResourceId;
            return this;
        }

        public Builder setLotAppId(String lotAppId) {
            this.lotAppId = lotAppId;
            return this;
        }

        public Builder setNativeId(String nativeId) {
            this.nativeId = nativeId;
            return this;
        }

        public Builder setUMAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setVersionId(String versionId) {
            this.versionId = versionId;
            return this;
        }

    }

    /**
     * Each constant maps to a fixed string from getValue(); for example, DOMAIN_XK gives "2".
     */
    public static enum GCDomain {
        DOMAIN_NZ("0"), DOMAIN_HYX("1"), DOMAIN_XK("2");
        private final String value;

        GCDomain(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // 用户行为数据上报Topic
    public static enum GCDataTrackTopic {
        /**
         * getValue() returns this string for the default topic, while TOPIC_HARDCORE returns "1".
         */
        TOPIC_DEFAULT("log_qtt_gamecenter_gapp"),
        TOPIC_HARDCORE("1");

        private final String value;

        GCDataTrackTopic(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
