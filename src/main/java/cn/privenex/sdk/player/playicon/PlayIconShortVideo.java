/*
 * Shows a single 52dp play image for short-video ads, fetched from the CDN image host and centered
 * in a RelativeLayout. Each constructor funnels into init, and those taking an AttributeSet pass
 * null to it. init does not read the AdsObject it receives, so every instance looks the same, and
 * setTime leaves the view unchanged.
 */
package cn.privenex.sdk.player.playicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExImageView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;

@SuppressLint("ViewConstructor")
public class PlayIconShortVideo extends RelativeLayout implements IPlayIcon {

    /**
     * Field initializers run after super(context) returns, so getContext() already holds the
     * constructor's context here.
     */
    private ImageView mCenterPlayicon = new ExImageView(getContext());

    public PlayIconShortVideo(Context context) {
        super(context);
        init(null);
    }

    public PlayIconShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public PlayIconShortVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public PlayIconShortVideo(Context context, AdsObject adsObject) {
        super(context);
        init(adsObject);
    }

    public void init(AdsObject adsObject) {
        //播放按钮
        String IMG_PLAYICON_URL = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "short_video_play.png";

        ImageLoaderHelper.with().url(IMG_PLAYICON_URL).into(mCenterPlayicon);

        LayoutParams imgLoaderLp = new LayoutParams(PixelUtils.dp2px(getContext(), 52), PixelUtils.dp2px(getContext(), 52));
        imgLoaderLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clears any background so only the loaded image fills the 52dp square.
        mCenterPlayicon.setBackgroundDrawable(null);

        addView(mCenterPlayicon, imgLoaderLp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setTime(int time) {

    }
}
