/*
 * Stand-in for the GDT ad SDK's native ad container (an ad service, not rebuilt): a plain FrameLayout.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
