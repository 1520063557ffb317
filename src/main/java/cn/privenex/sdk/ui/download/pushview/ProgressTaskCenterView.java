package cn.privenex.sdk.ui.download.pushview;

import android.content.Context;

/**
 * 任务中心的下载进度条: 红色进度, 6dp圆角
 */
public class ProgressTaskCenterView extends ProgressPushView9 {

    public ProgressTaskCenterView(Context context) {
        // Same layout as ProgressPushView9, with 14sp text and 6dp corners.
        super(context, 14, "#B05050", "#FF4B3E", 6);
    }
}
