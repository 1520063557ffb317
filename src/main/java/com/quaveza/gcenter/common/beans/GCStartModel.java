/*
 * Gson target for the shared game-start configuration, made of top-level fields and several static
 * nested classes. Each field binds to a JSON key through @SerializedName or, when unannotated,
 * through its own name. Nested objects missing from the response stay null, and primitives keep
 * their initializers or Java defaults, so a reader must handle a null block for any key the server
 * omits. Only the ad, pay and risk parts appear in toString.
 */
package com.quaveza.gcenter.common.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏启动model-共用的配置
 */
public class GCStartModel {

    @SerializedName("gapp_api_domain")
    public String gapp_api_domain;

    /**
     * Bound to the "ad_config" object; its own toString lists every field of Config for logging.
     */
    @SerializedName("ad_config")
    public Config ad_config;

    /**
     * Filled from the "adv_index" key, not "ad_reward_config"; each entry pairs an index string
     * with an integer time.
     */
    @SerializedName("adv_index")
    public List<AdRewardConfig> ad_reward_config;

    @SerializedName("risk")
    public int risk;

    @SerializedName("wx_auto_login")
    public WxAuto wxAutoInfo;

    @SerializedName("pay_config")
    public PayConfig pay_config;

    @SerializedName("sdk_skin_cfg")
    public SkinConfig skinConfig; //皮肤数据配置

    /**
     * Bound to the short key "wlx", whose object carries "sid" and "aid".
     */
    @SerializedName(value = "wlx")
    public WlxConfig wlx_config;

    @SerializedName("cert_time_limit_text")
    public CertTipsConfig certTipsConfig;

    /**
     * Filled from "divide_slot", whose "interval" and "slot_id" keys land in time and slotId.
     */
    @SerializedName(value = "divide_slot")
    public DivideSlot divideSlot;//项目分流配置

    @SerializedName(value = "cheat_check_risk")
    public int cheat_check_risk;

    /**
     * A missing "tr_url_list" key leaves this list null rather than empty.
     */
    @SerializedName("tr_url_list")
    public List<String> trUrlsList;

    @SerializedName("float")
    public FloatConfig floatConfig;

    /**
     * Unannotated, so Gson matches the JSON key "privacy_v" exactly.
     */
    public String privacy_v;

    public static class Config {

        @SerializedName("app_id")
        public String app_id;

        @SerializedName("interactive_ad_slot")
        public String interactive_ad_slot;

        @SerializedName("csj_code_id")
        public String csj_code_id;

        @SerializedName("banner_ad_slot")
        public String banner_ad_slot;

        /**
         * A missing key leaves this and the other long settings in Config at 0.
         */
        @SerializedName("screen_ad_countdown")
        public long screen_ad_countdown = 0;

        @SerializedName("screen_ad_countdown_close")
        public long screen_ad_countdown_close = 0L;

        @SerializedName("screen_ad_skip")
        public long screen_ad_skip = 0L;

        @SerializedName("screen_ad_slot")
        public String screen_ad_slot;

        @SerializedName("video_ad_slot")
        public String video_ad_slot;

        @SerializedName("gdt_appid")
        public String gdt_appid;

        @SerializedName("extra")
        public String extra;

        @SerializedName("cpc_adid")
        public String cpc_adid;

        @SerializedName("category")
        public String category;

        @SerializedName("ad_screen_blacklist")
        public String ad_screen_blacklist;

        @SerializedName("game_loading_time")
        public long game_loading_time = 0L;

        @SerializedName("process_bar_time")
        public long process_bar_time = 0L;

        @SerializedName("platform_name")
        public String platform_name;

