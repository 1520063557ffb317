/*
 * Holds the texts and icon URLs shown around a reward video's countdown and its close confirmation
 * dialog, as plain getter and setter pairs. Each field gets its default when the object is
 * created. Most texts come from Language constants, the repeat-reward text comes from a literal,
 * and the two icon URLs come from the CDN image host. Any setter replaces one default without
 * touching the others.
 */
package cn.privenex.sdk.incite.video;

import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.constants.ApiConstants;

public class InciteVideoDesConfig {
    /**
     * 激励视频-倒计时提示
     */
    private String countdown_award_des = Language.getAward;
    /**
     * 激励视频-关闭对话框标题
     */
    private String close_dialog_title = Language.taskHint;
    /**
     * 激励视频-关闭对话框，关闭会提示内容
     */
    private String close_dialog_des = Language.taskMemo;
    /**
     * 激励视频-关闭对话框-退出按钮内容
     */
    private String close_dialog_exit_des = Language.taskGiveup;
    /**
     * 激励视频-关闭对话框-继续按钮内容
     */
    private String close_dialog_continue_btn_des = Language.taskContinue;
    /**
     * 激励视频-关闭提示-等待中
     */
    private String countdown_wait_des = Language.goldUpcomming;
    /**
     * 激励视频-关闭提示-领取成功
     */
    private String countdown_success_des = Language.goldArrivaled;
    /**
     * 激励视频-关闭提示-重复领取
     */
    private String countdown_repeat_des = "不能重复领取奖励";
    /**
     * 激励视频-关闭提示-领取失败
     */
    private String countdown_fail_des = Language.getAwardFail;

    /**
     * Both URLs join BASE_HOST_CDN_IMAGE, as read at construction time, with a file name, so an
     * instance keeps the host it was built with. Set a full URL through the setter to use another
     * image.
     */
    private String countdown_icon_light_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"incite_video_coin_light.png";
    private String countdown_icon_gray_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"incite_video_coin_gray.png";

    /**
     * Getters return the current value with no fallback: after a setter is given null, its getter
     * returns null rather than the default.
     */
    public String getCountdown_award_des() {
        return countdown_award_des;
    }

    public void setCountdown_award_des(String countdown_award_des) {
        this.countdown_award_des = countdown_award_des;
    }

    public String getClose_dialog_title() {
        return close_dialog_title;
    }

    public void setClose_dialog_title(String close_dialog_title) {
        this.close_dialog_title = close_dialog_title;
    }

    public String getClose_dialog_des() {
        return close_dialog_des;
    }

    public void setClose_dialog_des(String close_dialog_des) {
        this.close_dialog_des = close_dialog_des;
    }

    public String getClose_dialog_exit_des() {
        return close_dialog_exit_des;
    }

    public void setClose_dialog_exit_des(String close_dialog_exit_des) {
        this.close_dialog_exit_des = close_dialog_exit_des;
    }

    public String getClose_dialog_continue_btn_des() {
        return close_dialog_continue_btn_des;
    }

    public void setClose_dialog_continue_btn_des(String close_dialog_continue_btn_des) {
        this.close_dialog_continue_btn_des = close_dialog_continue_btn_des;
    }

    public String getCountdown_wait_des() {
        return countdown_wait_des;
    }

    public void setCountdown_wait_des(String countdown_wait_des) {
        this.countdown_wait_des = countdown_wait_des;
    }

    public String getCountdown_success_des() {
        return countdown_success_des;
    }

    public void setCountdown_success_des(String countdown_success_des) {
        this.countdown_success_des = countdown_success_des;
    }

    public String getCountdown_repeat_des() {
        return countdown_repeat_des;
    }

    public void setCountdown_repeat_des(String countdown_repeat_des) {
        this.countdown_repeat_des = countdown_repeat_des;
    }

    public String getCountdown_fail_des() {
        return countdown_fail_des;
    }

    public void setCountdown_fail_des(String countdown_fail_des) {
        this.countdown_fail_des = countdown_fail_des;
    }

    public String getCountdown_icon_light_url() {
        return countdown_icon_light_url;
    }

    public void setCountdown_icon_light_url(String countdown_icon_light_url) {
        this.countdown_icon_light_url = countdown_icon_light_url;
    }

    public String getCountdown_icon_gray_url() {
        return countdown_icon_gray_url;
    }

    public void setCountdown_icon_gray_url(String countdown_icon_gray_url) {
        this.countdown_icon_gray_url = countdown_icon_gray_url;
    }
}
