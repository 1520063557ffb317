package cn.privenex.sdk.bean.response;

import java.io.Serializable;

/**
 * 视频/激活追踪: 上报地址头、触发时间(秒)和事件类型, 地址由NativeMaterial拼出
 */
public class MonitorBodyImp implements Serializable {

    /**
     * The defaults mean a parsed object has no null fields: an empty header and zero time and
     * type.
     */
    public String header = "";

    public int show_time = 0;

    public int event_type = 0;
}
