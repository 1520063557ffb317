package cn.privenex.bridge.listener;

import cn.privenex.bridge.api.ICliBundle;

/**
 * 单条广告请求的结果: 请求失败时bundle的lastError带原因
 */
public interface AdContentListener {
    /**
     * The bundle arrives on failure too, so check lastError before using its other fields.
     */
    void onContentDelivered(ICliBundle bundle);
}
