/*
 * Gson-mapped red-dot flags for a floating window: a top-level show flag plus one status object
 * per section, with createEmpty building a placeholder whose four section objects are non-null.
 */
package com.quaveza.gcenter.common.beans;

import com.google.gson.annotations.SerializedName;

public class GCFloatDotBean {

    @SerializedName("is_show")
    public boolean dotShow;

    @SerializedName("gift")
    public GCDotStatusBean giftStatus;

    @SerializedName("personal_center")
    public GCDotPersonBean personStatus;

    @SerializedName("coupon")
    public GCDotStatusBean couponStatus;

    @SerializedName("announcement")
    public GCDotStatusBean noticeStatus;

    public static class GCDotPersonBean {

        @SerializedName("customer_service")
        public GCDotStatusBean feedbackStatue;

        @SerializedName("is_show")
        public boolean dotShow;
    }

    /**
     * personStatus.feedbackStatue is not created here and stays null, and both dotShow flags stay
     * false.
     */
    public static GCFloatDotBean createEmpty() {
        GCFloatDotBean EMPTY = new GCFloatDotBean();
        EMPTY.personStatus = new GCDotPersonBean();
        EMPTY.noticeStatus = new GCDotStatusBean();
        EMPTY.couponStatus = new GCDotStatusBean();
        EMPTY.giftStatus = new GCDotStatusBean();
        return EMPTY;
    }
}