        @Override
        public String toString() {
            return "Config{" + "ad_screen_blacklist='" + ad_screen_blacklist + '\'' + ", app_id='" + app_id + '\'' + ", banner_ad_slot='" + banner_ad_slot + '\'' + ", category='" + category + '\'' + ", cpc_adid='" + cpc_adid + '\'' + ", csj_code_id='" + csj_code_id + '\'' + ", extra='" + extra + '\'' + ", gdt_appid='" + gdt_appid + '\'' + ", interactive_ad_slot='" + interactive_ad_slot + '\'' + ", screen_ad_slot='" + screen_ad_slot + '\'' + ", video_ad_slot='" + video_ad_slot + '\'' + ", platform_name='" + platform_name + '\'' + ", screen_ad_countdown=" + screen_ad_countdown  + ", screen_ad_countdown_close=" + screen_ad_countdown_close + ", screen_ad_skip=" + screen_ad_skip + ", game_loading_time=" + game_loading_time + ", process_bar_time=" + process_bar_time + '}';
        }
    }

    public static class AdRewardConfig {

        @SerializedName("index")
        public String index;

        @SerializedName("time")
        public int time;

        @Override
        public String toString() {
            return "adRewardConfig{" + "index='" + index + '\'' + ", time=" + time + '}';
        }
    }

    public static class PayConfig {

        /**
         * Read from "active_config"; false when the key is absent.
         */
        @SerializedName("active_config")
        public boolean active = false;

        @SerializedName("pay_app_id")
        public String pay_app_id;

        @SerializedName("pay_scene_id")
        public String pay_scene_id;

        @SerializedName("pay_user_type")
        public String pay_user_type;

        @SerializedName("pay_hide_way")
        public String pay_hide_way;

        @SerializedName("pay_hide_coin")
        public String pay_hide_coin;

        @SerializedName("pay_product_name")
        public String pay_product_name;

        @Override
        public String toString() {
            return "PayConfig{" + "active=" + active + ", pay_app_id='" + pay_app_id + '\'' + ", pay_scene_id='" + pay_scene_id + '\'' + ", pay_user_type='" + pay_user_type + '\'' + ", pay_hide_way='" + pay_hide_way + '\'' + ", pay_hide_coin='" + pay_hide_coin + '\'' + ", pay_product_name='" + pay_product_name + '\'' + '}';
        }
    }

    public static class DivideSlot {

        /**
         * The JSON key is "interval" although the field is named time.
         */
        @SerializedName(value = "interval")
        public int time;

        @SerializedName(value = "slot_id")
        public String slotId;
    }

    public static class WlxConfig {

        /**
         * The explicit null equals the Java default, so an absent "sid" or "aid" reads as null.
         */
        @SerializedName(value = "sid")
        public String wlx_source_id = null;

        @SerializedName(value = "aid")
        public String wlx_app_id = null;
    }

    public static class WxAuto {

        @SerializedName("countdown")
        public int countdown; //倒计时
        @SerializedName("desc")
        public String desc; //描述
    }

    public static class SkinConfig {

        /**
         * No annotations here, so the JSON keys must equal these field names, e.g.
         * "holiday_start_time".
         */
        public long holiday_start_time;
        public long holiday_end_time;
        public NetSkinBean common_skin;
        public NetSkinBean holiday_skin;

        public static class NetSkinBean {
            public String md5;
            public String url;

            public String skin_id;
        }
    }

    public static class CertTipsConfig {

        @SerializedName("title")
        public String title; //防沉迷弹窗标题
        @SerializedName("content")
        public String content; //提示内容
        /**
         * The JSON key "textarea" lands in desc.
         */
        @SerializedName("textarea")
        public String desc; //描述
    }


    public static class FloatConfig {

        /**
         * "switch" is a Java keyword, so the field carries another name and the annotation binds
         * it to that key.
         */
        @SerializedName(value = "switch")
        public boolean f_switch;

    }

    @Override
    public String toString() {
        // Prints only ad_config, risk and pay_config, the first and last through their own
        // toString; a missing block prints as "null".
        return "GCStartModel{" + "ad_config=" + ad_config + ", risk=" + risk + ", pay_config=" + pay_config + '}';
    }
}
