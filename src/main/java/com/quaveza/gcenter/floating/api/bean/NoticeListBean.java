package com.quaveza.gcenter.floating.api.bean;

import com.quaveza.gcenter.floating.bean.GFNoticeBean;

import java.util.ArrayList;

/**
 * Response body of the notice list call.
 */
public class NoticeListBean {
    /**
     * Starts as null. Nothing here creates an empty list.
     */
    public ArrayList<GFNoticeBean> notice;
}
