/*
 * Holds shared constants for landing-page and deep-link reporting: string event keys, integer
 * deep-link type codes and integer MSG_ values. The class has no methods or state, and callers
 * read the static finals directly. Changing a value therefore changes what every caller sends or
 * compares against.
 */
package cn.privenex.sdk.browser.ui;

public class Ch4omeLite {

    public static final String REPORT_LANDPAGE_BEFORE_USING_WEBVIEW = "REPORT_LANDPAGE_BEFORE_USING_WEBVIEW";

    public static final String REPORT_LANDPAGE_BEGIN = "REPORT_LANDPAGE_BEGIN";

    /**
     * The value is REPORT_LANDPAGE_ with no ERR and a trailing underscore, so it is also a prefix
     * of other keys in this class, such as REPORT_LANDPAGE_OK.
     */
    public static final String REPORT_LANDPAGE_ERR = "REPORT_LANDPAGE_";

    /**
     * Like REPORT_LANDPAGE_ERR, this value ends with an underscore, unlike the complete keys
     * around it.
     */
    public static final String REPORT_LANDPAGE_ERR_NEW = "REPORT_LANDPAGE_ERR_";

    public static final String REPORT_ICON_STAYINWX = "REPORT_ICON_STAYINWX";

    public static final String REPORT_ICON_STAYINWX_MEANTIME = "REPORT_ICON_STAYINWX_MEANTIME";

    public static final String REPORT_ICON_STAYINWX_SHORT = "REPORT_ICON_STAYINWX_SHORT";

    public static final String REPORT_ICON_STAYINWX_LONG = "REPORT_ICON_STAYINWX_LONG";

    public static final String REPORT_LANDPAGE_OK = "REPORT_LANDPAGE_OK";

    public static final String REPORT_LANDPAGE_RELOAD = "REPORT_LANDPAGE_RELOAD";

    public static final String REPORT_LANDPAGE_INIT_WEBVIEW = "REPORT_LANDPAGE_INIT_WEBVIEW";

    /**
     * This value also ends with an underscore, matching the other prefix-style keys rather than
     * the complete ones.
     */
    public static final String REPORT_LANDPAGE_CFG_302 = "REPORT_LANDPAGE_CFG_302_";

    public static final String REPORT_LANDPAGE_REDIRECT = "REPORT_LANDPAGE_REDIRECT";

    public static final String REPORT_LANDPAGE_DPLINK = "REPORT_LANDPAGE_DPLINK";

    /**
     * Java does no string interpolation, so the value holds the literal characters ${SRC}. The $
     * in the field name is simply a legal identifier character.
     */
    public static final String REPORT_USER_STAYIN$SRC = "REPORT_USER_STAYIN${SRC}";

    public static final String REPORT_USER_STAYINDEALER = "REPORT_USER_STAYINDEALER";

    public static final String REPORT_USER_STAYINDEALER_MEANTIME = "REPORT_USER_STAYINDEALER_MEANTIME";

    public static final String REPORT_USER_STAYINDEALER_SHORT = "REPORT_USER_STAYINDEALER_SHORT";

    public static final String REPORT_USER_STAYIN$SRC_MEANTIME = "REPORT_USER_STAYIN${SRC}_MEANTIME";

    public static final String REPORT_USER_STAYIN$SRC_SHORT = "REPORT_USER_STAYIN${SRC}_SHORT";

    public static final String REPORT_USER_STAYIN$SRC_LONG = "REPORT_USER_STAYIN${SRC}_LONG";

    /**
     * These keys use a lowercase dp_yinliu_ form instead of the REPORT_ pattern, and the number in
     * each name matches the number in its value.
     */
    public static final String REPORT_USER_STAYIN_YINLIU_15 = "dp_yinliu_15_seconds";

    public static final String REPORT_USER_STAYIN_YINLIU_20 = "dp_yinliu_20_seconds";

    public static final String REPORT_USER_STAYIN_YINLIU_25 = "dp_yinliu_25_seconds";

    public static final String REPORT_LANDPAGE_BADURL = "REPORT_LANDPAGE_BADURL";

    public static final String REPORT_LANDPAGE_INVALID_URL = "REPORT_LANDPAGE_INVALID_URL";

    public static final String REPORT_USER_LAUNCH_WX_MINIPROGRAM_BEGIN = "REPORT_USER_LAUNCH_WX_MINIPROGRAM_BEGIN";

    public static final String REPORT_USER_LAUNCH_WX_MINIPROGRAM_SUCCEED = "REPORT_USER_LAUNCH_WX_MINIPROGRAM_SUCCEED";

    public static final String REPORT_USER_LAUNCH_WX_MINIPROGRAM_FAILED = "REPORT_USER_LAUNCH_WX_MINIPROGRAM_FAILED";

    public static final String REPORT_USER_LAUNCH_WX_SHARE_SUCCEED = "REPORT_USER_LAUNCH_WX_SHARE_SUCCEED";

    public static final String REPORT_USER_LAUNCH_WX_SHARE_FAILED = "REPORT_USER_LAUNCH_WX_SHARE_FAILED";

    public static final String REPORT_VLP_ENTER_SEEK = "REPORT_VLP_ENTER_SEEK";

    public static final String REPORT_VLP_EXIT_SEEK = "REPORT_VLP_EXIT_SEEK";

    public static final String REPORT_USER_STAYIN$SRC_BACK = "REPORT_USER_STAYIN${SRC}_BACK";

    public static final String REPORT_USER_STAYIN$SRC_JUMP_FAILED = "REPORT_USER_STAYIN${SRC}_JUMP_FAILED";

    /**
     * The ${SRC} placeholder appears twice in this value, once after STAYIN and once after NO_.
     */
    public static final String REPORT_USER_STAYIN$SRC_NO_$SRC = "REPORT_USER_STAYIN${SRC}_NO_${SRC}";

    public static final String REPORT_LANDPAGE_EXIT = "REPORT_LANDPAGE_EXIT";

    public static final String REPORT_USER_STAYIN_YINLIU_BACK = "dp_yinliu_jump_back";

    public static final String REPORT_USER_STAYIN_YINLIU_JUMP_FAILED = "dp_yinliu_jump_failed";

    public static final String TRACE_TYPE_STATYIN_YINLIU = "clkmagic3";

    /**
     * The deep-link codes run from 0 to 4, and the default of -1 lies outside that range.
     */
    public static final int DEEPLINK_OF_WX = 0;

    public static final int DEEPLINK_OF_QQ = 1;

    public static final int DEEPLINK_OF_YINLIU = 2;

    public static final int DEEPLINK_OF_ALIPAY = 3;

    public static final int DEEPLINK_OF_WHATSAPP = 4;

    public static final int DEEPLINK_OF_DEFAULT = -1;

    public static final int MSG_STAYIN_WX = 10000;

    /**
     * Among the WX values, SHORT is 5000, the base is 10000 and LONG is 15000, while MEANTIME
     * breaks the pattern at 1.
     */
    public static final int MSG_STAYIN_WX_LONG = 15000;

    public static final int MSG_STAYIN_WX_MEANTIME = 1;

    public static final int MSG_STAYIN_WX_SHORT = 5000;

    /**
     * The three negative values differ from one another and from every positive MSG_ value. They
     * are not consecutive: -268435454 falls between the first two and is not assigned here.
     */
    public static final int MSG_STAYIN_CHUANGYE = -268435455;

    public static final int MSG_STAYIN_YINLIU = -268435453;

    public static final int MSG_STAYIN_DIALER = -268435452;
}
