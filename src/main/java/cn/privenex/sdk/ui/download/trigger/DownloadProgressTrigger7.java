package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 进度按钮下方再挂一个进度view(pushview包中的样式), 两者同步显示
 */
public class DownloadProgressTrigger7 extends DownloadProgressTrigger6 {

    public DownloadProgressTrigger7(Context context) {
        super(context);
    }

    public static <T extends View & IProgressIndicator> DownloadProgressTrigger7 create(Context context, TriggerProperty triggerProperty,
                                                                                       DownloadBar downloadBar, AdsObject adsObject, T pushView) {
        DownloadProgressTrigger7 trigger = new DownloadProgressTrigger7(context);
        // As in the parent, pushView must be set before setup, since this buildContent adds it
        // below the text.
        trigger.pushView = pushView;
        return setup(trigger, context, triggerProperty, downloadBar, adsObject);
    }

    @Override
    protected void buildContent(Context context) {
        // Vertical layout puts the progress text on top and pushView below it.
        setOrientation(VERTICAL);
        addProgressText(context);
        // Text height wraps so the pushView under it gets the remaining space.
        progressText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = PixelUtils.dp2px(context, 4);
        addView((View) pushView, params);
    }
}
