package cn.privenex.sdk.browser.bridge;

import android.webkit.JavascriptInterface;

import cn.privenex.sdk.utils.HandlerUtil;

import org.json.JSONObject;

/**
 * 落地页的JS桥: 页面以JSON文本调用postMessage, 消息在主线程交给设置的IExpandMessage(如关闭底部弹窗)
 */
public class JSCallback {

    /**
     * 页面中注入的对象名, 页面调用 window.JSCallback.postMessage(json)
     */
    public static final String JS_NAME = "JSCallback";

    public interface IExpandMessage {
        void postExpandMessage(JSONObject message);
    }

    private volatile IExpandMessage mExpandMessage;

    public void setExpandMessage(IExpandMessage expandMessage) {
        mExpandMessage = expandMessage;
    }

    /**
     * WebView在自己的线程调用这里; 不是JSON的消息丢弃
     */
    @JavascriptInterface
    public void postMessage(String json) {
        // Read once into a local so a concurrent setExpandMessage cannot turn the callback null
        // between the check and the post.
        final IExpandMessage expandMessage = mExpandMessage;
        if (expandMessage == null) {
            return;
        }
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        // The callback handles the object parsed on the bridge thread.
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                expandMessage.postExpandMessage(message);
            }
        });
    }
}
