/*
 * Holds string codes that name feature switches and experiments, each explained by the comment
 * above it. No method reads the codes here. Values are Strings, so callers compare them with
 * equals, not by numeric order.
 */
package cn.privenex.sdk.constants;

/**
 *  测试codeId
 *
 */
public class FeatureExperimentCode {
    /**
     * 是否打开cpc广告下载
     */
    public static final String APK_DOWNLOAD_OPT = "100144";
    /**
     * 是否在广告落地页内去掉悬浮下载进度条
     */
    public static final String DOWNLOAD_LANDPAGE_FLOAT_PROGRESS = "100056";
    /**
     * webview缓存拦截
     */
    public static final String WEBVIEW_CACHE_INTERCEPTOR = "100032";
    /**
     * 自定义开屏点击区域
     */
    public static final String ENABLE_CUSTOM_RADIUS = "100197";
    /**
     * json2view跟激励视频的下载页面
     */
    public static final String DOWNLOAD_PAGE_V2 =  "100143";
    /**
     * 稳定性测试时需要获取下载状态
     */
    public static final String DISABLE_DOWNLOAD_STATUS_CALLBACK = "100019";
    /**
     * 是否进行上报分层测试
     */
    public static final String ENABLE_REPORT_ALL_STEP = "100156";
    /**
     * 是否禁用json2view
     */
    public static final String DISABLE_JSON2VIEW = "100175";

    //测试禁止不重复上报
    public static final String ENABLE_REPEAT_REPORT = "100020";

    //测试禁忌自动上报曝光
    public static final String NO_AUTOMATICAL_SHOW_REPORT = "100013";
    //测试Cpc下载管理页面是否显示重复
    public static final String DOWNLOAD_MANAGER_PAGE = "100049";

    //qkm预拉取
    public static final String QKM_PRELOAD = "100014";

    //全局控制静音
    public static final String VIDEO_SOUND_MUTE = "100050";

    //全局控制开音
    public static final String VIDEO_SOUND_UNMUTE = "100051";

    //测试小视频支持样式1
    public static final String ENAVLE_SMALLVIDEO_STYLT_1 = "100043";

    //禁用视频本地缓存
    public static final String DISABLE_VIDEO_LOCAL_CACHE = "100154";
    //基于开关区分开屏在applood调用的显示逻辑
    public static final String REFACTOR_OPENSCREEN_VIDEO_PLAY = "100092";

    //隐藏激励视频悬浮窗 ac
    public static final String HIDE_INCITEVIDEO_FLOATWINDOW = "100093";

    //禁止弹出广告下载对话框  ac
    public static final String HIDE_DOWNLOAD_DIALOG = "100095";

    //由应用控制视频
    public static final String ENABLE_APP_CONTROL_VIDEO = "10000";


    //隐藏“广告”角标
    public static final String HIDE_ADSIGN = "10002";

    //支持响应跳转deeplink到应用市场
    public static final String SUPPORT_DEEPLINK_TO_MARKET = "100091";

    //支持跳转vivo市场
    public static final String DEEPLINK_TO_VIVO_MARKET_SPECIAL = "100120";

    //视频播放中间页隐藏广告角标
    public static final String HIDE_AD_SIGN = "100054";

    //广告可见时才上报曝光
    public static final String SHOWREPORT_ONAD_JUST_VISIBLE = "100010";
    /**
     * Declares its own code, apart from SHOWREPORT_ONAD_JUST_VISIBLE, for the same visible-only
     * exposure rule.
     */
    public static final String TEST_SHOWREPORT_ONAD_JUST_VISIBLE = "100147";

    //备用广告标题展示
    public static final String SHOW_AD_TITLE_BACKUP = "100031";

    //cpc webview自动播放
    public static final String CPC_WEBVIEW_AUTO_PLAY = "100188";

    //测试支持竖版竖版结束页实验1
    public static final String VIDEO_CONTINUE_PLAY = "100078";

     //更换素材下载v2接入cpc样式0结束页
     public static final String LANDING_DOWNLOAD_STYLE02 = "100178";
     /**
      * Second code for the download end-page change, next to LANDING_DOWNLOAD_STYLE02. It has no
      * comment of its own.
      */
     public static final String LANDING_DOWNLOAD_STYLE03 = "100187";

    //更换素材下载v2接入cpc样式0结束页 3秒展示暂停按钮
    public static final String VIDEO_CLICK_PAUSE = "100076";

    //更换素材下载v2接入cpc样式0结束页 4
    public static final String VIDEO_CLICK_DOWNLOAD = "100077";
    // 更换素材下载v2接入结束页实验，接入激励视频
    public static final String INCITE_VIDEO_STYLE_DOWNLOAD2 = "100110";
    /**
     * Sits next to INCITE_VIDEO_STYLE_DOWNLOAD2 under the same end-page comment, with a
     * neighbouring code value.
     */
    public static final String INCITE_VIDEO_STYLE_NEW = "100109";

