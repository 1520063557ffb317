package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.IProgressIndicator;

/**
 * 由一个进度view(pushview包中的样式)显示状态与进度的下载按钮
 */
public class DownloadProgressTrigger6 extends DownloadProgressTrigger {

    protected IProgressIndicator pushView;

    public DownloadProgressTrigger6(Context context) {
        super(context);
    }

    public static <T extends View & IProgressIndicator> DownloadProgressTrigger6 create(Context context, TriggerProperty triggerProperty,
                                                                                       DownloadBar downloadBar, AdsObject adsObject, T pushView) {
        DownloadProgressTrigger6 trigger = new DownloadProgressTrigger6(context);
        // Assigned before setup because buildContent adds pushView as a child and casts it to
        // View. A null pushView would fail there.
        trigger.pushView = pushView;
        return setup(trigger, context, triggerProperty, downloadBar, adsObject);
    }

    @Override
    protected void buildContent(Context context) {
        // pushView fills the whole trigger and no progress text is added, so state and progress
        // show only through pushView.
        addView((View) pushView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setProgressAndState(ProgressIndicatorState state, float progress) {
        // The base state update is kept, and pushView is given the same state and progress.
        super.setProgressAndState(state, progress);
        if (pushView != null) {
            pushView.setProgressAndState(state, progress);
        }
    }
}
