package cn.privenex.sdk.ui.BannerStyle;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.listener.BannerStateListener;
import cn.privenex.sdk.bean.response.AdsObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 在一个LinearLayout中绘制广告的banner基类: 保存状态监听, 并把展示、填充结果和交互事件通知给它们
 */
public abstract class BaseBanner {

    protected LinearLayout bannerLayout;
    /**
     * A copy-on-write set lets the callbacks iterate while setStateListener clears and refills it.
     * A loop sees the set as it was when the loop began.
     */
    protected final Set<BannerStateListener> stateListenerSet = new CopyOnWriteArraySet<>();
    protected ILotAdObjectProxy.ADStateListener adStateListener;
    /**
     * 最近一次绘制是否成功, 绘制出错时为0
     */
    protected int renderSucces = 1;

    public BaseBanner(LinearLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
    }

    public abstract void UpdateView(AdsObject adsObject);

    /**
     * 替换状态监听; 广告对象持有同一个集合, 下载等状态事件也送到这里
     */
    public void setStateListener(BannerStateListener listener) {
        // Clearing before adding keeps at most one listener. Passing null only removes the current
        // one.
        stateListenerSet.clear();
        if (listener != null) {
            stateListenerSet.add(listener);
        }
    }

    public void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    /**
     * Listeners are called in insertion order on the caller's thread.
     */
    protected void CallbackonADShown() {
        for (BannerStateListener listener : stateListenerSet) {
            listener.onADShown();
        }
    }

    protected void CallbackonADDeliveredResult(boolean success, String errDesc) {
        for (BannerStateListener listener : stateListenerSet) {
            listener.onADDeliveredResult(success, errDesc);
        }
    }

    protected void CallbackonADEventTriggered(int eventType, Bundle bundle) {
        for (BannerStateListener listener : stateListenerSet) {
            listener.onADEventTriggered(eventType, bundle);
        }
    }
}
