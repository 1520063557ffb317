/*
 * Draws a five-star rating as a horizontal row of ImageViews, loading lit, half and gray star
 * images from URLs. Star size, spacing and image URLs can be set before the stars are built. The
 * two init methods differ only in the right margin they give each star.
 */
package cn.privenex.sdk.incite.video;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;

public class RatingLayout extends LinearLayout {
    private Context mContext;
    private int mStarWidth;
    private int mStarMarginRight;
    private String mLightStarUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_start.png";
    private String mHalfStarUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_half_start1.png";
    private String mGrayStarUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_start_gray1.png";

    public RatingLayout(Context context) {
        super(context);
        this.mContext = context;
        mStarWidth = PixelUtils.dp2px(context, 12F);
        mStarMarginRight = PixelUtils.dp2px(context, 2F);
    }

    /**
     * The width and margin setters take dp and store pixels. They must be called before an init
     * method, because the layout params are built there.
     */
    public void setStarWidth(int width) {
        mStarWidth = PixelUtils.dp2px(mContext, width);
    }

    public void setStarMarginRight(int starMarginRight) {
        this.mStarMarginRight = PixelUtils.dp2px(mContext, starMarginRight);
    }

    public void setLightStarUrl(String url) {
        this.mLightStarUrl = url;
    }

    public void setGrayStarUrl(String mGrayStartUrl) {
        this.mGrayStarUrl = mGrayStartUrl;
    }

    public void setHalfStarUrl(String mHalfStartUrl) {
        this.mHalfStarUrl = mHalfStartUrl;
    }

    public void initView(Context context, double score) {
        // floor gives the number of lit stars and ceil gives the position of a half star. For
        // example, 3.5 gives 3 lit stars, a half star at 4 and one gray star. For 4.0, floor and
        // ceil are both 4, so the lit check wins and no half star appears. Scores above 5 light
        // all five stars.
        int fStar = (int) Math.floor(score);
        int halfStar = (int) Math.ceil(score);
        LinearLayout.LayoutParams starLp = new LinearLayout.LayoutParams(mStarWidth, mStarWidth);
        // This variant always uses a fixed 4dp gap and ignores mStarMarginRight.
        starLp.rightMargin = PixelUtils.dp2px(context, 4F);
        for (int i = 1; i < 6; i++) {
            ImageView imageView = new ImageView(context);
            // One params object is shared by all five stars. Each call appends five more views
            // without removing earlier ones.
            addView(imageView, starLp);
            if (i <= fStar) {
                ImageLoaderHelper.with().url(mLightStarUrl).into(imageView);
            } else if (i == halfStar) {
                ImageLoaderHelper.with().url(mHalfStarUrl).into(imageView);
            } else {
                ImageLoaderHelper.with().url(mGrayStarUrl).into(imageView);
            }
        }
    }

    public void initStarView(Context context, double score) {
        int fStar = (int) Math.floor(score);
        int halfStar = (int) Math.ceil(score);
        LinearLayout.LayoutParams starLp = new LinearLayout.LayoutParams(mStarWidth, mStarWidth);
        // Uses the configurable margin, which is 2dp unless setStarMarginRight changed it.
        starLp.rightMargin = mStarMarginRight;
        for (int i = 1; i < 6; i++) {
            ImageView imageView = new ImageView(context);
            addView(imageView, starLp);
            if (i <= fStar) {
                ImageLoaderHelper.with().url(mLightStarUrl).into(imageView);
            } else if (i == halfStar) {
                ImageLoaderHelper.with().url(mHalfStarUrl).into(imageView);
            } else {
                ImageLoaderHelper.with().url(mGrayStarUrl).into(imageView);
            }
        }
    }
}
