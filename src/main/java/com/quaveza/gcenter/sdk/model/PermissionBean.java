package com.quaveza.gcenter.sdk.model;

/**
 * 申请某项权限时的展示样式，按权限名放在 requestPermission 的参数表中
 */
public class PermissionBean {
}
