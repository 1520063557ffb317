/*
 * Holds one flat set of string settings that start empty or at fixed defaults and are filled one
 * key at a time through update, which finds the public field whose name equals the key by
 * reflection. cloneSelf hands out a field-by-field copy that a caller can change without touching
 * the source, and toString renders a subset of the fields for logging.
 */
package com.quaveza.gcenter.common.beans;

import android.util.Log;

import java.lang.reflect.Field;

public class ConfigBeen implements Cloneable {

    /**
     * Returned by cloneSelf when cloning fails. Its fields are public and mutable, so a change
     * made through that returned reference is seen by every holder of Empty.
     */
    public static final ConfigBeen Empty = new ConfigBeen();

    public String Local_SDK_VERSION = "";
    public String Local_CONFIG_VERSION = "";
    public String APP_NAME_CN = "";
    public String APP_NAME_EN = "";
    public String APP_ACCOUNT_ID = "";
    public String NATIVE_ID = "";
    public String WX_LOGIN_APP_ID = "";
    public String WX_LOGIN_APP_SECRET = "";
    public String QQ_LOGIN_APP_ID = "";
    public String CMCC_LOGIN_APP_ID = "";
    public String CMCC_LOGIN_APP_SECRET = "";
    public String CUCC_LOGIN_APP_ID = "";
    public String CUCC_LOGIN_APP_SECRET = "";
    public String WX_SHARE_APP_ID = "";
    public String QQ_SHARE_APP_ID = "";
    public String WEIBO_SHARE_APP_ID = "";
    public String PROTOCOL_USER_URL = "";
    public String PROTOCOL_PRIVACY_URL = "";
    public String APP_PLATFORM = "";
    public String VERSION_APP_ID = "";
    public String GLOBAL_CONFIG_FLAG_APP_ID = "";
    public String ABTEST_APP_ID = "";
    public String ABTEST_MAIDIAN_TOPICID = "";
    public String GAME_SOURCE = "";
    public String GAME_APP_ID = "";
    /**
     * These three start as "0", "0" and "3" rather than empty, so a key never passed to update
     * still reads as that value.
     */
    public String GAME_LOGIN_MODEL = "0";
    public String GAME_LOGIN_WAY = "0";
    public String QTT_LOGIN_WAY = "3";
    public String DEFAULT_PAY_APP_ID = "";
    public String DEFAULT_PAY_USER_TYPE = "";
    public String DEFAULT_PAY_SCENE_ID = "";
    /**
     * Unlike the neighbouring strings, this field, PROTOCOL_SDK_LIST, PROTOCOL_CTCC_LOGIN_URL and
     * PROTOCOL_CUCC_LOGIN_URL have no initializer and stay null until set.
     */
    public String PROTOCOL_CMCC_LOGIN_URL;
    public String PROTOCOL_SDK_LIST;
    public String FLOAT_CONFIG = "";
    public String PAY_RESULT_QUERY_URL = "";
    public String PROTOCOL_UPGRADE_LOG_URL = "";
    public String CUSTOM_FEED_BACK_URL = "";
    public String PROTOCOL_CTCC_LOGIN_URL;
    public String PROTOCOL_CUCC_LOGIN_URL;
    /**
     * The only non-String field. Field.set with a String value throws IllegalArgumentException for
     * it, which update catches and logs.
     */
    public boolean CULOG_ENABLE = false;
    public String FEEDBACK_CHANNEL = "";

    @Override
    public String toString() {
        return "ConfigBeen{" +"APP_NAME_CN='" + APP_NAME_CN + '\'' +", APP_NAME_EN='" + APP_NAME_EN + '\'' +", APP_ACCOUNT_ID='" + APP_ACCOUNT_ID + '\'' +", NATIVE_ID='" + NATIVE_ID + '\'' +", WX_LOGIN_APP_ID='" + WX_LOGIN_APP_ID + '\'' +", WX_LOGIN_APP_SECRET='" + WX_LOGIN_APP_SECRET + '\'' +", QQ_LOGIN_APP_ID='" + QQ_LOGIN_APP_ID + '\'' +", CMCC_LOGIN_APP_ID='" + CMCC_LOGIN_APP_ID + '\'' +", CMCC_LOGIN_APP_SECRET='" + CMCC_LOGIN_APP_SECRET + '\'' +", CUCC_LOGIN_APP_ID='" + CUCC_LOGIN_APP_ID + '\'' +", CUCC_LOGIN_APP_SECRET='" + CUCC_LOGIN_APP_SECRET + '\'' +", WX_SHARE_APP_ID='" + WX_SHARE_APP_ID + '\'' +", QQ_SHARE_APP_ID='" + QQ_SHARE_APP_ID + '\'' +", WEIBO_SHARE_APP_ID='" + WEIBO_SHARE_APP_ID + '\'' +", PROTOCOL_USER_URL='" + PROTOCOL_USER_URL + '\'' +", PROTOCOL_PRIVACY_URL='" + PROTOCOL_PRIVACY_URL + '\'' +", APP_PLATFORM='" + APP_PLATFORM + '\'' +", VERSION_APP_ID='" + VERSION_APP_ID + '\'' +", GLOBAL_CONFIG_FLAG_APP_ID='" + GLOBAL_CONFIG_FLAG_APP_ID + '\'' +", ABTEST_APP_ID='" + ABTEST_APP_ID + '\'' +", ABTEST_MAIDIAN_TOPICID='" + ABTEST_MAIDIAN_TOPICID + '\'' +", GAME_SOURCE='" + GAME_SOURCE + '\'' +", GAME_APP_ID='" + GAME_APP_ID + '\'' +", GAME_LOGIN_MODEL='" + GAME_LOGIN_MODEL + '\'' +", GAME_LOGIN_WAY='" + GAME_LOGIN_WAY + '\'' +", DEFAULT_PAY_APP_ID=" + DEFAULT_PAY_APP_ID + '\'' +", DEFAULT_PAY_USER_TYPE=" + DEFAULT_PAY_USER_TYPE + '\'' +", DEFAULT_PAY_SCENE_ID=" + DEFAULT_PAY_SCENE_ID + '\'' +", PRIVACY_UPGRADE_LOG_URL=" + PROTOCOL_UPGRADE_LOG_URL + '\'' +", CUSTOM_FEED_BACK_URL=" + CUSTOM_FEED_BACK_URL + '\'' + '}';
    }

    /**
     * Object.clone copies each field value into a new instance; since the fields are Strings or a
     * boolean, changing the copy leaves the original unchanged. If cloning throws, the shared
     * Empty comes back instead of a new object.
     */
    public ConfigBeen cloneSelf() {
        ConfigBeen newBeen;
        try {
            newBeen = (ConfigBeen) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            newBeen = ConfigBeen.Empty;
        }
        return newBeen;
    }

    public void update(String name, String value) {
        Field field;
        try {
            // getField matches the exact, case-sensitive public field name, so "app_name_cn" does
            // not reach APP_NAME_CN; an unknown name throws NoSuchFieldException.
            field = ConfigBeen.class.getField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            // A failed lookup or assignment is only logged with the key name under the
            // GCenterSdkLog tag; the field keeps its old value and the caller sees no exception.
            Log.i("GCenterSdkLog", String.format("[%s]更新失败", name));
        }
    }
}
