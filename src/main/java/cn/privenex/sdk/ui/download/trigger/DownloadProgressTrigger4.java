package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.support.v4.view.ViewCompat;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.DownloadBar;

/**
 * 4.4样式: 没有底色的进度文字, 文字为进度色
 */
public class DownloadProgressTrigger4 extends DownloadProgressTrigger {

    public DownloadProgressTrigger4(Context context) {
        super(context);
    }

    public static DownloadProgressTrigger4 create(Context context, TriggerProperty triggerProperty, DownloadBar downloadBar, AdsObject adsObject) {
        return setup(new DownloadProgressTrigger4(context), context, triggerProperty, downloadBar, adsObject);
    }

    @Override
    protected void addProgressText(Context context) {
        // The base text is created first. Its background is cleared and its color set afterwards
        // so they override the base look.
        super.addProgressText(context);
        ViewCompat.setBackground(progressText, null);
        progressText.setTextColor(triggerProperty.getProgressColor());
    }
}
