package com.quaveza.gcenter.common.provider;

/**
 * 聚合SDK(QuickSDK)初始化时交给它的应用提供者
 */
public class AllSparkProvider {
}
