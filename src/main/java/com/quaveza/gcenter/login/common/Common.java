package com.quaveza.gcenter.login.common;

/**
 * 登录模块常量：登录方式、登录配置(QTT_LOGIN_WAY)、账号类型和短信验证码用途
 */
public class Common {
    /**
     * 登录方式
     */
    public static final int WAY_PHONE = 1;   // 手机号+验证码
    public static final int WAY_FAST = 2;    // 本机号码一键登录
    public static final int WAY_ACCOUNT = 3; // 账号+密码
    public static final int WAY_WX = 4;      // 微信

    /**
     * 登录框的特殊配置：已有账号登录(历史账号)、微信自动登录
     */
    public static final int CONFIG_HISTORY = 12;
    public static final int CONFIG_WX_AUTO = 14;

    /**
     * 每个登录配置(QTT_LOGIN_WAY，即 LoginDialog 的 who)提供的登录方式：首个是登录框打开时的页面，
     * 全部方式由切换栏按同一配置(ChipLoginSwitcherView.setType)列出
     */
    public static final int[][] CONFIG = {
            {WAY_ACCOUNT, WAY_WX},
            {WAY_ACCOUNT},
            {WAY_FAST, WAY_ACCOUNT},
            {WAY_PHONE, WAY_ACCOUNT, WAY_WX},
            {WAY_PHONE, WAY_WX, WAY_ACCOUNT},
            {WAY_ACCOUNT, WAY_PHONE, WAY_WX},
            {WAY_ACCOUNT, WAY_WX, WAY_PHONE},
            {WAY_WX, WAY_PHONE, WAY_ACCOUNT},
            {WAY_WX, WAY_ACCOUNT, WAY_PHONE},
    };

    /**
     * 账号类型(登录成功时回调的 accType，GameReportHandler 按它上报登录方式)；一键 6、静默 7、游客 8
     */
    public static final int ACC_TYPE_ACCOUNT = 1;
    public static final int ACC_TYPE_PHONE = 3;
    public static final int ACC_TYPE_WX = 4;

    /**
     * 短信验证码用途(绑定、解绑手机为 6)
     */
    public static final int SMS_WAY_LOGIN = 1;
    public static final int SMS_WAY_FIND_PWD = 2;

    /**
     * forceLogin 的状态(GCenterSDK.forceLogin)对应的登录配置：手机号登录打开以手机号页起始的配置 3，
     * 微信登录打开只有微信的配置 14；其他(数字配置、空串)原样
     */
    public static String forceLoginWay(String status) {
        if ("force_tel_login".equals(status)) {
            return "3";
        }
        return "force_wechat_login".equals(status) ? String.valueOf(CONFIG_WX_AUTO) : status;
    }

    /**
     * 登录配置提供的登录方式；微信自动登录只有微信，超出表的配置按 0 处理
     */
    public static int[] getWays(int who) {
        // Checked before the bounds test, because 14 is beyond the 9 rows of CONFIG and would
        // otherwise get config 0's ways. CONFIG_HISTORY (12) has no such check, so it does get
        // config 0's ways.
        if (who == CONFIG_WX_AUTO) {
            return new int[]{WAY_WX};
        }
        // Returns the table's own row, not a copy, so writing to the result changes CONFIG for
        // every later caller. A negative or too-large who gets config 0.
        return who >= 0 && who < CONFIG.length ? CONFIG[who] : CONFIG[0];
    }
}
