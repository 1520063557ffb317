package cn.privenex.sdk.delegate;

import cn.privenex.bridge.api.IMultiAdRequestProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.request.network.MultiNetUtils;

/**
 * 竞价广告请求: 交给MultiNetUtils向配置的各广告源请求, 结果经参数中的监听回调
 */
public class MultiAdRequestDelegate implements IMultiAdRequestProxy {

    @Override
    public void invokeADV(LotAdRequestParam requestParam) {
        MultiNetUtils.invokeADV(requestParam);
    }
}
