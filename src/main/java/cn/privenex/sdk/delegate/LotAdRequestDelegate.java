package cn.privenex.sdk.delegate;

import android.content.Context;
import android.os.Bundle;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.listener.AdContentListener;
import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.request.Request;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.request.lot.LotHttpCallbackListener;
import cn.privenex.sdk.request.lot.PostDataFactory;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.request.network.SlotIDItemConfigEntity;
import cn.privenex.sdk.utils.NetUtils;

import java.util.List;

/**
 * 不经竞价、直接向广告引擎请求一条广告: 结果以ICliBundle交给绑定的AdContentListener, 失败时bundle的lastError为原因
 */
public class LotAdRequestDelegate {

    private final Context mContext;
    private final Request mRequestModel;
    /**
     * Volatile because the listener may be bound or removed from another thread while a response
     * is being delivered.
     */
    private volatile AdContentListener mListener;

    public LotAdRequestDelegate(Context context, LotAdFactoryDelegate factory, Request requestModel, AdContentListener listener) {
        mContext = context;
        mRequestModel = requestModel;
        mListener = listener;
    }

    public void bindAdContentListener(AdContentListener listener) {
        mListener = listener;
    }

    public void removeAdContentListener() {
        mListener = null;
    }

    public void InvokeADV(String adslotID) {
        // Defaults: adType 1, picture size 0x0, no extras.
        InvokeADV(adslotID, 1, 0, 0, null);
    }

    /**
     * @param adType      广告类型
     * @param width       期望的图片宽
     * @param height      期望的图片高
     * @param extraBundle 随请求带给引擎的附加参数
     */
    public void InvokeADV(String adslotID, int adType, int width, int height, Bundle extraBundle) {
        LotAdRequestParam param = new LotAdRequestParam.Builder()
                .adslotID(adslotID)
                .adType(adType)
                .expectedPicSize(width, height)
                .extraBundle(extraBundle)
                .build();
        ObserverMan observerMan = new ObserverMan(param, PostDataFactory.createSearchId(adslotID), 1, false);
        // Cloned so this request's extras do not leak into the shared model.
        Request request = mRequestModel.cloneBean();
        request.userprofile.setBundleObj(extraBundle);
        HttpJobMsg job = PostDataFactory.createHttpJobMsg(mContext, SlotIDItemConfigEntity.generateDefaultEntity(adslotID),
                observerMan, request, 1, null, new LotHttpCallbackListener.onResponseCallback() {
                    @Override
                    public void onResponse(Object adsObjectList) {
                        // Only the first AdsObject of the response is delivered.
                        deliver(((List<AdsObject>) adsObjectList).get(0).toICliBundle());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ICliBundle bundle = new ICliBundle();
                        bundle.lastError = errorMsg;
                        deliver(bundle);
                    }
                });
        NetUtils.AsyncRequest(job.url, job.postData, job.callbackListener);
    }

    private void deliver(ICliBundle bundle) {
        // Read once into a local so a concurrent removeAdContentListener cannot null it between
        // the check and the call.
        AdContentListener listener = mListener;
        if (listener != null) {
            listener.onContentDelivered(bundle);
        }
    }
}
