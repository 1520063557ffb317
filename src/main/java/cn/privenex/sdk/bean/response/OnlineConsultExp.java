package cn.privenex.sdk.bean.response;

import java.io.Serializable;

/**
 * 激励视频在线咨询的展示实验
 */
public class OnlineConsultExp implements Serializable {

    /**
     * 浮层按钮样式 0/1/2
     */
    public int style = 0;

    /**
     * 咨询头像地址
     */
    public String avatar = "";
}
