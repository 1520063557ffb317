package com.quaveza.gcenter.common.platform;

/**
 * 平台账号信息
 */
public class PlatformUserInfo {

    /**
     * Fixed at construction and stored as given, null included.
     */
    private final String uid;

    public PlatformUserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
