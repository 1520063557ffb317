package com.quaveza.gcenter.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.common.api.GameCenterApi;
import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.common.beans.GCHeartBeatBean;

import java.util.ArrayList;

/**
 * 登录后每分钟一次心跳：上报今日游戏时长，取回悬浮窗小红点、动态开关、广告屏蔽和防沉迷状态
 */
public class GCHeartBeatManager {

    /**
     * 60 * 1000 = 60 000 ms between beats.
     */
    private static final long PERIOD = 60 * 1000L;

    /**
     * Posted to the main looper, so beat runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<IBase1CallBack<GCFloatDotBean>> floatDotWatchers = new ArrayList<>();
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            heartBeatOnce();
            // The next beat is scheduled whatever heartBeatOnce did. While logged out, the loop
            // keeps ticking without sending a request until stop() is called.
            handler.postDelayed(this, PERIOD);
        }
    };

    private static class Inner {
        private static final GCHeartBeatManager i = new GCHeartBeatManager();
    }

    public static GCHeartBeatManager get() {
        return Inner.i;
    }

    public void start() {
        // Removing first means repeated start calls never run two loops. The first beat runs at
        // once rather than after PERIOD.
        handler.removeCallbacks(beat);
        handler.post(beat);
    }

    public void stop() {
        handler.removeCallbacks(beat);
    }

    public void registerFloatDotWatcher(IBase1CallBack<GCFloatDotBean> watcher) {
        // Registering the same watcher twice has no effect.
        if (!floatDotWatchers.contains(watcher)) {
            floatDotWatchers.add(watcher);
        }
    }

    public void unregisterFloatDotWatcher(IBase1CallBack<GCFloatDotBean> watcher) {
        floatDotWatchers.remove(watcher);
    }

    /**
     * 立即心跳一次；未登录时不请求
     */
    public void heartBeatOnce() {
        if (!GCUserInfoManager.get().isLogin()) {
            return;
        }
        GameCenterApi.heartBeat(App.get(), GCSdkTools.getTodayUseTime(), new IRequestCallback<BasicResponse<GCHeartBeatBean>>() {
            @Override
            public void onSuccess(BasicResponse<GCHeartBeatBean> response) {
                if (response != null && response.data != null) {
                    handleHeartBeat(response.data);
                }
            }

            @Override
            public void onFailed(BasicApiException e) {
                // 失败的心跳不重试，下一次心跳照常进行
                Log.i("GCHeartBeatManager", "heartbeat failed: " + e.message);
            }

            @Override
            public void onCancel() {
                Log.i("GCHeartBeatManager", "heartbeat cancelled");
            }
        });
    }

    private void handleHeartBeat(GCHeartBeatBean bean) {
        if (bean.floatDotBean != null) {
            // Iterating over a copy lets a watcher unregister itself inside its callback without a
            // ConcurrentModificationException.
            for (IBase1CallBack<GCFloatDotBean> watcher : new ArrayList<>(floatDotWatchers)) {
                watcher.onCallBack(0, bean.floatDotBean);
            }
        }
        if (bean.dynamicConfig != null) {
            GCSwitchManager.getInstance().update(bean.dynamicConfig);
        }
        // Applied on every successful beat, so the latest server value always wins.
        AdManager.get().setIsShieldLot(bean.banAdv);
        // visitor_cert_status 1 takes precedence, and no anti-addiction dialog is shown in that
        // beat.
        if (bean.visitor_cert_status == 1) {
            GCTeenagerManager.get().showGuestTimeEndAlterCertGuideDialog();
        } else if (bean.certAntiInfo != null && bean.certAntiInfo.needWarnAnti) {
            switch (bean.certAntiInfo.antiType) {
                case GCHeartBeatBean.TYPE_ANTI_TIME:
                    GCTeenagerManager.get().showTeenTimeLimitDialog();
                    break;
                case GCHeartBeatBean.TYPE_ANTI_TIME_LONG_IN_WEEK:
                    // The string is inserted into the dialog message as the hour count.
                    GCTeenagerManager.get().showTeenTimeLongLimitDialog("3");
                    break;
                case GCHeartBeatBean.TYPE_ANTI_TIME_LONG_IN_WORK:
                    GCTeenagerManager.get().showTeenTimeLongLimitDialog("1.5");
                    break;
                default:
                    break;
            }
        }
    }
}
