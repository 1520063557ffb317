package com.quaveza.gcenter.sdk.permission;

/**
 * 对外的权限申请入口，申请结果经 Callback 返回
 */
public class GCPermissionHelper {

    /**
     * Declares no methods, so implementing it requires nothing.
     */
    public interface Callback {
    }
}
