package com.quaveza.gcenter.sdk.entities;

/**
 * 登录成功后回调给 CP 的用户信息；CP 用 ticket 到服务端换取 open_id
 */
public class GCUserInfo {

    /**
     * All fields are public and mutable. toString lists every one of them, ticket included.
     */
    public String appId;
    public String platform;
    public String uid;
    public String ticket;
    //是否为游客
    public boolean isGuest;

    @Override
    public String toString() {
        return "GCUserInfo{" +
                "appId='" + appId + '\'' +
                ", platform='" + platform + '\'' +
                ", uid='" + uid + '\'' +
                ", ticket='" + ticket + '\'' +
                ", isGuest=" + isGuest +
                '}';
    }
}
