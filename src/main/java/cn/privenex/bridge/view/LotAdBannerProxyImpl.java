package cn.privenex.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.listener.BannerStateListener;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.delegate.LotAdBannerDelegate;

/**
 * banner view: 纵向的LinearLayout, 绘制和事件交给LotAdBannerDelegate
 */
public class LotAdBannerProxyImpl extends LinearLayout implements ILotAdBannerProxy {

    private final LotAdBannerDelegate delegate;

    public LotAdBannerProxyImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the views the delegate adds stack from top to bottom.
        setOrientation(VERTICAL);
        // Created last, after the orientation is set. The delegate keeps this view and holds all
        // listeners; nothing is stored here.
        delegate = new LotAdBannerDelegate(this);
    }

    /**
     * 取出bundle携带的广告(没有时为兜底数据构建的广告)交给delegate绘制; 都没有时不绘制
     */
    @Override
    public void UpdateView(ICliBundle bundle) {
        // A null bundle is skipped, so fromICliBundle is never called with null.
        AdsObject adsObject = bundle == null ? null : AdsObject.fromICliBundle(bundle);
        if (adsObject != null) {
            delegate.UpdateView(adsObject);
        }
    }

    @Override
    public void setStateListener(BannerStateListener listener) {
        delegate.setStateListener(listener);
    }

    @Override
    public void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener) {
        delegate.setADStateListener(adStateListener);
    }
}
