package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

/**
 * 激励视频下载弹窗中的进度按钮, 未下载时显示弹窗给的文字(TriggerProperty的defaultText)
 */
public class InciteDownloadDialogTrigger extends DownloadProgressTrigger {

    public InciteDownloadDialogTrigger(Context context) {
        super(context);
        // Set in the constructor so the larger bold text applies when the content is built.
        textSize = 15;
        textStyleBold = true;
    }
}
