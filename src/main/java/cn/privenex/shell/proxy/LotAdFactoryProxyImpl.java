package cn.privenex.shell.proxy;

import android.content.Context;

import cn.privenex.bridge.api.ILotAdFactoryProxy;
import cn.privenex.bridge.api.IMultiAdRequestProxy;
import cn.privenex.bridge.api.IMultiReporterProxy;
import cn.privenex.sdk.delegate.LotAdFactoryDelegate;
import cn.privenex.shell.ShellParams;

/**
 * 壳层的广告工厂: 按宿主给的参数创建广告SDK的工厂(LotAdFactoryDelegate), 请求和上报交给它
 */
public class LotAdFactoryProxyImpl {

    private final ILotAdFactoryProxy factory;

    private LotAdFactoryProxyImpl(ILotAdFactoryProxy factory) {
        this.factory = factory;
    }

    public static LotAdFactoryProxyImpl getFactoryProxy(Context context, ShellParams params) {
        // Every call builds a new delegate, so each returned proxy has its own factory. The
        // country is passed in its String.valueOf form.
        return new LotAdFactoryProxyImpl(new LotAdFactoryDelegate(context, params.getVersionName(), params.getAppId(),
                params.getCid(), String.valueOf(params.getCountry())));
    }

    public IMultiAdRequestProxy createNativeMultiAdRequest() {
        return factory.createNativeMultiAdRequest();
    }

    public IMultiReporterProxy createMultiReporter() {
        return factory.createMultiReporter();
    }
}
