package com.quaveza.gcenter.common.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.interfaces.ISplashActivityListener;
import com.quaveza.gcenter.common.manager.GCAttributionReporter;
import com.quaveza.gcenter.common.manager.SplashAdController;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;

/**
 * 没有平台启动页处理时的默认流程：SDK 启动页界面，拉起链接做归因，打开游戏前播放开屏广告
 */
public class SplashActivityListenerAdapter implements ISplashActivityListener {

    /**
     * Always false in this default flow, so this adapter does not supply the splash content view
     * itself.
     */
    @Override
    public boolean tackOverSplashContentView() {
        return false;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        StartReportUtils.addRecord("SplashActivity", "app_view_page", "create");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // getDataString returns null when the new intent carries no data URI, and that null is
        // passed on unchanged.
        GCAttributionReporter.updateDeepLink(intent.getDataString());
    }

    /**
     * 开屏广告结束(播放完、关闭、失败或无需播放)后打开游戏
     */
    @Override
    public void initOnCreateBlockStart(Activity activity, Bundle savedInstanceState, final IBase1CallBack<Boolean> callBack) {
        SplashAdController.getInstance().openSplashAd(activity, new IGCViewStateListener() {
            @Override
            public void show(View view, String info) {
                GBaseReport.reportAppEvent("app_launch_splash_ad", "show");
            }

            @Override
            public void hide(View view, String info) {
                // Only hide calls back, so the game opens once the ad listener reports hide. Show
                // only records an event.
                callBack.onCallBack(0, true);
            }
        });
    }
}
