package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.download.DownloadEntity;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.DownloadStateImageView;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 彩蛋样式: 状态图标在上, 小字的状态文字在下
 */
public class DownloadProgressTriggerIcon extends DownloadProgressTrigger {

    private DownloadStateImageView icon;

    public DownloadProgressTriggerIcon(Context context) {
        super(context);
        // Set in the constructor so the smaller 10sp text is in place before setup builds the
        // content.
        textSize = 10;
    }

    public static DownloadProgressTriggerIcon create(Context context, TriggerProperty triggerProperty, DownloadBar downloadBar, AdsObject adsObject) {
        return setup(new DownloadProgressTriggerIcon(context), context, triggerProperty, downloadBar, adsObject);
    }

    @Override
    protected void buildContent(Context context) {
        setOrientation(VERTICAL);
        icon = new DownloadStateImageView(context, mAdsObject);
        int size = PixelUtils.dp2px(context, 28);
        addView(icon, new LayoutParams(size, size));
        // The icon starts in the pending look until the first UpdateProgress.
        icon.swtichState(DownloadEntity.STATUS_PENDING);
        addProgressText(context);
        // No background behind the small text. It takes the progress color instead of the text
        // color.
        ViewCompat.setBackground(progressText, null);
        progressText.setTextColor(triggerProperty.getProgressColor());
        progressText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public synchronized void UpdateProgress(int status, int Progress) {
        super.UpdateProgress(status, Progress);
        // The icon follows the raw download status after the base text update.
        icon.swtichState(status);
    }
}
