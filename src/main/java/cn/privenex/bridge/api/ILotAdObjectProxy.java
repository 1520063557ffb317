package cn.privenex.bridge.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

/**
 * 加载成功后交给宿主的广告对象: 绑定展示、插屏/开屏/激励视频/兼职的展示, 以及广告的基本信息
 */
public interface ILotAdObjectProxy {

    void bindView(Activity activity, ViewGroup adViewContainer);

    void showInterActionAd(Activity activity, ViewGroup adViewContainer);

    void showSplashView(Activity activity, ViewGroup viewGroup);

    /**
     * Reward video and part-time job take only the Activity. Unlike the view-based show methods,
     * they take no container.
     */
    void showRewardVideo(Activity activity);

    void showPartTimeJob(Activity activity);

    ICliBundle convert2ICliBundle();

    /**
     * List form of convert2ICliBundle. Each entry has the same fields as the single form.
     */
    List<ICliBundle> convert2ICliBundleList();

    void setADStateListener(ADStateListener adStateListener);

    int getCPM();

    String getTitle();

    List<String> getImageList();

    String getDes();

    int getMaterialType();

    String getAdId();

    /**
     * 广告状态事件(如下载进度), bundle携带事件信息
     */
    interface ADStateListener {
        void onAdEvent(int eventType, Bundle bundle);
    }

    /**
     * 广告展示交互事件: 点击、曝光、失败
     */
    interface ADEventListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String msg);
    }
}
