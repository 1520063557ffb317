package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

import cn.privenex.sdk.ui.json2view.view.utils.VideoTraceReportHelper;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频落地页底部的进度按钮, 点击另报视频点击事件(带页面类型)
 */
public class VideoLandDownloadTrigger extends DownloadProgressTrigger {

    /**
     * Empty by default so the report always carries a pageType value unless null is set.
     */
    private String pageType = "";

    public VideoLandDownloadTrigger(Context context, DownloadBar2 downloadBar) {
        super(context);
        setmDownloadBar(downloadBar);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public void performTriggerClick() {
        // The normal click action runs first. The report follows on every click.
        super.performTriggerClick();
        Map<String, String> data = new HashMap<>();
        data.put("op1", "REPORT_VIDEO_DETAIL_BOTTOM_CLICK");
        data.put("opt_pageType", pageType);
        // Interaction type 2 is reported as "download". All other types, and a missing ad, are
        // reported as "page".
        data.put("opt_actionType", mAdsObject != null && mAdsObject.getInteractionType() == 2 ? "download" : "page");
        VideoTraceReportHelper.reportEvent(getContext(), mAdsObject, data);
    }
}