    // 更换素材下载v2接入结束页实验 接入cpc激励视频消费处理页面
    public static final String INCITE_VIDEO_STYLE_CONSULT0_B = "100112";

    // 更换素材下载v2接入结束页实验 解决横版激励视频播放器黑边
    public static final String INCITE_VIDEO_STYLE_PLAYDECK3 = "100133";


    // 不跳出落地页自动下载
    public static final String LANDPAGE_AUTO_DOWNLOAD = "100148";

    // 激励视频关闭提示对话框样式优化
    public static final String INCITE_VIDEO_CLOSEPROMPT_DIALOG_OPT_STYLE = "100116";

    // 激励视频保持屏幕常亮
    public static final String INCITE_VIDEO_KEEP_SCREEN_AWAKEN = "100105";
    // json2view中下载逻辑补全
    public static final String DOWNLOAD_KEY_WITH_URL = "100196";

    // 一级实验 动态触发激励视频奖励时间
    public static final String INCITE_VIDEO_COUNTDOWN_DYNAMIC = "100100";



    // 一级实验 激励视频悬浮窗绑定panel区域触发下载
    public static final String VIDEO_ATTACH_PANEL_TIME_3 = "100101";
    /**
     * One of three codes for the panel-bound download trigger. The numeric suffixes 3, 5 and 10
     * separate the variants.
     */
    public static final String VIDEO_ATTACH_PANEL_TIME_5 = "100102";
    public static final String VIDEO_ATTACH_PANEL_TIME_10 = "100103";

    // 一级实验 激励视频双按钮
    public static final String INCITE_VIDEO_DOUBLE_BTN = "100134";

    // 一级实验 激励视频、动态视频加入播放过程宿主应用切后台/前台事件埋点
    public static final String VIDEO_OPEN_IN_APPLICATION_LIFE = "100067";
    /**
     * Paired with VIDEO_OPEN_IN_APPLICATION_LIFE under the same lifecycle-tracking comment.
     */
    public static final String VIDEO_OPEN_AT_TIME = "100068";


    //一级实验 视频广告播放声音变化
    public static final String VIDEO_AD_PLAY_VOICE_CHANGE = "100163";

    //一级实验 深度消耗实验项
    public static final String ENABLE_FULLSCREEN_VIDEO_ENDVIEW = "10007";
    public static final String ENABLE_FULLSCREEN_VIDEO_POPUPWINDOW = "10006";
    /**
     * The only code in this class starting with 2.
     */
    public static final String ENABLE_FULLSCREEN_VIDEO_POPUPWINDOW_DELAY_9 = "20002";
    //一级实验 带倒计时的下载页
    public static final String DOWNLOAD_PAGE_WITH_COUNTDOWN_V = "100165";
    /**
     * Pairs with DOWNLOAD_PAGE_WITH_COUNTDOWN_V. The two differ only by the last letter and by one
     * digit.
     */
    public static final String DOWNLOAD_PAGE_WITH_COUNTDOWN_H = "100164";

    /**
     * From here, codes are three digits long, apart from the rest of this class.
     */
    public static final String BANNER_INCITE_ONLY_ONCE = "305";
    public static final String CLICK_REPORT_ONLY_ONCE = "501";
    /**
     * The comments after these constants explain them inline rather than above them.
     */
    public static final String USES_INTERNAL_DL_TRIGGER = "320";//内外链下载触发器控制开关
    public static final String DEEPLINK_DISABLE = "307";//禁止大部分deeplink点击跳出
    public static final String CHROME_MEDIA_SHOW_ENDVIEW = "330";//支持硬解码显示endView处理
    public static final String CHROME_SUPPORT_X5WEBVIEW = "333";//支持x5 webview
    public static final String HORUS_ACQUIRE_GRAYSCALE = "802";//灰度配置获取
    public static final String TOAST_AFTER_DOWNLOAD_BEGIN = "209";//下载开始后弹出toast提示
    public static final String SOURCE_IS_INMOBI = "466";//广告来源为InMobi
    /**
     * Has no description in this class, unlike the constants around it.
     */
    public static final String ENFORCE_NO_MEDIA_ADBROWSER = "207";
    public static final String VIDEO_DONT_DOWNLOAD_LOGO = "331";
    // 视频素材的强制播放实验项
    public static final String VIDEO_ENFORCE_PLAYING = "309";
    /**
     * Has no comment of its own.
     */
    public static final String DOWNLOAD_DEEPLINK_AUTO_AWAKEN = "335";
    public static final String VIDEO_ENFORCE_STANDBY = "325";

    public static final String VIDEO_REPLAY_WHEN_FINISH = "319";// 视频播放完后重播
    public static final String VIDEO_PLAY_WITH_SOUND = "316";//视频播放声音控制开关
    public static final String SHOW_DOWNLOAD_FLOAT_WINDOW = "327";//显示下载悬浮窗
    public static final String DO_CACHE_WHEN_MATERIAL_ARRIVE = "315";//得到素材后考虑预缓存

