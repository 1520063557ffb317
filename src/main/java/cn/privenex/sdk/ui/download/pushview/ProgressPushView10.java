package cn.privenex.sdk.ui.download.pushview;

import android.content.Context;

/**
 * 短视频上的下载进度条: 半透明黑底上的红色进度, 两端半圆
 */
public class ProgressPushView10 extends ProgressPushView9 {

    public ProgressPushView10(Context context) {
        // The first byte of "#99000000" is alpha, which makes the black base translucent.
        super(context, 13, "#99000000", "#FF5454", 100);
    }
}
