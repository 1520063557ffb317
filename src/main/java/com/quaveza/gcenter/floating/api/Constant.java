/*
 * Relative request paths for announcement, gift, gift-code and voucher calls, which the caller
 * appends to a host, plus a pattern matching 11-digit numbers starting with 1.
 */
package com.quaveza.gcenter.floating.api;

public class Constant {
    //区域拼接
    public static final String URL_NOTICE_LIST = "/x/announcement/list";
    public static final String URL_NOTICE_DETAIL = "/x/announcement/detail";

    public static final String URL_GIFT_LIST = "/x/gapp/gift/list";
    public static final String URL_GET_GIFT_CODE = "/x/gapp/gift/get";
    public static final String URL_COUPON_LIST = "/x/voucher/listV2";
    //区域end

    public static final String REGULAR_PHONE_NUMBER="^1[0-9]{10}$";
}
