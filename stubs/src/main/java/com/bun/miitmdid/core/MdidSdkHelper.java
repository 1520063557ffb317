/*
 * Stand-in for the device-identifier SDK (not served). The identifier providers it asks live in the vendor's
 * system image; none exists here, so every device reports "not supported" and no OAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** InitSdk ran before JLibrary.InitEntry. */
    static final int ERROR_NOT_INITIALIZED = 2;
    /** The device has no identifier provider. */
    static final int ERROR_DEVICE_NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (JLibrary.appContext == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return ERROR_DEVICE_NOT_SUPPORTED;
    }
}
