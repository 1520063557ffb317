package cn.privenex.bridge.view;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.listener.BannerStateListener;

/**
 * 展示一条广告的banner view
 */
public interface ILotAdBannerProxy {

    /**
     * 按广告数据绘制
     */
    void UpdateView(ICliBundle bundle);

    void setStateListener(BannerStateListener listener);

    /**
     * Separate from setStateListener. This one takes ad state events through
     * ILotAdObjectProxy.ADStateListener.
     */
    void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener);
}