    /**
     * Returns to the 100xxx range, though it sits among three-digit codes.
     */
    public static final String DOWNLOAD_INSTALL_PROMPT_5 = "100128";

    public static final String DOWNLOAD_DIALOG_SHOW_IMAGE = "300";//下载提示框展示首图

    public static final String APPSTORE_INSTALL_DISMISS = "422";

    public static final String DOWNLOAD_PAGE = "100132";


    //激励视频打开落地页的时机
    public static final String INCITE_VIDEO_OPEN_DP_URL_TIME_0 = "100183";// 广告素材下载完毕即打开落地页
    /**
     * Under the landing-page timing comment, the suffixes 0, 3 and 5 match the seconds given in
     * each trailing comment.
     */
    public static final String INCITE_VIDEO_OPEN_DP_URL_TIME_3 = "100184";// 广告素材下载完毕3秒后打开落地页
    public static final String INCITE_VIDEO_OPEN_DP_URL_TIME_5 = "100185";// 广告素材下载完毕5秒后打开落地页


    // 支持激励视频自动跳转deeplink app
    public static final String INCITEVIDEO_JUMP_LANDPAGE = "100169";
    /**
     * Sits under the deeplink auto-jump comment with INCITEVIDEO_JUMP_LANDPAGE and
     * INCITE_VIDEO_AUTO_JUMP. The three codes are not consecutive.
     */
    public static final String INCITEVIDEO_JUMP_LANDPAGE_OPT = "100186";
    public static final String INCITE_VIDEO_AUTO_JUMP = "100215";


    // 支持激励视频跳转加微信样式
    public static final String INCITE_VIDEO_ADD_WX_STYLE = "100214";

    // 激励视频结束页字体和显示样式
    public static final String ENABLE_CONFIG_TEXTSIZE = "10005";

    // 一级实验 视频下载延迟时间
    public static final String VIDEO_AD_DELAY_TIME01 = "100166";
    /**
     * Three download-delay codes share one comment. Their suffixes 01 to 03 follow the consecutive
     * values 100166 to 100168.
     */
    public static final String VIDEO_AD_DELAY_TIME02 = "100167";
    public static final String VIDEO_AD_DELAY_TIME03 = "100168";

    // 一级实验 消耗过程中广告落地页预pd
    public static final String INCITEVIDEO_LANDPAGE_PREDP = "100152";

    // 支持打开深度消耗样式
    public static final String VIDEO_AD_DELAY_DOWNLOAD = "100162";

    // 支持打开深度消耗 逻辑抽样回传相关的开关

    public static final String INCITE_OPT_CODE1 = "100200";
    /**
     * Four sampling codes, INCITE_OPT_CODE1 to 4, take consecutive values from 100200.
     */
    public static final String INCITE_OPT_CODE2 = "100201";
    public static final String INCITE_OPT_CODE3 = "100202";
    public static final String INCITE_OPT_CODE4 = "100203";

    /**
     * Sits outside the consecutive INCITE_OPT_CODE range and has no comment of its own.
     */
    public static final String INCITE_OPT_COMINGHOME = "100208";

    // 支持打开新增下载样式
    public static final String INCITE_VIDEO_END_STYLE_1 = "100191";
    /**
     * End-style codes 1 to 5 map to the consecutive values 100191 to 100195.
     */
    public static final String INCITE_VIDEO_END_STYLE_2 = "100192";
    public static final String INCITE_VIDEO_END_STYLE_3 = "100193";
    public static final String INCITE_VIDEO_END_STYLE_4 = "100194";
    public static final String INCITE_VIDEO_END_STYLE_5 = "100195";


    // 支持宿主调用激励视频动作页广告结束页带播放的悬浮窗样式
    public static final String MEDIA_SHOW_ENDVIEW_STYLE_WX = "100210";
    /**
     * Pairs with MEDIA_SHOW_ENDVIEW_STYLE_WX. Its code comes one before that constant's code.
     */
    public static final String MEDIA_SHOW_ENDVIEW_STYLE_DOWN = "100209";


    // 满足项目需求插样式
    public static final String INCITE_VIDEO_STYLE_TIPS = "500000";
    /**
     * The tips codes take the 5000xx range, apart from all other codes here.
     */
    public static final String INCITE_VIDEO_STYLE_TIPS_1 = "500001";
    public static final String INCITE_VIDEO_STYLE_TIPS_2 = "500002";
    /**
     * The two task-center codes come straight after the tips codes in this listing but use the
     * 100xxx range.
     */
    public static final String TASK_CENTER_DIALOG_JUMP_1 = "100212";
    public static final String TASK_CENTER_DIALOG_JUMP_2 = "100213";

    // feed样式
    public static final String INCITE_VIDEO_STYLE_FEED = "100216";
}
