package cn.privenex.sdk.player.playicon;

/**
 * 视频上的播放按钮
 */
public interface IPlayIcon {

    /**
     * @param time 视频时长(秒), 不大于0时不显示时长
     */
    void setTime(int time);
}
