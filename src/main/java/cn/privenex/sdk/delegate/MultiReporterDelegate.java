/*
 * Implements the multi-ad reporter proxy by turning each caller-side Builder into a DspReporter
 * report with the search id, ad source and slot ids and report type 1. Each report is sent through
 * the matching DspReporter method, and show and click share one event call told apart by event
 * type.
 */
package cn.privenex.sdk.delegate;

import android.content.Context;
import android.net.Uri;

import cn.privenex.bridge.api.IMultiReporterProxy;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.lot.PostDataFactory;
import cn.privenex.sdk.utils.NetUtils;

public class MultiReporterDelegate implements IMultiReporterProxy {
    @Override
    public String generateID(Context mContext, String AdslotID) {
        // The context is unused; the id depends only on the slot id.
        return PostDataFactory.createSearchId(AdslotID);
    }

    @Override
    public void reportRequest(Builder builder) {
        DspReporter.reportRequestFromClient(getCommonReportBuilder(builder));
    }

    @Override
    public void reportBiddingResult(Builder builder) {
        DspReporter.reportBiddingResult(getCommonReportBuilder(builder));
    }

    @Override
    public void reportDspShow(Builder builder) {
        DspReporter.reportDspEvent(getCommonReportBuilder(builder).setEventType("dspShow"));
    }

    @Override
    public void reportDspClick(Builder builder) {
        DspReporter.reportDspEvent(getCommonReportBuilder(builder).setEventType("dspClick"));
    }

    @Override
    public void reportResponse(Builder builder) {
        DspReporter.reportResponse(getCommonReportBuilder(builder));
    }

    @Override
    public void reportAdjust(Uri.Builder builder) {
        // Overwrites any scheme and authority on the caller's builder and appends grow_trace after
        // its existing path before the URL is sent asynchronously.
        builder.scheme("https").authority("trace.example").appendPath("grow_trace");
        NetUtils.AsyncSimpleReport(builder.build().toString());
    }

    /**
     * The caller's slotid becomes the unique slot id.
     */
    private DspReporter.ReportBuilder getCommonReportBuilder(Builder builder) {
        return DspReporter.build()
                .setSearchid(builder.getSearchid())
                .setAdsrc(builder.getAdsrc())
                .setUniqueSlotid(builder.getSlotid())
                .setDspSlotid(builder.getDspSlotid())
                .setReportType(1);
    }

}
