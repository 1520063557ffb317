/*
 * Builds a vertical, horizontally centred column of three icon views for a banner. Each icon is
 * loaded from an image path under the CDN base and given a caption: the first two get a random
 * number from 0 to 999, and the third gets a fixed label. All three constructors call init, so the
 * column is built once at construction however the view is created.
 */
package cn.privenex.sdk.ui.BannerStyle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.privenex.sdk.common.ui.DesktopIcon;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.RandomUtils;

public class FullScrRightThumb extends LinearLayout {
    public FullScrRightThumb(Context context) {
        super(context);
        this.init();
    }

    public FullScrRightThumb(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public FullScrRightThumb(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public void init(){
        setOrientation(VERTICAL);
        setGravity( Gravity.CENTER_HORIZONTAL);
        LayoutParams icon_like_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        LayoutParams icon_comment_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Only the second and third icons use these params, so both get this top margin while the
        // first icon sits flush at the top.
        icon_comment_params.topMargin = PixelUtils.scale2px(getContext(), 1,1.8f);

        // nextInt(1000) yields 0..999, shown as plain text such as "417"; a fresh value is drawn
        // for each icon of each new instance.
        DesktopIcon icon_like = new DesktopIcon(getContext(), ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_like_white.png", String.valueOf(RandomUtils.getInstance().nextInt(1000)));
        DesktopIcon icon_comment = new DesktopIcon(getContext(),  ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_comments_white.png", String.valueOf(RandomUtils.getInstance().nextInt(1000)));
        DesktopIcon icon_share = new DesktopIcon(getContext(),  ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_share_white.png", "分享");

        addView(icon_like, icon_like_params);
        addView(icon_comment, icon_comment_params);
        addView(icon_share, icon_comment_params);
    }
}
