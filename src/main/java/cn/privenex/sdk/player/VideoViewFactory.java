/*
 * Builds the overlay views that sit on an ad video: a centered play icon chosen by an integer
 * mode, an end view for after playback, a thin bottom progress bar, a bottom-right duration label
 * and the voice toggle image. Each view it creates comes back with FrameLayout params already set,
 * so callers add it to a FrameLayout parent. The play-icon mode picks both the icon class in
 * createPlayIconView and the voice images and size in createVoiceIcon. The time mode decides both
 * whether createViewTimeView builds a label and whether the play icon keeps the ad's duration.
 */
package cn.privenex.sdk.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.player.endview.VideoEndView;
import cn.privenex.sdk.player.playicon.IPlayIcon;
import cn.privenex.sdk.player.playicon.PlayIcon;
import cn.privenex.sdk.player.playicon.PlayIcon2;
import cn.privenex.sdk.player.playicon.PlayIconShortVideo;
import cn.privenex.sdk.player.playicon.PlaySplashView;
import cn.privenex.sdk.utils.DateUtils;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 播放界面装饰View:PlayIcon
 */
public class VideoViewFactory {
    /**
     * Also read by createVoiceIcon, where it selects the short-video voice images at 24dp.
     */
    public static final int ICON_MODE_SHORT_VIDEO = 3;
    /**
     * Yields a plain empty View instead of an IPlayIcon, so no time is set on it.
     */
    public static final int ICON_MODE_NONE = -1;




