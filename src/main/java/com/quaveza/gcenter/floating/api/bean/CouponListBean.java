package com.quaveza.gcenter.floating.api.bean;

import com.quaveza.gcenter.floating.bean.GFCouponBean;

import java.util.ArrayList;

/**
 * Response body of the coupon list call; the page keeps only coupons with status 1 or 3.
 */
public class CouponListBean {
    /**
     * Holds every coupon returned, whatever its status.
     */
    public ArrayList<GFCouponBean> coupons;
}
