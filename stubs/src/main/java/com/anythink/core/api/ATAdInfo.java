/*
 * Stand-in for the TopOn ad SDK's ad info (an ad service, not rebuilt): the placement an ad was filled for.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /** The stand-in network bids no price. */
    public double getEcpm() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + getEcpm() + "}";
    }
}
