package cn.privenex.sdk.listener;

import cn.privenex.sdk.bean.HttpJobMsg;

/**
 * 直接拿原始JSON文本的回调: 成功时jsonObject为响应内容, 失败时jsonObject为null、msg为错误信息
 */
public abstract class RowJsonHttpCallbackListener implements HttpCallbackListener {

    @Override
    public boolean onPreRequest(HttpJobMsg httpJobMsg) {
        // Returning false means the request is always sent unless a subclass overrides this.
        return false;
    }

    @Override
    public void onResult(HttpJobMsg httpJobMsg, int resultcode, String result) {
        // Any code other than 1 counts as failure, and the text goes to msg instead.
        if (resultcode == 1) {
            onResult(httpJobMsg, resultcode, result, null);
        } else {
            onResult(httpJobMsg, resultcode, null, result);
        }
    }

    public abstract void onResult(HttpJobMsg job, int result, String jsonObject, String msg);
}
