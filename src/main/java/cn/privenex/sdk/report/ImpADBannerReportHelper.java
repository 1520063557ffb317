package cn.privenex.sdk.report;

import android.view.View;

import cn.privenex.sdk.bean.response.AdsObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 信息流/Banner广告的曝光上报
 */
public class ImpADBannerReportHelper {

    /**
     * 开始渲染的时间, 按广告对象弱引用保存
     */
    private static final Map<AdsObject, Long> sRenderTime = new WeakHashMap<>();

    /**
     * 记录广告开始渲染的时刻, 曝光时据此上报渲染到曝光的耗时
     */
    public static void renderViewRecord(AdsObject adsObject) {
        synchronized (sRenderTime) {
            sRenderTime.put(adsObject, System.currentTimeMillis());
        }
    }

    /**
     * 广告展示时调用: 发送素材的曝光监测与延迟曝光监测, 并记一次 REPORT_SHOW 漏斗步骤。
     * 曝光监测发出后即清空, 重复调用不会重复上报。
     */
    public static void executeShowReport(View container, AdsObject adsObject) {
        adsObject.onShowedReport();
        if (adsObject.native_material != null) {
            adsObject.native_material.onShowedDelayReportURL();
        }
        Map<String, String> ext = new HashMap<>();
        Long renderTime;
        synchronized (sRenderTime) {
            renderTime = sRenderTime.remove(adsObject);
        }
        if (renderTime != null) {
            ext.put("opt_block_time", String.valueOf(System.currentTimeMillis() - renderTime));
        }
        BasicLinkReport.reportStep(container.getContext(), adsObject, BasicLinkReport.REPORT_SHOW, ext);
    }
}
