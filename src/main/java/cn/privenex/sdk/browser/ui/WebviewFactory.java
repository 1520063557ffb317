package cn.privenex.sdk.browser.ui;

import android.content.Context;

/**
 * 创建广告里嵌入的web view
 */
public class WebviewFactory {

    /**
     * 目前只有一种web view, 实验特征不改变所建的种类
     */
    public static IWebviewProxy create(Context context, String expFeature) {
        // Each call returns a new view; none are reused.
        return new BaseWebViewProxy(context);
    }
}
