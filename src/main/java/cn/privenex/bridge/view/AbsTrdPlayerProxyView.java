package cn.privenex.bridge.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 第三方播放器的view: 播放事件交给设置的TrdPlayerViewEventListener(只有一个, 后设置的替换先设置的)
 */
public abstract class AbsTrdPlayerProxyView extends FrameLayout {

    /**
     * Null until a listener is set. Subclasses must check for null before firing events.
     */
    protected TrdPlayerViewEventListener trdPlayerViewEventListener;

    public AbsTrdPlayerProxyView(Context context) {
        super(context);
    }

    public void setTrdPlayerViewEventListener(TrdPlayerViewEventListener listener) {
        // Passing null removes the listener.
        this.trdPlayerViewEventListener = listener;
    }

    public abstract void stopPlayback();

    public interface TrdPlayerViewEventListener {
        /**
         * _this names the view that fired, so one listener can serve several player views.
         */
        void onErrorPlayback(AbsTrdPlayerProxyView _this, String threePlayer, Bundle extras);

        void onCompletePlayback(AbsTrdPlayerProxyView _this, Bundle extras);

        void onPlaybackStepping(AbsTrdPlayerProxyView _this, long curPosition, long totalSize, Bundle extras);

        void onPausePlayback(AbsTrdPlayerProxyView _this, Bundle extras);
    }
}
