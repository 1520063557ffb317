/*
 * Defines a reporting contract: one method generates an ID for a slot, and the others send report
 * events. Every report method except reportAdjust receives the nested Builder, which carries the
 * same five values each time. Builder is a plain mutable holder whose setters return the same
 * object, so callers chain them and then pass the instance to a report method.
 */
package cn.privenex.bridge.api;

import android.content.Context;
import android.net.Uri;

public interface IMultiReporterProxy {
    String generateID(Context context, String slotId);

    /**
     * Unlike the other report methods, this one takes an Android Uri.Builder rather than the
     * nested Builder.
     */
    void reportAdjust(Uri.Builder builder);

    void reportDspClick(Builder builder);

    void reportDspShow(Builder builder);

    void reportRequest(Builder builder);

    void reportResponse(Builder builder);

    void reportBiddingResult(Builder builder);

    /**
     * Fields that are never set keep their defaults: zero for startTime and null for each string.
     */
    class Builder {

        private long startTime;
        private String searchid;
        private String adsrc;
        private String slotid;
        private String dspSlotid;

        public long getStartTime() {
            return startTime;
        }

        public String getSearchid() {
            return searchid;
        }

        public String getAdsrc() {
            return adsrc;
        }

        public String getSlotid() {
            return slotid;
        }

        public String getDspSlotid() {
            return dspSlotid;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setSearchid(String searchid) {
            this.searchid = searchid;
            return this;
        }

        public Builder setAdsrc(String adsrc) {
            this.adsrc = adsrc;
            return this;
        }

        public Builder setSlotid(String slotid) {
            this.slotid = slotid;
            return this;
        }

        public Builder setDspSlotid(String dspSlotid) {
            this.dspSlotid = dspSlotid;
            return this;
        }
    }
}
