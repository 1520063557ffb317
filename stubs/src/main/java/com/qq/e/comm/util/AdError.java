/*
 * Stand-in for the GDT ad SDK's error (an ad service, not rebuilt).
 */
package com.qq.e.comm.util;

public class AdError {
    /** What a load answers for a slot the stand-in cannot fill (an empty one). */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
