package cn.privenex.sdk.report;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 各渠道(DSP)广告请求链路上报: 请求、返回、超时、失败、渲染、视频与激励视频事件。
 * 每个事件一条, 发往 ApiConstants.PROD_REPORT_HOST, 只带调用方设置过的字段。
 */
public class DspReporter {

    private static final String REPORT_TYPE = "dsp";

    public static ReportBuilder build() {
        return new ReportBuilder();
    }

    public static void reportRequest(ReportBuilder builder) {
        report("dsp_request", builder);
    }

    /**
     * 宿主侧(客户端)发起的请求
     */
    public static void reportRequestFromClient(ReportBuilder builder) {
        report("client_request", builder);
    }

    public static void reportResponse(ReportBuilder builder) {
        report("dsp_response", builder);
    }

    public static void reportTimeOut(ReportBuilder builder) {
        report("dsp_timeout", builder);
    }

    public static void reportError(ReportBuilder builder) {
        report("dsp_error", builder);
    }

    public static void reportBiddingResult(ReportBuilder builder) {
        report("bidding_result", builder);
    }

    /**
     * 展示/点击等, 事件名取builder的eventType
     */
    public static void reportDspEvent(ReportBuilder builder) {
        report(builder.eventType, builder);
    }

    public static void reportRenderEvent(ReportBuilder builder) {
        report("dsp_render", builder);
    }

    public static void reportVideoEvent(ReportBuilder builder) {
        report("dsp_video", builder);
    }

    public static void reportInciteVideoEvent(ReportBuilder builder) {
        report("dsp_incite_video", builder);
    }

    public static void reportRewardError(ReportBuilder builder) {
        report("dsp_reward_error", builder);
    }

    private static void report(String event, ReportBuilder builder) {
        Map<String, Object> data = builder.toMap();
        data.put("op1", event);
        NetUtils.asyncReport(ApiConstants.getInstance().PROD_REPORT_HOST,
                new TraceRcvBean(builder.searchid, builder.ideaId == null ? 0 : builder.ideaId), REPORT_TYPE, data);
    }

    /**
     * 一条上报的字段, setter可链式调用; 未设置的字段不上报
     */
    public static class ReportBuilder {
        private String searchid;
        private String slotid;
        private String uniqueSlotid;
        private String dspSlotid;
        private String adsrc;
        private String dspSDKVersion;
        private String adID;
        private String adxSearchid;
        private String adContext;
        private String memberid;
        private String channel;
        private String errorMsg;
        private String eventType;
        private Integer retryNumber;
        private Object limitPrice;
        private Integer sdkAdType;
        private Integer cpm;
        private Integer ecpm;
        private Integer responseNum;
        private Integer timeout;
        private Integer incomeSrc;
        private Integer ideaId;
        private Integer reportType;
        private Long blockTime;
        private long startTime;
        private final Map<String, Object> extraMap = new HashMap<>();

        public ReportBuilder setSearchid(String searchid) {
            this.searchid = searchid;
            return this;
        }

        public ReportBuilder setSlotid(String slotid) {
            this.slotid = slotid;
            return this;
        }

        public ReportBuilder setUniqueSlotid(String uniqueSlotid) {
            this.uniqueSlotid = uniqueSlotid;
            return this;
        }

        public ReportBuilder setDspSlotid(String dspSlotid) {
            this.dspSlotid = dspSlotid;
            return this;
        }

        public ReportBuilder setAdsrc(String adsrc) {
            this.adsrc = adsrc;
            return this;
        }

        public ReportBuilder setDspSDKVersion(String dspSDKVersion) {
            this.dspSDKVersion = dspSDKVersion;
            return this;
        }

        public ReportBuilder setAdID(String adID) {
            this.adID = adID;
            return this;
        }

        public ReportBuilder setAdxSearchid(String adxSearchid) {
            this.adxSearchid = adxSearchid;
            return this;
        }

        public ReportBuilder setAdContext(String adContext) {
            this.adContext = adContext;
            return this;
        }

        public ReportBuilder setMemberid(String memberid) {
            this.memberid = memberid;
            return this;
        }

        public ReportBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ReportBuilder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public ReportBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public ReportBuilder setRetryNumber(int retryNumber) {
            this.retryNumber = retryNumber;
            return this;
        }

        public ReportBuilder setLimitPrice(Object limitPrice) {
            this.limitPrice = limitPrice;
            return this;
        }

        public ReportBuilder setSdkAdType(int sdkAdType) {
            this.sdkAdType = sdkAdType;
            return this;
        }

        public ReportBuilder setCpm(int cpm) {
            this.cpm = cpm;
            return this;
        }

        public ReportBuilder setEcpm(int ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public ReportBuilder setResponseNum(int responseNum) {
            this.responseNum = responseNum;
            return this;
        }

        public ReportBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public ReportBuilder setIncomeSrc(int incomeSrc) {
            this.incomeSrc = incomeSrc;
            return this;
        }

        public ReportBuilder setIdeaID(int ideaId) {
            this.ideaId = ideaId;
            return this;
        }

        public ReportBuilder setReportType(int reportType) {
            this.reportType = reportType;
            return this;
        }

        public ReportBuilder setBlockTime(long blockTime) {
            this.blockTime = blockTime;
            return this;
        }

        /**
         * 开始时间(毫秒时间戳); 上报时换算为到上报时刻的耗时opt_cost_time
         */
        public ReportBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * 追加自定义字段; 多次调用合并, 同名键以后设置的为准
         */
        public ReportBuilder setExtraMap(Map<?, ?> extra) {
            for (Map.Entry<?, ?> entry : extra.entrySet()) {
                extraMap.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return this;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            put(map, "opt_adslot_id", slotid);
            put(map, "opt_unique_slotid", uniqueSlotid);
            put(map, "opt_dsp_slotid", dspSlotid);
            put(map, "opt_adsrc", adsrc);
            put(map, "opt_dsp_sdk_version", dspSDKVersion);
            put(map, "opt_ad_id", adID);
            put(map, "opt_adx_searchid", adxSearchid);
            put(map, "opt_ad_context", adContext);
            put(map, "opt_memberid", memberid);
            put(map, "opt_channel", channel);
            put(map, "opt_error_msg", errorMsg);
            put(map, "opt_event_type", eventType);
            put(map, "opt_retry_number", retryNumber);
            put(map, "opt_limit_price", limitPrice);
            put(map, "opt_sdk_adtype", sdkAdType);
            put(map, "opt_cpm", cpm);
            put(map, "opt_ecpm", ecpm);
            put(map, "opt_response_num", responseNum);
            put(map, "opt_timeout", timeout);
            put(map, "opt_income_src", incomeSrc);
            put(map, "opt_ideaid", ideaId);
            put(map, "opt_report_type", reportType);
            put(map, "opt_block_time", blockTime);
            if (startTime > 0) {
                map.put("opt_cost_time", System.currentTimeMillis() - startTime);
            }
            map.putAll(extraMap);
            return map;
        }

        private static void put(Map<String, Object> map, String key, Object value) {
            if (value != null) {
                map.put(key, value);
            }
        }
    }
}
