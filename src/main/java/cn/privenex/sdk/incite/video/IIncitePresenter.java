package cn.privenex.sdk.incite.video;

import android.content.Intent;

/**
 * 激励视频页的广告请求
 */
public interface IIncitePresenter {

    /**
     * 按广告位请求广告, 结果交给视图展示或退出
     *
     * @param intent 页面的启动参数
     */
    void getAD(String adslotId, Intent intent);
}
