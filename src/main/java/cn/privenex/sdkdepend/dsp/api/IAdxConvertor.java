/*
 * Declares an adapter contract: an ad object is passed in through init, canHandleAd reports
 * whether an object suits this adapter, and the show methods render feed, splash or reward-video
 * ads, reporting back through the nested listeners.
 */
package cn.privenex.sdkdepend.dsp.api;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

public interface IAdxConvertor {
    /**
     * 传入adxSdk的对象，可自定义对应其它模块的入参对象
     */
    void init(Object object);

    String getDspSearchId();

    /**
     * Tells whether the given object is one this convertor accepts.
     */
    boolean canHandleAd(Object o);

    /**
     * 进行ad信息流广告展现
     *
     * @param viewGroup     需要渲染广告view的容器
     * @param eventListener 广告展现交互的事件监听
     */
    ViewGroup convertAdEventView(ViewGroup viewGroup, ADEventListener eventListener);

    /**
     * 开屏广告
     */
    void showSplashView(ViewGroup viewGroup, SplashEventListener splashEventListener);

    /**
     * 激励视频
     */
    void showRewardVideo(Activity activity);

    /**
     * Callbacks for the splash ad shown by showSplashView.
     */
    interface SplashEventListener {
        void onObTimeOver();

        void onObSkip();

        void onObClicked();

        void onObShow();
    }

    /**
     * Callbacks for the view from convertAdEventView; onAdEvent pairs an int event type with a
     * non-null Bundle.
     */
    interface ADEventListener {
        /**
         * 事件发生
         *
         * @param eventType 事件类型
         * @param bundle    事件携带的信息
         */
        void onAdEvent(int eventType, @NonNull Bundle bundle);

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告曝光
         */
        void onADExposed();

        /**
         * 广告加载失败
         *
         * @param error 错误信息
         */
        void onAdFailed(String error);

    }
}
