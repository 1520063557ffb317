/*
 * Stand-in for the GDT ad SDK's media view (an ad service, not rebuilt): the container a native video ad plays in.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
