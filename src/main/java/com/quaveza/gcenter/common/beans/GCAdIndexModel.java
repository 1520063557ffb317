package com.quaveza.gcenter.common.beans;

import java.util.List;

/**
 * 广告位分流配置：ad_config.extra 中按 index 给出的广告位列表，第一项为当前生效的广告位
 */
public class GCAdIndexModel {

    public String index;

    /**
     * No initializer, so this is null until filled. Check it before taking the first item.
     */
    public List<SlotItem> abValue2slotId;

    public static class SlotItem {
        public String slotId;
    }
}
