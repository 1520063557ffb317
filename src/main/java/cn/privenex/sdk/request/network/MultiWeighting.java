package cn.privenex.sdk.request.network;

import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;

/**
 * 价格区间的竞价加权: cpm落在[range_start, range_end](含两端)时使用weighting(千分制, 1000为不加权)
 */
public class MultiWeighting {

    @JBeanAttr(fieldname = "range_start")
    private long rangeStart;

    @JBeanAttr(fieldname = "range_end")
    private long rangeEnd;

    /**
     * Starts at 1000, the neutral per-mille weight that leaves a bid unchanged.
     */
    private float weighting = 1000f;

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public float getWeighting() {
        return weighting;
    }
}
