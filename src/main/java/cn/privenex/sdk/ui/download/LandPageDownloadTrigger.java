package cn.privenex.sdk.ui.download;

import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger;

/**
 * 落地页的进度按钮; 延时大于0的下载类广告在显示延时毫秒后自动开始下载(用户已点过则不再开始)
 */
public class LandPageDownloadTrigger extends DownloadProgressTrigger {

    private final long delayTime;
    private final Runnable autoDownload = new Runnable() {
        @Override
        public void run() {
            // Starts only if the state is still Pending when the delay ends, so a download the
            // user already began is not started again.
            if (mAdsObject != null && state == ProgressIndicatorState.Pending) {
                mAdsObject.doStartDownload(getContext().getApplicationContext(), mDownloadBar);
            }
        }
    };

    public LandPageDownloadTrigger(Context context, long delayTime) {
        super(context);
        this.delayTime = delayTime;
    }

    @Override
    public void init(Context context, AdsObject adsObject) {
        super.init(context, adsObject);
        if (delayTime > 0 && adsObject != null && adsObject.getInteractionType() == 2) {
            postDelayed(autoDownload, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending start so it cannot fire after the view leaves the window.
        removeCallbacks(autoDownload);
    }
}
