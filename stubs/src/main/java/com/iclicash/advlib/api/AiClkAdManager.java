/*
 * Stand-in for the ad engine SDK's manager (an ad service, not rebuilt): init keeps the SDK version the
 * requests it makes report; the requests are the factory's.
 */
package com.iclicash.advlib.api;

import android.content.Context;

import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.core.IMultiAdRequest;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private Context context;
    private String version = "";

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String channel) {
        this.context = context.getApplicationContext();
        this.version = version;
    }

    public IMultiAdRequest createAdRequest() {
        return ICliFactory.obtainInstance(context, version).createNativeMultiAdRequest();
    }
}
