/*
 * Draws the panel shown over a finished ad video: a circular logo, an optional title and a
 * download button in a centered column, with a replay button at the bottom left and the duration
 * at the bottom right, over a half-transparent black background. The whole layout is built in init
 * from the ad object's native material, so the ad object must be set before init runs. Replay
 * clicks take one of two paths chosen by the hosting context. Inside a context whose class simple
 * name is ADBrowser they call the registered ReplayClickListener; elsewhere they open the ad
 * through its native click. show reveals the panel and reports the show event only when the ad
 * enables a given experiment feature.
 */
package cn.privenex.sdk.player.endview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.imageloader.RoundImageTransformation;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.ui.json2view.view.utils.VideoTraceReportHelper;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;
import cn.privenex.sdk.utils.ColorUitls;
import cn.privenex.sdk.utils.DateUtils;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放完成后的承载容器
 */

public class VideoEndView extends RelativeLayout {
    /**
     * Protected so subclasses can read it; init reads its native material without a null check, so
     * a null ad object throws during construction.
     */
    protected AdsObject mAdsObject;
    /**
     * Replaced by the constructor argument; sent as opt_pageType in both reports and handed to the
     * download bar.
     */
    private String mPageType = "";
    /**
     * Consulted only by the ADBrowser click handlers.
     */
    protected ReplayClickListener mListener;

    public interface ReplayClickListener {
        void replay();
    }

    public VideoEndView(Context context, AdsObject adsObject, String mPageType) {
        // The ad object and page type are assigned before init because init reads both. A subclass
        // that overrides init runs it before the subclass's own field initializers.
        super(context);
        this.mAdsObject = adsObject;
        this.mPageType = mPageType;
        init(context);
    }

    /**
     * Must be set for replays inside ADBrowser; without it those clicks still report but do not
     * replay.
     */
    public void setReplayListener(ReplayClickListener listener) {
        this.mListener = listener;
    }

