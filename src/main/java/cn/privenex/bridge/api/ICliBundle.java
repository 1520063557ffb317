package cn.privenex.bridge.api;

import android.os.Bundle;

/**
 * 一条广告交给宿主的展示数据: 标题、描述、图片、点击地址, 其余字段放在tbundle中
 */
public class ICliBundle {
    public int DataType;
    public int DataContent;
    public String title;
    public String img_extra_title;
    public String content;
    public String img_extra_desc;
    public String[] bmpurlarr;
    public int video_duration;
    public String onClickURL;
    public int img_width;
    public int img_height;
    /**
     * 广告的最后一次错误, 没有错误时为null
     */
    public String lastError;
    /**
     * Starts as an empty Bundle, so a missing key reads as null and does not throw.
     */
    public Bundle tbundle = new Bundle();
}
