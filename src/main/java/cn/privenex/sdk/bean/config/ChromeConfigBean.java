package cn.privenex.sdk.bean.config;

import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;

/**
 * 落地页浏览器配置: trace.js的新旧两个版本地址及其灰度区间
 */
public class ChromeConfigBean {

    /**
     * 灰度区间, 格式为: 开始值,结束值
     */
    @JBeanAttr(fieldname = "chrome_trace_js_switch")
    public String chromeTraceJsSwitch = "";

    @JBeanAttr(fieldname = "chrome_trace_js_new")
    public String chromeTraceJsNew;

    @JBeanAttr(fieldname = "chrome_trace_js_old")
    public String chromeTraceJsOld;
}
