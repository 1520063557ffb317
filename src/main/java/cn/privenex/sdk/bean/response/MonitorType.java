package cn.privenex.sdk.bean.response;

/**
 * 监测上报的种类
 */
public enum MonitorType {
    /**
     * The constant names are printed in rcvMonitor's log line, so renaming them changes the logs.
     */
    onShow, onClick
}
