/*
 * Holds the string keys for stored settings and flags, such as config data, privacy consent,
 * location, certification texts, payment details and skin-maker mode. GCSkinHelper shows the
 * pattern: it reads and writes KEY_IS_SKIN_MAKER through PreferenceUtil. Code refers to the
 * constant names, but the string values are what is stored, so changing a value makes data saved
 * under the old string unreachable.
 */
package com.quaveza.gcenter.base.common;

public class PreKeySet {
    /**
     * Every value in this class is a distinct string, so no two constants address the same stored
     * entry; keep it that way when adding keys.
     */
    public static final String SP_KEY_CONFIG = "qc_sdk_config";
    public static final String SP_KEY_CONFIG_VERSION = "qc_sdk_config_version";
    public static final String SP_KEY_USER_LABEL = "game_center_user_label";
    public static final String SP_USER_LABEL_SKIP = "game_center_user_label_skip";
    public static final String SP_KEY_PRIVACY_ALLOWED = "game_center_privacy_allowed";
    public static final String KEY_RECORD_TIME = "key_record_time";
    public static final String KEY_RECORD_DAY = "key_record_day";
    public static final String KEY_IS_FIRST_REPORT_TIME = "key_is_first_report_time";

    public static final String KEY_LATITUDE = "key_latitude";
    public static final String KEY_LONGITUDE = "key_longitude";
    public static final String KEY_LOCATION_CITY = "key_location_city";
    public static final String KEY_LOCATION_TIME = "key_location_time";
    /**
     * The constant name and the stored string differ here, so search for both when tracing this
     * value.
     */
    public static final String KEY_LOGIN_EDIT_PHONE = "key_qtt_login_phone";

    /**
     * GCSkinHelper reads this boolean, defaulting to false, in its constructor, and rewrites it
     * only when setSkinPackageMaker actually changes the mode.
     */
    public static final String KEY_IS_SKIN_MAKER = "key_is_skin_maker";

    public static final String KEY_CHECK_RISK = "key_check_risk";
    //实名认证
    public static final String KEY_CERT_TITLE = "key_cert_title";
    public static final String KEY_CERT_CONTENT = "key_cert_content";
    public static final String KEY_CERT_DESC = "key_cert_desc";

    public static final String KEY_CERT_GUEST_PLAY_ALTER_SHOWED = "key_cert_guest_play_alter_showed";
    public static final String KEY_HAS_ALL_PERMISSION_ALTER_SHOWED = "key_has_all_permission_alter_showed";
    public static final String KEY_LOCAL_START_MODEL = "key_local_start_model";

    public static final String KEY_UN_FORCE_UPGRADE_DIALOG_SHOW_TIME = "key_un_force_upgrade_dialog_show_time";
    public static final String KEY_CERT_GUIDE_SHOW_TIME = "key_cert_guide_show_time";
    public static final String KEY_TEEN_PROTECT_SHOW_TIME = "key_teen_protect_show_time";
    public static final String KEY_PAY_HIDE_WAY = "key_pay_hide_way";
    public static final String KEY_PAY_APP_ID = "key_pay_app_id";
    public static final String KEY_PAY_USER_TYPE = "key_pay_user_type";
    public static final String KEY_PAY_HIDE_COIN = "key_pay_hide_coin";
    public static final String KEY_PAY_PRODUCT_NAME = "key_pay_product_name";

    public static final String KEY_PAY_SCENE_ID = "key_pay_scene_id";
    public static final String KEY_LAST_LOGIN_TYPE = "key_login_last_login_type";
    public static final String KEY_IS_FIRST_REPORT_LOAD_FINISH = "key_is_first_report_load_finish";
    public static final String KEY_IS_FIRST_REPORT_ROLE_LOADED = "key_is_first_report_role_loaded";

    public static final String KEY_IS_FIRST_OPEN_GAME = "key_is_first_open_game";
    /**
     * Unlike most keys here, this value and the silent-login value carry no key_ prefix, so the
     * exact strings matter when reading stored data directly.
     */
    public static final String KEY_NLX_DEEP_LINK = "nlx_deep_link";
    public static final String KEY_WLX_INFO_CONSUMED = "key_wlx_info_consumed";
    public static final String KEY_IS_EMULATOR = "key_is_emulator";
    public static final String KEY_HAS_SILENT_LOGIN = "silent_login_status";

    public static final String KEY_AD_REWARD_CONFIG = "key_ad_reward_config";

    public static final String KEY_IS_NEW_OPEN = "key_is_new_open";

    //最新的隐私值更新时间
    public static final String KEY_LASTED_PRIVACY_AGREE_TIME = "key_lasted_privacy_agree_time";


}
