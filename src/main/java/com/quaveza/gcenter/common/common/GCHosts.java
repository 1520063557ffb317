/*
 * Builds the game center's service and page URLs: fixed strings for the pre environment, and for
 * online, subdomains such as api., gapp. or trading. joined to the base domain from
 * GCDomainHelper, with any path appended as given. Every environment choice compares the literal
 * "online" with "pre". That comparison is false, so each method and the three derived constants
 * take their online branch. The builders keep no state, and each domain-based one asks the helper
 * for the domain host on every call, so the result follows whatever it returns at that moment.
 */
package com.quaveza.gcenter.common.common;

import android.text.TextUtils;

import com.quaveza.gcenter.base.helper.GCDomainHelper;

/**
 * 获取游戏中心Host信息
 * 构建环境固定为 online，各 pre 分支不会生效
 */
public class GCHosts {

    public static final String COIN_CENTER_URL = "https://coin-center.example/index.html";

    /**
     * 测试环境反馈页面链接
     */
    private static final String FEED_BACK_DEV = "http://feedback-dev.example/qukanweb/inapp/feedback/index.html";
    /**
     * 游戏中心后端服务
     */
    private static final String NEW_HOST_PRE = "http://gamecenter-backend-pre.example";
    private static final String NEW_HOST_OPENID_ONLINE = "https://gamecenter-backend.example";

    /**
     * 游戏中心小红点服务
     */
    private static final String HOST_INNOVATION_PRE = "http://reddot-pre.example";

    private static final String URL_NOTICE_PRE = "https://gamecenter-frontend.example/gamecenter/platform/pre/fx-float-notice-detail/index.html";

    private static final String URL_GIFT_LIST_PRE = "https://gamecenter-frontend.example/gamecenter/platform/pre/fx-float-gift-list/index.html";

    private static final String URL_GIFT_DETAIL_PRE = "https://gamecenter-frontend.example/gamecenter/platform/pre/fx-float-gift-detail/index.html";
    private static final String HOST_ORDER_QUERY_PRE = "http://pay-pre.example";
    private static final String HOST_ORDER_QUERY_ONLINE = "https://pay.example";
    private static final String G_APP_HOST_PRE = "http://gapp-pre.example";
    private static final String CHANNEL_HOST_PRE = "http://market-pre.example";

    private static final String PAY_ONLINE = "https://pay-page.example/pay3";
    private static final String PAY_PRE = "https://pay-page-pre.example/pay3";
    /**
     * Evaluated once at class load; since the two literals differ, this always holds the online
     * backend host.
     */
    public static final String NEW_OPENID_HOST = TextUtils.equals("online", "pre")? NEW_HOST_PRE:NEW_HOST_OPENID_ONLINE;
    /**
     * Like NEW_OPENID_HOST, this is fixed at class load to PAY_ONLINE.
     */
    public static final String PAY_URL = TextUtils.equals("online", "pre") ? PAY_PRE : PAY_ONLINE;
    /**
     * Fixed at class load to HOST_ORDER_QUERY_ONLINE, which getPayHostUrl hands back unchanged.
     */
    public static final String HOST_ORDER_QUERY = TextUtils.equals("online", "pre")?HOST_ORDER_QUERY_PRE:HOST_ORDER_QUERY_ONLINE;
    private static final String SAIL_PAGE_URL_PRE = "https://ocean-site-pre.example/sailing";

    private static final String TAG_DEV = "dev";
    private static final String TAG_PRE = "pre";

    //获取API 域名
    public static String getApiHostUrl(String path){
        return  (TextUtils.equals("online", "pre") ? NEW_HOST_PRE
                : "https://api." + GCDomainHelper.getDomainHost(false)) + path;
    }

    //获取AppHost 域名
    public static String getGAppHostUrl(String path){
        // Same scheme as getApiHostUrl, on the gapp. subdomain.
        return (TextUtils.equals("online", "pre") ? G_APP_HOST_PRE
                : "https://gapp." + GCDomainHelper.getDomainHost(false)) + path;
    }

    //获取小红点服务域名
    public static String getIvaHostUrl(String path){
        // Same scheme again, on the game-center-dot. subdomain.
        return  (TextUtils.equals("online", "pre") ? HOST_INNOVATION_PRE
                : "https://game-center-dot." + GCDomainHelper.getDomainHost(false)) + path;
    }

    //获取交易域名
    public static String getMarketHostUrl(String path){
        // Same scheme again, on the trading. subdomain.
        return  (TextUtils.equals("online", "pre") ? CHANNEL_HOST_PRE
                : "https://trading." + GCDomainHelper.getDomainHost(false)) + path;
    }

    //获取前端页面域名
    public static String getGCFeHost() {
        // Base for the notice and gift page URLs below; the domain is looked up fresh on each
        // call.
        return "https://gcfe." + GCDomainHelper.getDomainHost(false);
    }

    //获取公告详情页地址
    public static String getNoticePageUrl() {
        // Builds the environment segment inline, so the online result is the gcfe host followed by
        // /gamecenter/platform/prod/fx-float-notice-detail/index.html.
        return getGCFeHost() + "/gamecenter/platform/" + (TextUtils.equals("online", "pre") ? TAG_PRE : "prod") + "/fx-float-notice-detail/index.html";
    }

    //获取浮层礼包的地址
    public static String getGiftListPageUrl() {
        // The online result is the gcfe host plus a fixed prod path; the pre branch is a complete
        // fixed URL instead.
        return TextUtils.equals("online", "pre") ? URL_GIFT_LIST_PRE : getGCFeHost() + "/gamecenter/platform/prod/fx-float-gift-list/index.html";
    }
    //获取浮层礼包详情的地址
    public static String getGiftDetailPageUrl() {
        return TextUtils.equals("online", "pre") ? URL_GIFT_DETAIL_PRE : getGCFeHost() + "/gamecenter/platform/prod/fx-float-gift-detail/index.html";
    }

    //获取反馈地址链接
    public static String getFeedBackPageUrl() {
        // The only builder here that passes true to getDomainHost, and its online URL uses plain
        // http on the h5ssl. subdomain.
        return TextUtils.equals("online", "pre") ? FEED_BACK_DEV : "http://h5ssl." + GCDomainHelper.getDomainHost(true) + "/qukanweb/inapp/feedback/index.html";
    }

    public static String getSailPageUrl() {
        return TextUtils.equals("online", "pre") ? SAIL_PAGE_URL_PRE : "https://ocean-site." + GCDomainHelper.getDomainHost(false) + "/sailing";
    }

    //支付订单查询域名
    public static String getPayHostUrl() {
        // Returns the constant resolved at class load, so no domain lookup happens here.
        return HOST_ORDER_QUERY;
    }

}
