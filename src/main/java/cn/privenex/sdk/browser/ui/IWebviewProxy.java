package cn.privenex.sdk.browser.ui;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.bridge.JSCallback;

/**
 * 广告里嵌入的web view(实现类是View, 可直接加入布局)
 */
public interface IWebviewProxy {

    /**
     * 载入落地页, 有预加载的HTML时用它
     */
    void loadWebUrl(String url);

    /**
     * 页面所属的广告, 落地页上报带它的标识
     */
    void passSelf(AdsObject adsObject);

    /**
     * 页面的JS桥
     */
    JSCallback getJSCallback();
}
