package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Map;

/**
 * 进度按钮左边带状态图标, 图标地址取TriggerProperty的srcMap, 没有图标的状态不显示
 */
public class DownloadProgressTrigger2 extends DownloadProgressTrigger {

    private ImageView icon;
    private String iconUrl;

    public DownloadProgressTrigger2(Context context) {
        super(context);
    }

    @Override
    protected void buildContent(Context context) {
        icon = new ImageView(context);
        int size = PixelUtils.dp2px(context, 16);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = PixelUtils.dp2px(context, 4);
        addView(icon, params);
        addProgressText(context);
        progressText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setProgressAndState(ProgressIndicatorState state, float progress) {
        // The base update runs first. The icon exists only after buildContent, so until then only
        // the base update happens.
        super.setProgressAndState(state, progress);
        if (icon == null) {
            return;
        }
        Map srcMap = triggerProperty.getSrcMap();
        Object url = srcMap == null ? null : srcMap.get(state);
        // A missing srcMap, a missing entry for this state, or a blank address all hide the icon
        // instead of leaving the previous state's image.
        if (url == null || TextUtils.isEmpty(url.toString())) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            // The image is reloaded only when the address changes, so repeated progress ticks in
            // one state don't refetch it.
            if (!url.toString().equals(iconUrl)) {
                iconUrl = url.toString();
                ImageLoaderHelper.with().url(iconUrl).into(icon);
            }
        }
    }
}
