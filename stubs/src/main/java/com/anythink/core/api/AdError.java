/*
 * Stand-in for the TopOn ad SDK's error (an ad service, not rebuilt).
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** What a load answers for a placement the stand-in cannot fill (an empty one). */
    public static AdError noFill(String placementId) {
        return new AdError("no_fill", "no ad for placement '" + placementId + "'");
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
