/*
 * Holds the SDK's server-driven configuration as one process-wide singleton whose public fields
 * each carry a JBeanAttr key name. init fetches CONFIG_URL asynchronously, parses the reply into a
 * fresh GlobalConfig that replaces the singleton, and persists a few values to UniBundle. The
 * chrome, web-preload and app-using-list getters fall back to those persisted values while their
 * field is null, so they can answer before the first fetch finishes. Many switches are "start,end"
 * strings that isApplyNewVersion and isEnableConfig turn into a per-device yes or no by bucketing
 * a hash of the device identifier into 1000 slots.
 */
package cn.privenex.sdk.bean.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.listener.HttpCallbackListener;
import cn.privenex.sdk.report.BlockReportUtil;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.ContainerUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.JSONBeanFrm;
import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;
import cn.privenex.sdk.utils.JSONPaser;
import cn.privenex.sdk.utils.JsonUtils;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.TypeConvertUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 全局配置信息
 */
public class GlobalConfig {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object, and so
     * the replacement assigned from init's network callback is seen by other threads.
     */
    private static volatile GlobalConfig instance = null;

    /**
     * 广告位默认样式 <br>
     * key=广告位ID <br>
     * value={"bannertype":样式值, ..., "default":样式值} <br>
     */
    @JSONBeanFrm.JBeanAttr(fieldname = "style_map")
    public Map<String, Map<String, Integer>> styleMap = Collections.emptyMap();

    /**
     * Built-in fallback holding one entry, used until a fetched config replaces the singleton.
     */
    @JSONBeanFrm.JBeanAttr(fieldname = "default_bottoming_style")
    public Map<String, Integer> defaultBottomingStyle = new FactoryUtils.MapFactory<String, Integer>()
            .append("toutiao_midu", 5000005)
            .getMap();

    /**
     * HTTP-LITE最大缓存数
     */
    @JBeanAttr(fieldname = "http_lite_buffer_limit")
    public int httpLiteBufferLimit = -1;

    /**
     * Empty by default; if passed to isApplyNewVersion an empty value yields false, while
     * isEnableConfig yields true.
     */
    @JSONBeanFrm.JBeanAttr(fieldname = "enable_video_preload")
    public String enableVideoPreload = "";

    @JBeanAttr(fieldname = "enable_app_control_video")
    public String enableAppControlVideo = "";

    @JBeanAttr(fieldname = "internal_domain_names")
    public List<String> internalDomainNames = Collections.emptyList();

    @JBeanAttr(fieldname = "enable_hoststateobserver")
    public String enableHoststateObserver = "";

    /**
     * 是否开启Toast强制覆盖
     */
    @JBeanAttr(fieldname = "enable_toast_enforce")
    public String enableToastEnforce = "";

    /**
     * 修复okhttp握手问题
     */
    @JBeanAttr(fieldname = "enable_fix_okhttp_handshake")
    public String enableFixOkhttpHandshake = "-2,-1";

    /**
     * 修复okhttp握手问题,增加的一个开关
     */
    @JBeanAttr(fieldname = "enable_fix_okhttp_handshake2")
    public String enableFixOkhttpHandshake2 = "-2,-1";

    @JBeanAttr(fieldname = "enable_report_screenshots2")
    public boolean enableReportScreenshots = true;

    /**
     * 是否开启UncaughtException处理器
     */
    @JBeanAttr(fieldname = "enable_uncaught_exception_handler")
    public String enableUncaughtExceptionHandler = "";

    /**
     * 是否开启逞强上报广告回调
     */
    @JBeanAttr(fieldname = "enable_report_callback_url")
    public String enableReportCallbackUrl = "";

    /**
     * 是否开启wifi监测不带入searchId
     */
    @JBeanAttr(fieldname = "wifireport_without_searchid")
    public String wifiReportWithoutSearchID = "";

    /**
     * 视频打开声音按时间
     */
    @JBeanAttr(fieldname = "video_voice_open_time")
    public int videoVoiceOpenTime = 3;

    /**
     * "-1,1000" admits offsets 0 through 999, so any device with a non-empty identifier passes the
     * range test.
     */
    @JBeanAttr(fieldname = "enable_replace_monitor")
    public String enableReplaceMonitor = "-1,1000";

    /**
     * Searched in list order by getInterationLink, where the first entry with a matching adslotID
     * wins.
     */
    @JBeanAttr(fieldname = "interation_config")
    public List<InteractionConfig> interationConfigList = Collections.emptyList();

    /**
     * apk下载检查content-type
     */
    @JBeanAttr(fieldname = "check_download_content_type")
    public String checkApkDownloadContentType = "-1,1000";

    @JBeanAttr(fieldname = "support_qutaotao")
    public boolean isSupportQutaotao = true;

