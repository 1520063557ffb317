package com.telvovex.na.test.utils;

/**
 * Demo 使用的视图工具：即 SDK 的 {@link com.quaveza.gcenter.common.utils.GCViewTools}（toast 等）。
 */
public class GCViewTools extends com.quaveza.gcenter.common.utils.GCViewTools {
}
