package cn.privenex.bridge.api;

/**
 * 一次广告请求: 按参数中的广告位和广告类型发起, 结果经参数中的监听回调
 */
public interface IMultiAdRequestProxy {
    /**
     * One param type carries the listeners for every ad type. Only the listeners set on the param
     * can be called back.
     */
    void invokeADV(LotAdRequestParam requestParam);
}