    /**
     * 有视频的广告
     * PlayIcon样式：-1 无，0 PlayIcon，2 PlaySplashView，3 短视频，其他 PlayIcon2。
     * 针对视频广告，控制mPlayIcon的相应显示状态。
     */
    public static View createPlayIconView(final Context context, AdsObject adsObject, int mPlayIconMode, int mVideoTimeMode) {
        IPlayIcon mPlayIcon = null;
        View mPlayIconView = null;

        // Default square size of 62dp; modes 3 and 2 replace it with MATCH_PARENT so the icon
        // fills its parent.
        int wh = PixelUtils.dp2px(context, 62);

        // Example: mode 1, or any value other than -1, 0, 2 and 3, gives a PlayIcon2 that is 62dp
        // by 62dp and centered.
        switch (mPlayIconMode) {
            case ICON_MODE_NONE:
                mPlayIconView = new View(context);
                break;
            case ICON_MODE_SHORT_VIDEO:
                mPlayIcon = new PlayIconShortVideo(context);
                // The cast relies on each IPlayIcon created here also being a View.
                mPlayIconView = (View) mPlayIcon;
                wh = FrameLayout.LayoutParams.MATCH_PARENT;
                break;
            case 0:
                mPlayIcon = new PlayIcon(context);
                mPlayIconView = (View) mPlayIcon;
                break;
            case 2:
                mPlayIcon = new PlaySplashView(context);
                mPlayIconView = (View) mPlayIcon;
                wh = FrameLayout.LayoutParams.MATCH_PARENT;
                break;
            default:
                mPlayIcon = new PlayIcon2(context);
                mPlayIconView = (View) mPlayIcon;
                break;

        }

        // A null ad object or native material throws here; the exception is printed and the icon
        // is still returned, without a time.
        try {
            if (mPlayIconView != null && mPlayIconView instanceof IPlayIcon) {
                ((IPlayIcon) mPlayIconView).setTime(adsObject.getNativeMaterial().duration);
            }
            // When a time mode is set, createViewTimeView draws the duration label, and the icon's
            // own time is overwritten with 0.
            if (mVideoTimeMode != -1 && mPlayIcon != null) {
                mPlayIcon.setTime(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For modes 2 and 3 both width and height are MATCH_PARENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wh, wh);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mPlayIconView.setLayoutParams(
                params
        );
        return mPlayIconView;
    }

    /**
     * 创建End定层
     */
    public static View createEndView(Context context, final IPlayer iPlayer,String endViewStyle) {
        View mEndView;
        // A null style gives no end view; any other value, whatever its text, yields the same
        // VideoEndView with page type "List".
        if (endViewStyle == null) {
            mEndView = null;
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            VideoEndView qkVideoView = new VideoEndView(context, iPlayer.getAdsObject(), "List" );
            mEndView = qkVideoView;
            qkVideoView.setReplayListener(new VideoEndView.ReplayClickListener() {
                @Override
                public void replay() {
                    // Replay clicks go back to the player that owns this end view.
                    iPlayer.replay();
                }
            });
            // Starts invisible; VideoEndView.show is what makes it visible.
            mEndView.setVisibility(View.INVISIBLE);
            mEndView.setLayoutParams(lp);
        }
        return mEndView;
    }



    public static View createVideoProgressBar(Context context) {
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                PixelUtils.dp2px(context, 6));
        // A strip 6dp high across the full width, pinned to the bottom of the parent.
        lp.gravity = Gravity.BOTTOM;

        VideoPlayProgress mVideoPlayProgress = new VideoPlayProgress(context);
        mVideoPlayProgress.setVideoProgress();
        mVideoPlayProgress.setLayoutParams(lp);
        return mVideoPlayProgress;

    }

    /**
     * 创建右下角时长
     */
    public static View createViewTimeView(Context context, AdsObject adsObject, int mVideoTimeMode) {
        try {
            View mViewTimeView = null;
            // Mode -1 returns null, so callers must handle a missing label.
            if (mVideoTimeMode != -1) {
                // The duration is read from the native material and formatted by DateUtils; a null
                // ad object or material is caught below and also returns null.
                String time = DateUtils.secondsToDuration(adsObject.native_material.duration);
                ExTextView mTimeText = new ExTextView(context);
                mViewTimeView = mTimeText;
                mTimeText.setGravity(Gravity.CENTER);
                mTimeText.setBackgroundColor(Color.parseColor("#FF4A5D65"));
                mTimeText.setTextColor(Color.parseColor("#FFFFFFFF"));
                mTimeText.setTextSize(12);

                mTimeText.setText(time);

                //右下角
                int width = PixelUtils.dp2px(context, 38);
                int height = PixelUtils.dp2px(context, 22);
                final FrameLayout.LayoutParams lpIcon = new FrameLayout.LayoutParams(width, height);
                // A 38dp by 22dp label with a 14dp bottom margin and a 10dp right margin.
                lpIcon.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lpIcon.bottomMargin = PixelUtils.dp2px(context, 14);
                lpIcon.rightMargin = PixelUtils.dp2px(context, 10);
                mViewTimeView.setLayoutParams(lpIcon);
            }
            return mViewTimeView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    /**
     * 创建声音
     */
     public static void createVoiceIcon(Context context, boolean isOpenVoice, ImageView mVoiceIconView, int mPlayIconMode) {
        // Returns silently when there is no context or target view.
        if (context == null || mVoiceIconView == null) {
            return;
        }
        try {
            switch (mPlayIconMode) {
                case ICON_MODE_SHORT_VIDEO:
                    if (isOpenVoice) {
                        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "short_video_voice_on.png").into(mVoiceIconView);
                    } else {
                        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "short_video_voice_off.png").into(mVoiceIconView);
                    }

                    // Requires the view to already have FrameLayout params; otherwise the cast or
                    // the null params throw and the exception is printed, so the image load
                    // started above still applies but the size stays unchanged.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVoiceIconView.getLayoutParams();
                    lp.width = PixelUtils.dp2px(context, 24);
                    lp.height = PixelUtils.dp2px(context, 24);

                    mVoiceIconView.setLayoutParams(lp);
                    break;
                // Other modes keep the view's existing size and only swap the image.
                default:
                    if (isOpenVoice) {
                        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_banner_voice_open.png").into(mVoiceIconView);

                    } else {
                        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_banner_voice_close.png").into(mVoiceIconView);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
