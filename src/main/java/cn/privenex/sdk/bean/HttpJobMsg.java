package cn.privenex.sdk.bean;

import cn.privenex.sdk.listener.HttpCallbackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次HTTP任务: 地址、POST内容(为空时GET)、回调, 以及随任务上报的附加参数
 */
public class HttpJobMsg {

    public String url;

    /**
     * 请求体, 为空时按GET请求
     */
    public String postData;

    public HttpCallbackListener callbackListener;

    /**
     * 附加参数(如iclicashsid、idea_id), 回调上报时带上
     */
    public final Map<String, String> extras = new HashMap<>();

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    /**
     * Returns null for a key that was never put.
     */
    public String getExtra(String key) {
        return extras.get(key);
    }
}
