package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

import cn.privenex.sdk.utils.PixelUtils;

/**
 * banner里的小号进度按钮
 */
public class BannerDownloadTrigger extends DownloadProgressTrigger {

    public BannerDownloadTrigger(Context context) {
        super(context);
        // Set before init, because addProgressText reads textSize when no property size is given.
        textSize = 12;
    }

    @Override
    protected void addProgressText(Context context) {
        // Runs after the base text and background are built. Only the padding changes, plus a 64dp
        // minimum width.
        super.addProgressText(context);
        int padH = PixelUtils.dp2px(context, 8);
        int padV = PixelUtils.dp2px(context, 3);
        progressText.setPadding(padH, padV, padH, padV);
        progressText.setMinWidth(PixelUtils.dp2px(context, 64));
    }
}
