package com.telvovex.na.test.utils;

import com.quaveza.gcenter.base.utils.GCSettingUtils;

/**
 * Demo 使用的系统设置页跳转：即 SDK 的 {@link GCSettingUtils}（打开本应用的权限设置页）。
 */
public class GDSettingUtils extends GCSettingUtils {
}
