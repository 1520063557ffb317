package cn.privenex.sdk.incite.video;

import cn.privenex.sdk.bean.response.AdsObject;

/**
 * 激励视频页的视图, 可在任意线程调用
 */
public interface IInciteVideoView {

    void showAD(AdsObject adsObject);

    /**
     * 关闭页面
     *
     * @param showToast 是否提示超时
     */
    void exit(boolean showToast);
}
