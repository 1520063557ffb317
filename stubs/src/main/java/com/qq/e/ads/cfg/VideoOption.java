/*
 * Stand-in for the GDT ad SDK's video options (an ad service, not rebuilt): the playback settings a native
 * video ad is bound with; the stand-in's ads are image ads, so no setting applies.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean v) {
            return this;
        }

        public Builder setNeedCoverImage(boolean v) {
            return this;
        }

        public Builder setNeedProgressBar(boolean v) {
            return this;
        }

        public Builder setEnableDetailPage(boolean v) {
            return this;
        }

        public Builder setEnableUserControl(boolean v) {
            return this;
        }

        public Builder setAutoPlayPolicy(int v) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
