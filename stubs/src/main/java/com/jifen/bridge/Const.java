// Stand-in for the maker's JS bridge library (com.jifen.bridge): the Intent extra names a web page
// Activity is opened with.
package com.jifen.bridge;

public class Const {
    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_MODE = "webview_mode";
    public static final String WEBVIEW_SUPPORT_CUSTOM_STATUS_BAR = "webview_support_custom_status_bar";
    public static final String WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR = "webview_support_translucent_status_bar";
    public static final String WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE = "webview_custom_status_bar_tint_resource";
    public static final String WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE_M = "webview_custom_status_bar_tint_resource_m";
}
