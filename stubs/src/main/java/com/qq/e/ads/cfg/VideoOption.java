/*
 * Stand-in for the GDT ad SDK's video options (an ad service, not rebuilt): the playback settings a native
 * video ad is bound with.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    public final boolean autoPlayMuted;
    public final boolean needCoverImage;
    public final boolean needProgressBar;
    public final boolean enableDetailPage;
    public final boolean enableUserControl;
    public final int autoPlayPolicy;

    VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        needCoverImage = b.needCoverImage;
        needProgressBar = b.needProgressBar;
        enableDetailPage = b.enableDetailPage;
        enableUserControl = b.enableUserControl;
        autoPlayPolicy = b.autoPlayPolicy;
    }

    public static class Builder {
        boolean autoPlayMuted = true;
        boolean needCoverImage = true;
        boolean needProgressBar = true;
        boolean enableDetailPage = true;
        boolean enableUserControl;
        int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean v) {
            autoPlayMuted = v;
            return this;
        }

        public Builder setNeedCoverImage(boolean v) {
            needCoverImage = v;
            return this;
        }

        public Builder setNeedProgressBar(boolean v) {
            needProgressBar = v;
            return this;
        }

        public Builder setEnableDetailPage(boolean v) {
            enableDetailPage = v;
            return this;
        }

        public Builder setEnableUserControl(boolean v) {
            enableUserControl = v;
            return this;
        }

        public Builder setAutoPlayPolicy(int v) {
            autoPlayPolicy = v;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
