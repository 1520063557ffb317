package cn.privenex.bridge.api;

import cn.privenex.bridge.listener.AdContentListener;

/**
 * 广告SDK工厂: 壳层通过它创建广告请求和上报器
 */
public interface ILotAdFactoryProxy {

    /**
     * 单条广告请求, 广告内容交给listener
     */
    Object getADRequest(AdContentListener listener);

    /**
     * Same request, but with no listener for the ad content.
     */
    Object getADRequest();

    /**
     * Each request it returns is started through invokeADV.
     */
    IMultiAdRequestProxy createNativeMultiAdRequest();

    IMultiReporterProxy createMultiReporter();
}
