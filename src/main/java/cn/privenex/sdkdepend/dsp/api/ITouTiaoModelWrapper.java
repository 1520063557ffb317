package cn.privenex.sdkdepend.dsp.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 穿山甲广告对象的读取与展示
 */
public interface ITouTiaoModelWrapper extends IDspAdModelWrapper {

    /**
     * 包装的对象是否为穿山甲广告
     */
    boolean canHandleAd();

    boolean isNative();

    boolean isFeed();

    boolean isRewardVideo();

    /**
     * 交互类型, 4为下载类
     */
    int getInteractionType();

    /**
     * 广告SDK自己渲染的view, 没有时为null
     */
    View getADView();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, ADInteractionListener listener);

    void setVideoADListener(VideoADListener listener);

    void setRewardADInteractionListener(RewardADInteractionListener listener);

    /**
     * This needs an Activity, not just any Context.
     */
    void showRewardVideo(Activity activity);

    interface ADInteractionListener {
        void onClicked(View view, Object ad);

        void onCreativeClick(View view, Object ad);

        void onShow(Object ad);
    }

    interface VideoADListener {
        void onVideoLoad(Object ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoADStartPlay(Object ad);

        void onVideoADPaused(Object ad);

        void onVideoADContinuePlay(Object ad);

        void onProgressUpdate(long current, long duration);

        void onVideoADComplete(Object ad);
    }

    interface RewardADInteractionListener {
        void onADShow();

        void onADVideoBarClick();

        void onADClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * The callback carries rewardVerify itself. Granting a reward should depend on that flag,
         * not on the call alone.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
