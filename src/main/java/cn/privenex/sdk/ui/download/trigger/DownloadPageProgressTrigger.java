package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

/**
 * 下载页底部的大号进度按钮
 */
public class DownloadPageProgressTrigger extends DownloadProgressTrigger {

    public DownloadPageProgressTrigger(Context context) {
        super(context);
        // Both must be set here, before init builds the text view that reads them.
        textSize = 16;
        textStyleBold = true;
    }
}
