package com.quaveza.gcenter.common.beans;

import android.text.TextUtils;

/**
 * 超链归因信息（wlx）：拉起游戏的链接带来的应用、来源、商品和品类编号
 */
public class GCWlxModel {

    public String app_id;
    public String source_id;
    public String product_id;
    public String category_id;

    /**
     * product_id and category_id are optional. Only the app and source ids are required.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(source_id);
    }
}
