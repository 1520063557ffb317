/*
 * Stand-in for the device-identifier SDK's loader (not served): it only records the application context that
 * MdidSdkHelper needs, since there is no native part to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static Context appContext;

    public static void InitEntry(Context context) {
        appContext = context.getApplicationContext();
    }
}
