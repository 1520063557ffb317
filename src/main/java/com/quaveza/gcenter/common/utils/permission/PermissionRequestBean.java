package com.quaveza.gcenter.common.utils.permission;

import com.quaveza.gcenter.sdk.model.PermissionBean;

/**
 * 一项待申请的权限，style 为调用方给出的展示样式（可为 null）
 */
public class PermissionRequestBean {
    /**
     * This is the permission name that is checked and requested.
     */
    public final String permission;
    public final PermissionBean style;

    public PermissionRequestBean(String permission, PermissionBean style) {
        this.permission = permission;
        this.style = style;
    }
}
