package com.quaveza.gcenter.floating.api.bean;

import com.quaveza.gcenter.floating.bean.GFGiftBean;

import java.util.ArrayList;

/**
 * Response body of the gift list call.
 */
public class GiftListBean {
    /**
     * Null until filled, since no empty list is created by default.
     */
    public ArrayList<GFGiftBean> list;
}
