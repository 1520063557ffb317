package cn.privenex.sdk.request.gdt;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 放广点通视频广告的容器: 内含铺满的MediaView; 绑定的广告在容器离开窗口时暂停视频, 回到窗口时继续
 */
public class MediaViewWrapper extends FrameLayout {

    /**
     * Created once in the constructor and laid out to fill the container; callers reach it through
     * getMediaView.
     */
    private final MediaView mediaView;
    private NativeUnifiedADData adData;

    public MediaViewWrapper(Context context) {
        super(context);
        mediaView = new MediaView(context);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(NativeUnifiedADData adData) {
        // Binding replaces any earlier ad. A bind made while already attached does not resume the
        // video until the next attach.
        this.adData = adData;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adData != null) {
            adData.resumeVideo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (adData != null) {
            // The video is paused before the superclass handles the detach.
            adData.pauseVideo();
        }
        super.onDetachedFromWindow();
    }
}
