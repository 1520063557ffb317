/*
 * Gson-mapped user identity for H5 games: member id, user id and game token.
 */
package com.quaveza.gcenter.common.beans;

import com.google.gson.annotations.SerializedName;

/**
 *
 * h5 游戏相关用户信息
 *
 */
public class GTokenModel {

    @SerializedName("mid")
    public String mid;

    @SerializedName("uid")
    public String uid;

    @SerializedName("g_token")
    public String g_token;
}
