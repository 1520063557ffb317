package cn.privenex.sdk.request.common;

import android.content.Context;

import cn.privenex.sdk.request.adx.CpcAdConvertor;
import cn.privenex.sdk.request.adx.CpcAdModelWrapper;
import cn.privenex.sdk.request.gdt.GDTAdConvertor;
import cn.privenex.sdk.request.gdt.GDTAdModelWrapper;
import cn.privenex.sdk.request.network.SlotIDItemConfigEntity;
import cn.privenex.sdk.request.topon.ToponAdConvertor;
import cn.privenex.sdk.request.topon.ToponAdModelWrapper;
import cn.privenex.sdk.request.toutiao.TouTiaoAdConvertor;
import cn.privenex.sdk.request.xiaomi.XiaoMiAdConvertor;
import cn.privenex.sdk.request.xiaomi.XiaoMiAdModelWrapper;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdkdepend.dsp.api.IAdxAdRequest;
import cn.privenex.sdkdepend.dsp.api.IAdxConvertor;
import cn.privenex.sdkdepend.dsp.api.IAdxModelWrapper;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;
import cn.privenex.sdkdepend.dsp.api.ITouTiaoAdRequest;
import cn.privenex.sdkdepend.dsp.api.ITouTiaoModelWrapper;

/**
 * 第三方广告源的适配: 按类名加载adx与穿山甲的接入实现(宿主没有打入时为null), 为广告对象找到对应的包装, 计算竞价价格
 */
public class DspAdModelAdapter {
    private static final String TAG = "DspAdModelAdapter";

    private static final String ADX_REQUEST = "cn.privenex.adx.inner.AdxAdRequest";
    private static final String ADX_CONVERTOR = "cn.privenex.adx.inner.AdxConvertor";
    private static final String ADX_WRAPPER = "cn.privenex.adx.inner.AdxWrapper";
    private static final String TOUTIAO_REQUEST = "cn.privenex.sdkdepend.dsp.toutiao.TouTiaoAdRequest";
    private static final String TOUTIAO_WRAPPER = "cn.privenex.sdkdepend.dsp.toutiao.TouTiaoModelWrapper";

    /**
     * Any failure is logged and returns null. That covers a missing class, a missing or
     * inaccessible no-argument constructor, a failed cast, or a constructor that throws. Every
     * caller must handle null.
     */
    private static <T> T newInstance(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (Throwable e) {
            LogMan.e(TAG, "no implementation " + className + ": " + e);
            return null;
        }
    }

    public static IAdxAdRequest generateAdxRequest(Context context) {
        return newInstance(ADX_REQUEST, IAdxAdRequest.class);
    }

    public static IAdxConvertor generateAdxConvertor() {
        return newInstance(ADX_CONVERTOR, IAdxConvertor.class);
    }

    /**
     * 已用adModel初始化的adx广告包装
     */
    public static IAdxModelWrapper generateAdxWrapper(Object adModel) {
        // When the implementation is absent, null is returned and init is never called.
        IAdxModelWrapper wrapper = newInstance(ADX_WRAPPER, IAdxModelWrapper.class);
        if (wrapper != null) {
            wrapper.init(adModel);
        }
        return wrapper;
    }

    public static ITouTiaoAdRequest generateTTRequest(Context context) {
        return newInstance(TOUTIAO_REQUEST, ITouTiaoAdRequest.class);
    }

    public static ITouTiaoModelWrapper generateTTADWrapper(Object adModel) {
        try {
            // Unlike the adx wrapper, this one gets the ad model through its constructor. That
            // constructor must declare a single parameter of type Object, or it is not found and
            // null is returned.
            return (ITouTiaoModelWrapper) Class.forName(TOUTIAO_WRAPPER).getDeclaredConstructor(Object.class).newInstance(adModel);
        } catch (Throwable e) {
            LogMan.e(TAG, "no implementation " + TOUTIAO_WRAPPER + ": " + e);
            return null;
        }
    }

    /**
     * 广告对象所属广告源的包装; 广告引擎自己的广告(AdsObject)和不认识的对象为null
     */
    public static IDspAdModelWrapper getCurAdModelWrapper(Object dspAdModel) {
        // The first check that accepts the object picks the wrapper, so changing the order changes
        // the result for an object two checks accept. The TouTiao branch can still return null
        // when its implementation is not present.
        if (GDTAdConvertor.canHandleAd(dspAdModel)) {
            return new GDTAdModelWrapper(dspAdModel);
        } else if (TouTiaoAdConvertor.canHandleAd(dspAdModel)) {
            return generateTTADWrapper(dspAdModel);
        } else if (XiaoMiAdConvertor.canHandleAd(dspAdModel)) {
            return new XiaoMiAdModelWrapper(dspAdModel);
        } else if (CpcAdConvertor.canHandleAd(dspAdModel)) {
            return new CpcAdModelWrapper(dspAdModel);
        } else if (ToponAdConvertor.canHandleAd(dspAdModel)) {
            return new ToponAdModelWrapper(dspAdModel);
        }
        return null;
    }

    /**
     * 广告给出价格时用它, 否则用该广告源配置的价格
     */
    public static int getRealPrice(IDspAdModelWrapper wrapper, int configCpm) {
        // A missing wrapper, or a price of zero or less, falls back to the configured value. A
        // price of 0 with configCpm 150 gives 150, and a price of 320 gives 320.
        int price = wrapper == null ? 0 : wrapper.getPrice();
        return price > 0 ? price : configCpm;
    }

    /**
     * 参与排序的价格: 低于该广告源底价(limit_price)的出价按0排序
     */
    public static int getSortPrice(int cpm, SlotIDItemConfigEntity itemConfigEntity) {
        // The comparison is strict, and a null config keeps the bid. With limit 100, a bid of 99
        // sorts as 0 and a bid of 100 stays 100.
        if (itemConfigEntity != null && cpm < itemConfigEntity.getLimitPrice()) {
            return 0;
        }
        return cpm;
    }
}
