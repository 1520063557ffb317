/*
 * Stand-in for the GDT ad SDK's native ad (an ad service, not rebuilt): a plain image ad (pattern 1) whose
 * title and text come from its slot; with no image or video, the media calls have nothing to play.
 */
package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    static final int PATTERN_IMAGE = 1;

    private final String title;
    private final String desc;

    NativeUnifiedADData(String posId, int index) {
        title = "广告 · " + posId + (index > 0 ? " #" + (index + 1) : "");
        desc = "广告位 " + posId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** No icon: the caller's default is used. */
    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    /** An image ad has no video, so the listener gets no video events. */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
    }

    public int getVideoDuration() {
        return 0;
    }

    public int getVideoCurrentPosition() {
        return 0;
    }

    /** No download state or video to bring back on resume. */
    public void resume() {
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    /** Holds no player or download to release. */
    public void destroy() {
    }
}
