/*
 * Stand-in for the ad engine SDK's factory (an ad service, not rebuilt): it makes the requests that answer
 * with one ad built from the slot asked for, or a failure for an empty slot.
 */
package com.iclicash.advlib.core;

import android.content.Context;

public class ICliFactory {
    private final String version;

    private ICliFactory(String version) {
        this.version = version;
    }

    public static ICliFactory obtainInstance(Context context, String version) {
        return new ICliFactory(version);
    }

    public IMultiAdRequest createNativeMultiAdRequest() {
        return new MultiAdRequest(version);
    }
}
