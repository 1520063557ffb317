/*
 * Opens in-app web pages for the gift list, a gift detail and a notice detail, each in
 * BasePortWebActivity with the same fixed options. Every method first checks the activity through
 * GCViewTools.checkActivityExist and does nothing if that check fails. The detail pages add their
 * parameters to the host URL through a GCQueryUtils.Entity.
 */
package com.quaveza.gcenter.floating.utils;

import android.app.Activity;

import com.quaveza.gcenter.base.activity.BasePortWebActivity;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.utils.GCQueryUtils;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.utils.GCWebTools;

/**
 * @desc 界面跳转工具
 */
public class GCFloatWebUtils extends GCWebTools {

    /**
     * 打开 礼包列表
     *
     * @param context Context
     */
    public static void openGiftListPage(Activity context) {
        if (!GCViewTools.checkActivityExist(context)) {
            return;
        }
        GCWebTools.openWebActivity(context, GCHosts.getGiftListPageUrl(), 1, true, true, BasePortWebActivity.class);
    }

    /**
     * 打开 礼包详情
     *
     * @param context Context
     * @param giftId  giftId
     */
    public static void openGiftDetailPage(Activity context, int giftId) {
        if (!GCViewTools.checkActivityExist(context)) {
            return;
        }

        GCQueryUtils.Entity entity = new GCQueryUtils.Entity();
        entity.setUrl(GCHosts.getGiftDetailPageUrl());
        // The int id is sent as text, so giftId 42 becomes the parameter gift_id with value "42".
        entity.put("gift_id", String.valueOf(giftId));
        GCWebTools.openWebActivity(context, entity.getFullUrl(), 1, true, true, BasePortWebActivity.class);
    }

    /**
     * 打开 公告详情
     *
     * @param context Context
     * @param id      id
     * @param type    msg_type
     */
    public static void openNoticeDetailPage(Activity context, int id, String type) {
        if (!GCViewTools.checkActivityExist(context)) {
            return;
        }

        GCQueryUtils.Entity entity = new GCQueryUtils.Entity();
        entity.setUrl(GCHosts.getNoticePageUrl());
        entity.put("id", String.valueOf(id));
        // type is put as given, while id goes through String.valueOf, so id 7 is sent as "7".
        entity.put("msg_type", type);

        GCWebTools.openWebActivity(context, entity.getFullUrl(), 1, true, true, BasePortWebActivity.class);
    }

}
