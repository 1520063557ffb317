package cn.privenex.sdk.request.network;

import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价配置接口(BIDDING_SERVER_URL)的返回: 媒体id、实验id, 以及各广告位的竞价配置;
 * slotid为"default"的一项用于没有单独配置的广告位
 */
public class MarketConfigEntity {

    /**
     * BiddingConfig accepts a reply only when code is 0.
     */
    public int code;

    @JBeanAttr(fieldname = "media_id")
    public String mediaId = "";

    @JBeanAttr(fieldname = "exp_ids")
    public String expIds = "";

    @JBeanAttr(fieldname = "slot_list")
    public List<SlotConfig> slotList = new ArrayList<>();

    /**
     * 一个广告位的竞价配置
     */
    public static class SlotConfig {

        public String slotid = "";

        /**
         * 等待各广告源返回的超时(毫秒)
         */
        public long timeout = 3000;

        /**
         * Only 1 turns caching on for the slot.
         */
        @JBeanAttr(fieldname = "cache_on")
        public int cacheOn = 0;

        /**
         * Milliseconds. A positive value sends the request through the delay queue instead of
         * straight to the handler.
         */
        @JBeanAttr(fieldname = "delayed_time")
        public int delayedTime = 0;

        /**
         * Each item carries its dsp name and retry number. getSlotIDs filters on both.
         */
        @JBeanAttr(fieldname = "dsp_list")
        public List<SlotIDItemConfigEntity> dspList = new ArrayList<>();
    }

    /**
     * 激励视频替换素材: 素材id、兴趣标签和评论
     */
    public static class MaterialBean {

        public String id = "";

        public InterestTag interest_tag = new InterestTag();

        public static class InterestTag {
            public String tag_1 = "";
            public String tag_2 = "";
            public String tag_3 = "";
        }

        public static class CommentBean {
            public String name = "";
            public String desc = "";
            public String time = "";
            public String icon = "";
            public boolean isSelf;

            public String getIcon() {
                return icon;
            }

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
