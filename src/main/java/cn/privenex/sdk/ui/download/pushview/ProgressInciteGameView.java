package cn.privenex.sdk.ui.download.pushview;

import android.content.Context;

/**
 * 激励游戏页的下载进度条: 橙色进度, 两端半圆
 */
public class ProgressInciteGameView extends ProgressPushView9 {

    public ProgressInciteGameView(Context context) {
        // Same layout as ProgressPushView9, with 15sp text and a 100dp radius for the round ends.
        super(context, 15, "#B07A3C", "#FF8A00", 100);
    }
}
