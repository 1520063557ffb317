/*
 * Gson target for a heartbeat response carrying float-window dot state, anti-addiction
 * certification info, a raw dynamic config object and two integer flags.
 */
package com.quaveza.gcenter.common.beans;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GCHeartBeatBean {

    @SerializedName("float_window")
    public GCFloatDotBean floatDotBean;

    @SerializedName("cert_anti")
    public CertAntiInfo certAntiInfo;

    /**
     * Kept as an unparsed JsonObject, so callers read its keys themselves.
     */
    @SerializedName("dynamic_conf")
    public JsonObject dynamicConfig;

    public int visitor_cert_status;

    @SerializedName("ban_adv")
    public int banAdv;

    public static final class CertAntiInfo {

        @SerializedName("is_anti")
        public boolean needWarnAnti = false;

        /**
         * Starts at CertInfo.STATE_CLOSE (0), so a response without this key leaves that value,
         * because Gson runs the implicit no-arg constructor.
         */
        @SerializedName("edition_cert_status")
        public int certStatus = GCUserModel.CertInfo.STATE_CLOSE;

        @SerializedName("code")
        public int antiType = TYPE_ANTI_NONE;
    }

    /**
     * Values of antiType, read from the "code" key; 0 is also antiType's default.
     */
    public static final int TYPE_ANTI_NONE = 0;
    public static final int TYPE_ANTI_TIME = 1;
    public static final int TYPE_ANTI_TIME_LONG_IN_WEEK = 2;
    public static final int TYPE_ANTI_TIME_LONG_IN_WORK = 3;
}
