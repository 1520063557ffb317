package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 全屏视频右侧的图标（点赞、评论、分享）：上面一个网络图标，下面一行白色文字。
 */
public class DesktopIcon extends LinearLayout {

    public DesktopIcon(Context context, String iconUrl, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ExImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = PixelUtils.dp2px(context, 32);
        addView(icon, new LayoutParams(iconSize, iconSize));
        ImageLoaderHelper.with().url(iconUrl).into(icon);

        ExTextView label = new ExTextView(context);
        label.setText(text);
        label.setTextSize(12);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        // keeps the white text readable over bright video frames
        label.setShadowLayer(2, 0, 1, 0x80000000);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = PixelUtils.dp2px(context, 2);
        addView(label, labelParams);
    }
}
