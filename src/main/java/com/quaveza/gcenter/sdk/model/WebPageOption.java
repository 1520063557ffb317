package com.quaveza.gcenter.sdk.model;

/**
 * 打开网页的参数
 */
public class WebPageOption {

    public String url;          //网页地址
    /**
     * Stays 0 unless assigned, unlike mode, which starts at 2.
     */
    public int engine;          //网页引擎类型
    public int mode = 2;        //页面打开方式(Const.WEBVIEW_MODE)，未设置时与 GCWebTools.openWebActivity 相同

}
