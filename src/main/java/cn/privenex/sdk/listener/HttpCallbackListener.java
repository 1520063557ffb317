package cn.privenex.sdk.listener;

import cn.privenex.sdk.bean.HttpJobMsg;

/**
 * HTTP任务回调
 */
public interface HttpCallbackListener {

    /**
     * 请求发出前调用
     *
     * @return true表示已由回调自行处理, 不再发请求
     */
    boolean onPreRequest(HttpJobMsg httpJobMsg);

    /**
     * @param resultcode 1成功, result为响应内容; 0失败, result为null或错误信息
     */
    void onResult(HttpJobMsg httpJobMsg, int resultcode, String result);
}
