package cn.privenex.sdk.bean.response;

import java.io.Serializable;

/**
 * 激励视频表单(赤兔表单)的展示实验
 */
public class ChituFormExp implements Serializable {

    /**
     * 0浮层按钮, 1开始看板带表单页, 2开始看板
     */
    public int style = 0;
}