    protected void init(final Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutParams center_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The column is centered vertically in the panel, and each child is centered horizontally.
        center_param.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(container, center_param);

        ImageView iconView = new ImageView(context);
        int iconWidth = PixelUtils.dp2px(context, 48);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
        String url = mAdsObject.native_material.video_logo;
        // An empty or missing logo URL falls back to a default image on the CDN host.
        if (TextUtils.isEmpty(url)) {
            url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "img_user_normal.png";
        }
        // A corner radius of half the width turns the 48dp square into a circle.
        ImageLoaderHelper.with().url(url).transform(new RoundImageTransformation(iconWidth * 0.5f)).into(iconView);
        container.addView(iconView, logoParams);

        TextView videoTitle = new TextView(context);
        String title = mAdsObject.native_material.ext_video_tag_title;
        // An empty title hides the text view, but it is still added to the column with its margin
        // params.
        if (TextUtils.isEmpty(title)) {
            videoTitle.setVisibility(GONE);
        } else {
            videoTitle.setText(title);
        }


        videoTitle.setTextColor(Color.WHITE);
        videoTitle.setTextSize(12f);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = PixelUtils.dp2px(context, 12);
        container.addView(videoTitle, titleParams);

        final DownloadBar2 downImage = new DownloadBar2(context);
        downImage.setControlAndTextColor("#FFFFFF", false);
        downImage.setAdsObject(mAdsObject);
        downImage.setTextSize(11);
        downImage.setPageType(mPageType);
        downImage.setStyle("video_end");
        int downImageWidth = PixelUtils.dp2px(context, 60);
        int downImageHeigth = PixelUtils.dp2px(context, 22);
        LinearLayout.LayoutParams downImageLp = new LinearLayout.LayoutParams(downImageWidth, downImageHeigth);
        downImageLp.topMargin = PixelUtils.dp2px(context, 20);
        downImage.setLayoutParams(downImageLp);
        // Called after the ad object, colors, text size, page type, style and size are all set on
        // the bar.
        downImage.downLoadInit();
        container.addView(downImage);

        downImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report is sent before the download starts.
                mAdsObject.onClickedReport();
                mAdsObject.doStartDownload(getContext(), downImage);
            }
        });

        LinearLayout replayLayout = new LinearLayout(context);
        replayLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView replayImage = new ImageView(context);
        int replayWidth = PixelUtils.dp2px(context, 12);
        LinearLayout.LayoutParams replayLogoParams = new LinearLayout.LayoutParams(replayWidth, replayWidth);
        replayLogoParams.rightMargin = PixelUtils.dp2px(context, 4);
        replayLayout.addView(replayImage, replayLogoParams);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_replay_videoad.png").into(replayImage);

        ExTextView videoText = new ExTextView(context);
        videoText.setText("重播");
        videoText.setTextSize(12f);
        videoText.setTextColor(Color.WHITE);
        replayLayout.addView(videoText);

        // The replay button is pinned bottom-left with 12dp left and 8dp bottom margins, outside
        // the centered column.
        LayoutParams replay_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        replay_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        replay_param.leftMargin = PixelUtils.dp2px(context, 12);
        replay_param.bottomMargin = PixelUtils.dp2px(context, 8);
        addView(replayLayout, replay_param);

        ExTextView videoTime = new ExTextView(context);
        videoTime.setTextSize(11);
        videoTime.getPaint().setFakeBoldText(true);
        videoTime.setTextColor(Color.parseColor("#7F7F7F"));
        videoTime.setText(DateUtils.secondsToDuration(mAdsObject.native_material.duration));
        LayoutParams videoTimeParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        videoTimeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoTimeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoTimeParam.rightMargin = PixelUtils.dp2px(context, 8);
        videoTimeParam.bottomMargin = PixelUtils.dp2px(context, 8);
        addView(videoTime, videoTimeParam);
        // Black at 0.5 alpha, so the finished video shows through the panel.
        setBackgroundColor(ColorUitls.alphaColor(0.5f, Color.BLACK));

        // The click behavior is fixed once, from the simple class name of the context given at
        // construction.
        String name = context.getClass().getSimpleName();
        if ("ADBrowser".equals(name)) {
            // Inside ADBrowser, a tap anywhere on the panel replays and sends a blank-click report
            // with source "LandPage", while the replay button replays and sends the replay report.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VideoEndView.this.mListener != null) VideoEndView.this.mListener.replay();
                    VideoTraceReportHelper.reportBlankClick(context, VideoEndView.this.mAdsObject, "LandPage");
                }
            });
            replayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VideoEndView.this.mListener != null) VideoEndView.this.mListener.replay();
                    VideoEndView.this.reportReplay(context);
                }
            });
        } else {
            replayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside ADBrowser, the replay button never calls the listener; it opens the
                    // ad through doNativeClick and then reports the replay.
                    if (VideoEndView.this.mAdsObject != null) {
                        VideoEndView.this.mAdsObject.doNativeClick(VideoEndView.this.getContext());
                        VideoEndView.this.reportReplay(context);
                    }
                }
            });
        }
    }

    /**
     * Sends op1 REPORT_VIDEO_ENDVIEW_REPLAY_CLICK with the current page type.
     */
    public void reportReplay(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("opt_pageType", this.mPageType);
        params.put("op1", "REPORT_VIDEO_ENDVIEW_REPLAY_CLICK");
        VideoTraceReportHelper.reportEvent(context, mAdsObject, params);
    }

    public void show() {
        // When the ad lacks feature "330", show does nothing: the panel keeps its current
        // visibility and no show event is reported.
        if (mAdsObject.hasExpFeature("330")) {
            setVisibility(View.VISIBLE);

            Map<String, String> params = new HashMap<>();
            params.put("op1", "REPORT_VIDEO_ENDVIEW_SHOW");
            params.put("opt_pageType", this.mPageType);
            VideoTraceReportHelper.reportEvent(getContext(), mAdsObject, params);
        }
    }
}
