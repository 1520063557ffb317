package cn.privenex.sdk.request.network;

import android.text.TextUtils;

import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价配置中一个广告位下的一个广告源: 广告源名(dsp_name)、在该广告源的广告位id、请求条数、配置价格等
 */
public class SlotIDItemConfigEntity {

    public static final String DSP_LOT = "lot";

    /**
     * lot、adx、toutiao、gdt、xiaomi、topon; customize为本地json样式渲染的自定义广告
     */
    @JBeanAttr(fieldname = "dsp_name")
    public String dspName = DSP_LOT;

    /**
     * 该广告源的广告位id
     */
    private String slotid = "";

    @JBeanAttr(fieldname = "ad_count")
    private int adCount = 1;

    /**
     * 配置的价格, 广告本身给不出价格时按它竞价
     */
    @JBeanAttr(fieldname = "cpm")
    public int configCpm = 0;

    @JBeanAttr(fieldname = "limit_price")
    private int limitPrice = 0;

    public int styleid = 0;

    @JBeanAttr(fieldname = "is_cache_on")
    private int isCacheOn = 0;

    /**
     * 该项用于第几次请求(首次为1)
     */
    @JBeanAttr(fieldname = "retry_number")
    private int retryNumber = 1;

    @JBeanAttr(fieldname = "weighting")
    private List<MultiWeighting> weightingList = new ArrayList<>();

    /**
     * 没有竞价配置时的默认项: 直接向广告引擎请求该广告位的1条广告
     */
    public static SlotIDItemConfigEntity generateDefaultEntity(String adslotID) {
        SlotIDItemConfigEntity entity = new SlotIDItemConfigEntity();
        // Other fields keep their defaults: dsp_name lot, one ad, cpm and limit price 0, cache
        // flag 0, retry number 1, no weighting.
        entity.slotid = adslotID;
        return entity;
    }

    /**
     * 没写广告位id的配置项(如"default"配置中的项)用于请求的广告位时, 取该广告位id的副本
     */
    SlotIDItemConfigEntity forSlot(String adslotID) {
        // An item with its own slot id is returned itself; only an empty id gets a copy, so a
        // shared item is never changed.
        if (!TextUtils.isEmpty(slotid)) {
            return this;
        }
        SlotIDItemConfigEntity copy = new SlotIDItemConfigEntity();
        copy.dspName = dspName;
        copy.slotid = adslotID;
        copy.adCount = adCount;
        copy.configCpm = configCpm;
        copy.limitPrice = limitPrice;
        copy.styleid = styleid;
        copy.isCacheOn = isCacheOn;
        copy.retryNumber = retryNumber;
        // The weighting list is shared with the source item, not copied.
        copy.weightingList = weightingList;
        return copy;
    }

    public String getSlotid() {
        return slotid;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public int getStyleid() {
        return styleid;
    }

    public int getIsCacheOn() {
        return isCacheOn;
    }

    public int getRetryNumber() {
        return retryNumber;
    }

    public List<MultiWeighting> getWeightingList() {
        return weightingList;
    }
}
