package com.quaveza.gcenter.common.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.quaveza.gcenter.common.beans.GCWlxModel;
import com.quaveza.gcenter.common.utils.GBaseReport;

/**
 * 归因：拉起游戏的链接(deepLink)带有超链参数 aid、sid、pid、cid 时记下并上报收到，
 * 游戏消耗后由 reportWlxConsumed 上报消耗
 */
public class GCAttributionReporter {

    public static void updateDeepLink(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return;
        }
        Uri uri = Uri.parse(deepLink);
        // Only hierarchical URIs are read, because getQueryParameter throws
        // UnsupportedOperationException on opaque ones such as "mailto:x".
        if (!uri.isHierarchical()) {
            return;
        }
        GCWlxModel model = new GCWlxModel();
        model.app_id = uri.getQueryParameter("aid");
        model.source_id = uri.getQueryParameter("sid");
        model.product_id = uri.getQueryParameter("pid");
        model.category_id = uri.getQueryParameter("cid");
        if (model.valid()) {
            GCmsConfigManager.get().setWlxModel(model);
            // A newly received valid link replaces the stored model and clears the consumed flag,
            // so it can be reported as consumed again.
            GCmsConfigManager.get().setWlxConsumed(false);
            GBaseReport.reportWlxEvent("receive", GBaseReport.COUNTER_TYPE_RECEIVE,
                    model.app_id, model.source_id, model.product_id, model.category_id);
        }
    }
}
