package cn.privenex.sdk.common.imageloader;

import java.util.Map;

/**
 * 一次正在渲染的图片加载：地址、上报附带数据与开始时间（记在 CoreConstant.renderView 中）。
 */
public class RenderImageBean {
    public final String url;
    public final Map<String, String> reportData;
    public final long startTime;

    public RenderImageBean(String url, Map<String, String> reportData) {
        this.url = url;
        this.reportData = reportData;
        // Timed from creation, which ReportListener does just before the load is started.
        this.startTime = System.currentTimeMillis();
    }
}
