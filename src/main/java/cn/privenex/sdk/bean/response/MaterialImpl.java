package cn.privenex.sdk.bean.response;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 素材的公共部分: 素材所属广告的追踪标识, 以及监测上报的发送
 */
public abstract class MaterialImpl implements Serializable {

    private static final String TAG = "MaterialImpl";

    /**
     * 素材所属广告(检索ID、创意ID), 由AdsObject绑定
     */
    private transient TraceRcvBean globalRcvHeader;

    public abstract boolean isEmpty();

    public abstract String getTitle();

    public abstract String getMajorImageUrl();

    public abstract String getLogoUrl();

    public abstract String getClickUrl();

    public abstract String getClickUrl(Map<String, Integer> data);

    public abstract List<String> getBmpUrlList();

    public abstract void onShowedReport();

    public abstract void onClickedReport();

    public abstract void onDpClickedReport();

    public abstract void onScaleShowedReportURL(int time);

    public abstract void onShowedDelayReportURL();

    public abstract void onClickedReportWithPosition(Map<String, Integer> posMap);

    public abstract void doClick(View view);

    public abstract void doClick(View view, Handler handler, Bundle abstractBundle);

    public abstract ICliBundle toICliBundle();

    public void setGlobalRcvHeader(TraceRcvBean header) {
        this.globalRcvHeader = header;
    }

    /**
     * 监测请求所带的头: 所属广告的searchid和ideaid, 回调地址上报时用
     */
    public Map<String, String> getGlobalRcvHeader() {
        // A new map on every call lets rcvMonitor add extras without changing state shared with
        // other callers. ideaid is "0" when no ad is bound.
        Map<String, String> header = new HashMap<>();
        header.put("searchid", getSearchID());
        header.put("ideaid", String.valueOf(globalRcvHeader != null ? globalRcvHeader.getIdeaId() : 0));
        return header;
    }

    public String getSearchID() {
        return globalRcvHeader != null && globalRcvHeader.getSearchID() != null ? globalRcvHeader.getSearchID() : "";
    }

    /**
     * 请求曝光/点击监测地址, extras与追踪头一起作为请求头发出
     */
    protected void rcvMonitor(MonitorType type, List<String> urls, Map<String, String> extras) {
        Map<String, String> header = getGlobalRcvHeader();
        if (extras != null) {
            // Extras are added after the tracking header, so an extra named searchid or ideaid
            // overrides it.
            header.putAll(extras);
        }
        // urls must not be null, because size() is read here.
        LogMan.i(TAG, "%s monitor: %d url(s), searchid=%s", type, urls.size(), getSearchID());
        NetUtils.AsyncSimpleReport(header, urls);
    }

    /**
     * 延迟执行(后台线程)
     */
    protected void post(Runnable runnable, long delayMillis) {
        HandlerUtil.getBusinessHandler().postDelayed(runnable, delayMillis);
    }
}