    /**
     * 激励视频倒计时界面
     */
    @JBeanAttr(fieldname = "incite_video_countdown")
    public int inciteVideoCountdown = 30;

    /**
     * 是否在埋点上强制添加tk
     */
    @JBeanAttr(fieldname = "cfg_add_tk")
    public String cfgAddTk = "-1,1000";

    @JBeanAttr(fieldname = "video_show_right_slide_time")
    public int videoShowRightSlideTime = 3;

    /**
     * "-1,100" admits offsets 0 through 99, about a tenth of devices if hashes spread evenly.
     */
    @JBeanAttr(fieldname = "modify_app_list_imei")
    public String modifyAppListIMEI = "-1,100";

    /**
     * "-2,-1" enables no device through isApplyNewVersion, because no integer offset is both
     * greater than -2 and less than -1. cacheGlobalConfig persists this value under
     * sp_initsdk_refactor.
     */
    @JBeanAttr(fieldname = "enable_initsdk_refactor")
    public String enable_initsdk_refactor = "-2,-1";

    @JBeanAttr(fieldname = "enable_incitevideo_fullscreen")
    public String enableInciteVideoFullScreen = "-2,-1";

    @JBeanAttr(fieldname = "enable_async_get_aisdk_id")
    public String enableAsyncGetAisdkId = "-2,-1";

    @JBeanAttr(fieldname = "enable_del_overdue")
    public boolean enableDelOverdue = false;

    /**
     * 是否开启年龄提交接口
     */
    @JBeanAttr(fieldname = "enable_age_data_post")
    public boolean enableAgeDataPost = false;

    /**
     * 是否在下载状态上返回添加取消状态
     */
    @JBeanAttr(fieldname = "enable_download_add_cancel_state")
    public boolean enableDownloadAddCancelState = false;

    /**
     * 逞强上报cdn失败的url
     */
    @JBeanAttr(fieldname = "enable_report_cdn_fail")
    public boolean enableReportCdnFail = false;

    /**
     * 是否开启逞强上报cdn链接
     */
    @JBeanAttr(fieldname = "enable_report_cdn_fail")
    public boolean enableReportCdn = true;

    /**
     * List fields without an initializer stay null until a fetched config sets them; their getters
     * read them from the current singleton.
     */
    @JBeanAttr(fieldname = "app_check_download")
    public List<AppCheckItem> appCheckItems;

    @JBeanAttr(fieldname = "app_install_check_list")
    public List<String> appInstallCheckList;

    @JBeanAttr(fieldname = "enable_exit")
    public boolean enableExit = false;

    @JBeanAttr(fieldname = "app_study_check_list")
    public List<String> appStudyCheckList;

    /**
     * Returned by getAppStudyInstallCount; 0 until a fetched config sets it.
     */
    @JBeanAttr(fieldname = "install_count")
    public int installCount;

    @JBeanAttr(fieldname = "app_adult_check_list")
    public List<String> appAdultCheckList;

    @JBeanAttr(fieldname = "app_adult_install_count")
    public int appAdultInstallCount;

    @JBeanAttr(fieldname = "compare_price_config_list")
    public List<ComparePriceBean> comparePriceConfigList;

    /**
     * Null until fetched, or until getChromeTraceJs restores it from sp_chrome_config.
     */
    @JBeanAttr(fieldname = "chrome_config")
    public ChromeConfigBean chromeConfig;

    /**
     * Null until fetched, or until getWebPreloadHosts restores it from sp_web_preload_hosts.
     */
    @JBeanAttr(fieldname = "web_preload_hosts")
    public List<String> webPreloadHosts;

    /**
     * Null until fetched, or until getUsingListConfig restores it from app_using_list_config.
     */
    @JBeanAttr(fieldname = "app_using_list_config")
    public AppUsingListConfig usingListConfig;

    @JBeanAttr(fieldname = "inciteopen_opt_white_list")
    public List<PkgItem> inciteopenOptWhiteList;

    /**
     * Private so instances come only from getInstance or from JSON parsing in init.
     */
    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new GlobalConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 按广告位和bannertype获取默认样式, 无配置时返回0
     */
    public int getDefaultStyle(@NonNull String adslotid, int bannertype) {
        int style = 0;
        // An unknown slot ID yields no map, and the method returns 0.
        Map<String, Integer> adslotStyle = styleMap.get(adslotid);
        if (!ContainerUtils.isEmptyMap(adslotStyle)) {
            Integer tempStyle = adslotStyle.get(String.valueOf(bannertype));
            // Falls back to the slot's "default" entry when the banner type has none. Example: for
            // {"3":7,"default":2}, type 3 gives 7 and type 5 gives 2.
            tempStyle = (tempStyle == null) ? adslotStyle.get("default") : tempStyle;
            style = TypeConvertUtils.Int(tempStyle);
        }
        return style;
    }

