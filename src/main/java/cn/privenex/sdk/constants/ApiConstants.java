/*
 * A lazily created singleton holding the SDK's endpoint and asset URLs. init fills every field
 * from one country code that picks between a domestic and an overseas host set. Until init runs,
 * every field, and the country, is null. Some URLs are built from others set earlier in init, so
 * the order of assignments there matters.
 */
package cn.privenex.sdk.constants;

/**
 * api constants
 *
 */
public class ApiConstants {
    /*
     * js文件所在地址
     * */
    public String URL_JSON;

    //国内且开启https 或者国外强制使用https
    /*
     * 广告报点
     * */
    public String URL_REPORT;
    /*
     * 素材下载报点
     * */
    public String URL_REPORT_BIDSDK;
    /*
     * cpc激励视频转化上报 sdk接入media_id用
     * */
    public String URL_REPORT_CONV;
    //国内且开启https 或者国外强制使用https
    /*
     * 素材下载报点
     */
    public String URL_RECEIVE_HTTPS;

    public String BASE_HOST;
    public String PROD_REPORT_HOST;
    public String URL_RECEIVE;
    public String icon_json2view_download;
    public String icon_json2view_video_download;
    public String icon_json2view_shadow_bg;
    public String PROD_REPORT_CHECK_URL;
    public String BASE_HOST_CDN_IMAGE;
    public String BASE_ICON_URL;
    public String PENDING;
    public String RUNNING;
    public String PAUSE;
    public String FINISH;
    public String OPEN;
    public String ERROR;
    public String CONFIG_URL;
    public String URLPRODUCE;
    public String URLPRODUCE_V5;  //适配dsp返回v5协议
    public String INCITE_VIDEO;
    public String ICON_URL_LIGHT;
    public String REPORT_HOST;
    public String BIDDING_SERVER_URL;
    public String CHECK_TK;
    /**
     * Keeps the raw code given to init, so getCountry returns null until init has run.
     */
    private String country;

    public String getCountry()
    {
        return country;
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization makes that creation happen once.
     */
    private static class ApiConstantsHolder {
        private static ApiConstants instance = new ApiConstants();
    }

    public static ApiConstants getInstance() {
        return ApiConstantsHolder.instance;
    }

    private ApiConstants() {

    }

    /**
     * Later calls overwrite every field, so switching country changes all URLs at once.
     */
    public void init(String country) {
        this.country = country;
        boolean overseas = false;
        // Only the exact string "0" counts as domestic. Null, an empty string or any other code
        // selects the overseas hosts, because "0".equals(null) is false.
        if ("0".equals(country)) {
            overseas = false;
        } else {
            overseas = true;
        }
        // Each ternary below picks the overseas value when overseas is true and the domestic one
        // otherwise.
        BASE_HOST = overseas ? "https://qnapi.overseas-ads.example" : "https://qnapi.dsp-service.example";
        URL_RECEIVE = overseas ? "http://rcv.overseas-ads.example" : "http://rcv.ad-engine.example";
        PROD_REPORT_CHECK_URL = overseas ? "http://rcv.overseas-ads.example/show/antispam?" : "http://rcv.ad-engine.example/show/antispam?";
        BIDDING_SERVER_URL = overseas ? "http://mkt.overseas-ads.example/v1/bidding/config" : "http://mkt.dsp-service.example/v1/bidding/config";
        CHECK_TK = overseas ? "http://cheating.overseas-ads.example/v1/checktk" : "http://cheating.dsp-service.example/v1/checktk";
        BASE_HOST_CDN_IMAGE = overseas ? "https://sdk.overseas-ads.example/imgstatic/" : "https://sdk.dsp-service.example/imgstatic/";
        CONFIG_URL = overseas ? "https://sdk.overseas-ads.example/config/waimei/globalconfig.json" : "https://sdk.dsp-service.example/config/waimei/globalconfig.json";
        URLPRODUCE = overseas ? "https://se.overseas-ads.example/v4/json" : "https://se.ad-engine.example/v4/json";
        URLPRODUCE_V5 = overseas ? "https://se.overseas-ads.example/v5/json" : "https://se.ad-engine.example/v5/json";
        URL_RECEIVE_HTTPS = overseas ? "https://rcv.overseas-ads.example" : "https://rcv.ad-engine.example";
        INCITE_VIDEO = overseas ? "https://sdk.overseas-ads.example/config/incite_video_overseas.json" :
                "https://sdk.dsp-service.example/config/incite_video.json";
        URL_JSON = overseas ? "https://sdk.overseas-ads.example/style/common_overseas/json" :
                "https://sdk.dsp-service.example/style/common/json";
        PROD_REPORT_HOST = overseas ? "https://rcv.overseas-ads.example/tracking" : "https://rcv.ad-engine.example/tracking";
        // Must come after URL_RECEIVE_HTTPS is set. For example, with country "0" this becomes the
        // domestic HTTPS receive host followed by /trace.
        URL_REPORT = URL_RECEIVE_HTTPS + "/trace";
        URL_REPORT_BIDSDK = URL_RECEIVE_HTTPS + "/bidsdk";
        URL_REPORT_CONV = URL_RECEIVE_HTTPS + "/conv";
        // The image URLs from here down are built from BASE_HOST_CDN_IMAGE, so that field must be
        // set above them or they would start with "null".
        icon_json2view_download = BASE_HOST_CDN_IMAGE + "icon_json2view_download.png";
        icon_json2view_video_download = BASE_HOST_CDN_IMAGE + "icon_json2view_video_download.png";
        icon_json2view_shadow_bg = BASE_HOST_CDN_IMAGE + "bg_video_black2x.png";
        // Keeps a %s placeholder for String.format to fill, so the value is a template, not a
        // usable URL.
        BASE_ICON_URL = BASE_HOST_CDN_IMAGE + "r_icon_%s.jpg";
        PENDING = BASE_HOST_CDN_IMAGE + "pending_download.png";
        RUNNING = BASE_HOST_CDN_IMAGE + "loading.png";
        PAUSE = BASE_HOST_CDN_IMAGE + "goon_download.png";
        FINISH = BASE_HOST_CDN_IMAGE + "install_app.png";
        OPEN = BASE_HOST_CDN_IMAGE + "oepnapp.png";
        ERROR = BASE_HOST_CDN_IMAGE + "error_download.png";
        ICON_URL_LIGHT = BASE_HOST_CDN_IMAGE + "incite_video_coin_light.png";
        // The only value that is the same for both country settings.
        REPORT_HOST = "https://config.config-host.example/";
    }
}
