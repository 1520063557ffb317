/*
 * Supplies the Chinese text, and also the fallback for any unmatched locale, read through
 * reflection by Language.
 */
package cn.privenex.sdk.common.language.chinese;

public class Config {
    /**
     * Field names act as lookup keys for Language.convertLanguage, so they must stay public,
     * static and identical to the keys used in initAttr.
     */
    public static final String secondLater = "秒后";
    public static final String getAward = "可领奖励";
    public static final String goldUpcomming = "奖励即将到账";
    public static final String goldArrivaled = "奖励已到账";
    public static final String getAwardFail = "奖励发放失败";
    public static final String taskHint = "任务提示";

    public static final String taskMemo = "观看完整广告可获得奖励";
    public static final String taskGiveup = "放弃奖励";
    public static final String taskContinue = "继续观看";
    public static final String lookDetail = "查看详情";
    public static final String rePlay = "点击重播";
    public static final String adTitle = "广告";
    public static final String close = "关闭";
    public static final String responseTimeout = "服务器超时,请稍候再试";
}
