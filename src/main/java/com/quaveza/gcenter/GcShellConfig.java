package com.quaveza.gcenter;

import java.util.HashMap;

/**
 * What the shell hands to LoadRemote.init: the bridge map (interface -> class name that GcBridge
 * creates) and the host's callback.
 */
public class GcShellConfig {

    /**
     * The map starts empty. The setter stores the given reference, which may be null, and
     * GcBridge.init ignores a null map.
     */
    private HashMap<Class, String> bridgeClassMap = new HashMap<>();
    private ConfigCallback configCallback;

    public HashMap<Class, String> getBridgeClassMap() {
        return bridgeClassMap;
    }

    public void setBridgeClassMap(HashMap<Class, String> bridgeClassMap) {
        this.bridgeClassMap = bridgeClassMap;
    }

    public ConfigCallback getConfigCallback() {
        return configCallback;
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    /**
     * The host's side of the shell: device and version values for the loader's reports, the
     * event sink for them, and the signal that the SDK classes are ready.
     */
    public interface ConfigCallback {
        String getAndroidId();

        String getRuningSDkVersion();

        String getRuningSDkVersionCode();

        String getSdkMarket();

        String getShellVersion();

        String getUUid();

        /**
         * 初始化成功，可以通过 GcBridge 创建代理类
         */
        void initSdkSuccessful();

        /**
         * params is a raw HashMap, so its keys and values are not type-checked.
         */
        void trackEvent(String action, String eventId, String category, HashMap params);
    }

    /**
     * 拉取远程 jar 的参数
     */
    public static class ShellParams {
        /**
         * Both fields stay null until they are set.
         */
        private String appId;
        private String market;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }
    }
}