    /**
     * 获取默认的样式代码
     */
    public int getDefaultStyle(@NonNull AdsObject adsObject) {
        try {
            // A missing native material throws NoSuchMaterialException, which is reported
            // separately from other failures; both paths end in returning 0.
            return getDefaultStyle(adsObject.getAdslotId(), adsObject.getNativeMaterial().type);
        } catch (NoSuchMaterialException e) {
            BugMan.asyncReportException(this, "NoSuchMaterialException_GlobalConfig_getDefaultStyle", e);
        } catch (Exception e) {
            BugMan.asyncReportException(this, "exp_GlobalConfig_getDefaultStyle", e);
        }
        return 0;
    }

    /**
     * 联网更新本地配置
     */
    public void init(final ConfigFinishListener listener) {

        // Start time, used to compute the sampled request cost on success.
        final long time = System.currentTimeMillis();
        // Value in 0..99; only 1 triggers the START/FINISH reports, so roughly one fetch in a
        // hundred is measured.
        final int random = new Random().nextInt(100);

        if (random == 1) {
            BlockReportUtil.reportDownload(null, "START", "globalconfig", ApiConstants.getInstance().CONFIG_URL, 0);
        }

        NetUtils.AsyncRequest(ApiConstants.getInstance().CONFIG_URL, "", new HttpCallbackListener() {
            @Override
            public boolean onPreRequest(HttpJobMsg httpJobMsg) {
                return false;
            }

            @Override
            public void onResult(HttpJobMsg httpJobMsg, int resultcode, String result) {
                // Only result code 1 is parsed; any other code leaves the current config untouched
                // but still notifies the listener.
                if (resultcode == 1) {
                    if (random == 1) {
                        long costTime = System.currentTimeMillis() - time;
                        BlockReportUtil.reportDownload(null, "FINISH", "globalconfig", ApiConstants.getInstance().CONFIG_URL, costTime);
                    }

                    try {
                        // Replaces the singleton instead of updating this object, so a caller
                        // holding the old reference keeps old values and must call getInstance
                        // again. cacheGlobalConfig must run after this assignment because it reads
                        // instance.
                        instance = JSONPaser.parseObject(result, GlobalConfig.class);
                        cacheGlobalConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                        BugMan.asyncReportException(GlobalConfig.class, "exp_GlobalConfig_refresh", e);
                    }
                }
                // Runs after every response, including failures and parse errors, so onFinish does
                // not mean new values arrived.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * 缓存必要的全局配置项到本地
     */
    private void cacheGlobalConfig() {
        // Persisted so getChromeTraceJs can rebuild the bean from JSON in a later process before
        // any fetch completes.
        if (instance.chromeConfig != null) {
            UniBundle.putString("sp_chrome_config", JSONPaser.toJSONString(instance.chromeConfig));
        }
        if (instance.internalDomainNames != null) {
            UniBundle.putObject("sp_domain_names", instance.internalDomainNames);
        }
        // Written without a null check, unlike the two keys above.
        UniBundle.putObject("sp_web_preload_hosts", instance.webPreloadHosts);
        try {
            // Each write has its own try block, so a failure here does not skip the app-using-list
            // write below.
            UniBundle.putString("sp_initsdk_refactor", instance.enable_initsdk_refactor);
        } catch (Throwable e) {
        }
        try {
            UniBundle.putString("app_using_list_config", JSONPaser.toJSONString(instance.usingListConfig));
        } catch (Exception e) {
        }
    }

    /**
     * 获取trace.js内容
     */
    public String getChromeTraceJs() {
        // Lazily restores the persisted chrome config; a parse failure leaves the field null and
        // the method returns null.
        if (chromeConfig == null) {
            String chromeConfigCache = UniBundle.getString("sp_chrome_config", "");
            if (!TextUtils.isEmpty(chromeConfigCache)) {
                try {
                    chromeConfig = JSONPaser.parseObject(chromeConfigCache, ChromeConfigBean.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (chromeConfig == null) {
            return null;
        }
        String url = null;
        // The device's bucket picks between the new and old trace script URL, which may itself be
        // null.
        if (isApplyNewVersion(chromeConfig.chromeTraceJsSwitch)) {
            url = chromeConfig.chromeTraceJsNew;
        } else {
            url = chromeConfig.chromeTraceJsOld;
        }
        return url;
    }

    /**
     * 是否应用新版本
     *
     * @param value 格式为: 开始值,结束值
     */
    public boolean isApplyNewVersion(String value) {
        try {
            // The IMEI is preferred; the Android ID is used only when the IMEI is empty.
            String code = (TextUtils.isEmpty(CoreConstant.DEVIMEI)) ? CoreConstant.DEVANDROIDID : CoreConstant.DEVIMEI;
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
                // Buckets the device. Example: hashCode 123456 gives offset 456, which passes
                // "400,500" but fails "456,500" because both bounds are exclusive.
                int offset = Math.abs(code.hashCode()) % 1000;
                String[] values = value.split(",");
                // A value without a comma, such as "5", throws on values[1]; the exception is
                // reported and the method returns false.
                int start = Integer.parseInt(values[0]);
                int end = Integer.parseInt(values[1]);
                return (offset > start && offset < end);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(this, "exp_GlobalConfig_isApplyNewVersion", e.getMessage(), e);
        }
        return false;
    }

    /**
     * 与isApplyNewVersion相同, 但设备标识或配置为空时视为开启
     *
     * @param value 格式为: 开始值,结束值
     */
    public boolean isEnableConfig(String value) {
        try {
            String code = (TextUtils.isEmpty(CoreConstant.DEVIMEI)) ? CoreConstant.DEVANDROIDID : CoreConstant.DEVIMEI;
            // Unlike isApplyNewVersion, a missing identifier or empty value enables the feature,
            // while a malformed value still returns false.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(value)) {
                return true;
            }
            int offset = Math.abs(code.hashCode()) % 1000;
            String[] values = value.split(",");
            int start = Integer.parseInt(values[0]);
            int end = Integer.parseInt(values[1]);
            return (offset > start && offset < end);
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(this, "exp_GlobalConfig_isEnableConfig", e.getMessage(), e);
        }
        return false;
    }

    /**
     * 获取web预加载域名列表
     */
    @NonNull
    public List<String> getWebPreloadHosts() {
        if (webPreloadHosts == null) {
            // Unchecked cast of whatever cacheGlobalConfig stored; the result is kept in the field
            // for later calls.
            webPreloadHosts = (List<String>) UniBundle.getObject("sp_web_preload_hosts");
        }
        // Never returns null, matching the NonNull annotation.
        return webPreloadHosts == null ? Collections.<String>emptyList() : webPreloadHosts;
    }

    /**
     * Per-device switch driven by checkApkDownloadContentType, which by default admits offsets 0
     * to 999.
     */
    public boolean isCheckContentType() {
        return isApplyNewVersion(checkApkDownloadContentType);
    }

    public String getInterationLink(String adslotid) {
        if (interationConfigList != null) {
            for (InteractionConfig interaction : interationConfigList) {
                // Null entries are skipped; null is returned when no slot matches or the list is
                // null.
                if (interaction != null && TextUtils.equals(interaction.adslotID, adslotid)) {
                    return interaction.link;
                }
            }
        }
        return null;
    }

    /**
     * Per-device switch driven by cfgAddTk, which by default admits offsets 0 to 999.
     */
    public boolean isCfgAddTk() {
        return isApplyNewVersion(cfgAddTk);
    }

    /**
     * Per-device switch driven by modifyAppListIMEI, which by default admits offsets 0 to 99.
     */
    public boolean isModifyAppListIMEI() {
        return isApplyNewVersion(modifyAppListIMEI);
    }

    public AppUsingListConfig getUsingListConfig() {
        AppUsingListConfig tempConfig = null;
        // Restores from app_using_list_config only while the field is null; an empty cache or a
        // parse error returns null, and a successful parse is kept in the field.
        if (usingListConfig == null) {
            try {
                String tempConfigJson = UniBundle.getString("app_using_list_config", "");
                if (!TextUtils.isEmpty(tempConfigJson)) {
                    usingListConfig = JsonUtils.parseJsonToBean(tempConfigJson, AppUsingListConfig.class);
                    tempConfig = usingListConfig;
                }
            } catch (Exception e) {
            }
        } else {
            tempConfig = usingListConfig;
        }
        return tempConfig;
    }

    public boolean isEnableAgeDataPost() {
        return enableAgeDataPost;
    }

    public List<AppCheckItem> getAppCheckItems() {
        try {
            // Reads through instance rather than this, so a stale reference still sees the latest
            // fetched list; a null instance throws, which is caught and gives null.
            return instance.appCheckItems;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<String> getAppInstallCheckList() {
        try {
            return instance.appInstallCheckList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isEnableExit() {
        return enableExit;
    }

    public List<String> getAppStudyCheckList() {
        try {
            return instance.appStudyCheckList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads installCount from the current singleton and returns 0 if that read fails.
     */
    public int getAppStudyInstallCount() {
        try {
            return instance.installCount;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<String> getAppAdultCheckList() {
        try {
            return instance.appAdultCheckList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads from the current singleton and returns 0 if that read fails.
     */
    public int getAppAdultInstallCount() {
        try {
            return instance.appAdultInstallCount;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Passed to init and called once per response, whatever its result.
     */
    public interface ConfigFinishListener {
        void onFinish();
    }

}
