package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 4.5样式: 小圆角(4dp)的方形进度按钮
 */
public class DownloadProgressTrigger5 extends DownloadProgressTrigger {

    public DownloadProgressTrigger5(Context context) {
        super(context);
    }

    public static DownloadProgressTrigger5 create(Context context, TriggerProperty triggerProperty, DownloadBar downloadBar, AdsObject adsObject) {
        DownloadProgressTrigger5 trigger = new DownloadProgressTrigger5(context);
        // A null property is replaced by a fresh default. A negative radius (the default -1)
        // becomes 4dp, and this changes the caller's property object.
        TriggerProperty property = triggerProperty == null ? new TriggerProperty() : triggerProperty;
        if (property.getRadius() < 0) {
            property.setRadius(PixelUtils.dp2px(context, 4));
        }
        return setup(trigger, context, property, downloadBar, adsObject);
    }
}
