package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;

/**
 * 下载页的进度按钮, 先倒数5秒("5s后自动下载"), 倒数完仍未下载的下载类广告自动开始下载; 倒数中点击照常
 */
public class DownloadPageWithCountDownProgressTrigger extends DownloadProgressTrigger {

    private static final int COUNT_DOWN_SECONDS = 5;
    /**
     * Shown in the text while the state is Pending. It drops to 0 when the count ends or the state
     * leaves Pending, and the normal text shows after that.
     */
    private int countDown = COUNT_DOWN_SECONDS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once the state leaves Pending, the count stops for good, even if the state later
            // returns to Pending.
            if (state != ProgressIndicatorState.Pending) {
                countDown = 0;
                return;
            }
            countDown--;
            if (countDown > 0) {
                setProgressAndState(state, progress);
                postDelayed(this, 1000);
            } else {
                // After five ticks the text falls back to the base text. Only ads whose
                // getInteractionType() is 2 start downloading.
                setProgressAndState(state, progress);
                if (mAdsObject != null && mAdsObject.getInteractionType() == 2) {
                    mAdsObject.doStartDownload(getContext().getApplicationContext(), mDownloadBar);
                }
            }
        }
    };

    public DownloadPageWithCountDownProgressTrigger(Context context, AdsObject adsObject, DownloadBar2 downloadBar) {
        super(context);
        textSize = 16;
        textStyleBold = true;
        setmDownloadBar(downloadBar);
        // textSize, textStyleBold and the bar are set first because init reads them.
        init(context, adsObject);
        // The first tick, one second later, turns "5s" into "4s".
        postDelayed(tick, 1000);
    }

    @Override
    protected String getStateText(ProgressIndicatorState state, float progress) {
        if (state == ProgressIndicatorState.Pending && countDown > 0) {
            return countDown + "s后自动下载";
        }
        return super.getStateText(state, progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing reposts the tick, so the countdown does not resume if the view is attached
        // again.
        removeCallbacks(tick);
    }
}
