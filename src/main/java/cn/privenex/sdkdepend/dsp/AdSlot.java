package cn.privenex.sdkdepend.dsp;

import android.os.Bundle;

/**
 * 向第三方广告SDK请求时的广告位信息, 由Builder构建
 */
public class AdSlot {

    private String dspSlotid;
    /**
     * adCount, the expected picture size and timeout have no getters in this class. They can be
     * set but not read back through it.
     */
    private int adCount;
    private int adType;
    private int expectedPicWidth;
    private int expectedPicHeight;
    private String searchid;
    private int timeout;
    private Bundle extraBundle;

    /**
     * Only the Builder can create an AdSlot. Fields that are never set stay null or 0.
     */
    private AdSlot() {
    }

    public String getDspSlotid() {
        return dspSlotid;
    }

    public int getAdType() {
        return adType;
    }

    public String getSearchid() {
        return searchid;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance. build returns it without a copy, so a setter
         * called after build changes the slot already returned.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setDspSlotid(String dspSlotid) {
            slot.dspSlotid = dspSlotid;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setAdType(int adType) {
            slot.adType = adType;
            return this;
        }

        public Builder setExpectedPicWidth(int width) {
            slot.expectedPicWidth = width;
            return this;
        }

        public Builder setExpectedPicHeight(int height) {
            slot.expectedPicHeight = height;
            return this;
        }

        public Builder setSearchid(String searchid) {
            slot.searchid = searchid;
            return this;
        }

        public Builder setTimeout(int timeout) {
            slot.timeout = timeout;
            return this;
        }

        public Builder setExtraBundle(Bundle extraBundle) {
            slot.extraBundle = extraBundle;
            return this;
        }

        public AdSlot build() {
            // Calling build more than once returns the same object each time.
            return slot;
        }
    }
}
