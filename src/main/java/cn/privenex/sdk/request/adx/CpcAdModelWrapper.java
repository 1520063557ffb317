package cn.privenex.sdk.request.adx;

import android.util.Pair;

import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdkdepend.dsp.api.IAdxModelWrapper;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import java.util.Collections;
import java.util.List;

/**
 * adx广告对象的读取, 交给adx接入实现的包装; 宿主没有打入adx时各项为空值
 */
public class CpcAdModelWrapper implements IDspAdModelWrapper {

    /**
     * Null when the adapter provides no ADX wrapper; every getter checks this and returns a
     * neutral value.
     */
    private final IAdxModelWrapper adxWrapper;

    public CpcAdModelWrapper(Object adModel) {
        adxWrapper = DspAdModelAdapter.generateAdxWrapper(adModel);
    }

    @Override
    public int getPrice() {
        // With no wrapper the price is 0, the title and other strings are "" and isFilterSDK is
        // false.
        return adxWrapper == null ? 0 : adxWrapper.getPrice();
    }

    @Override
    public String getTitle() {
        return adxWrapper == null ? "" : adxWrapper.getTitle();
    }

    @Override
    public String getDes() {
        return adxWrapper == null ? "" : adxWrapper.getDes();
    }

    @Override
    public List<String> getImageList() {
        // Without a wrapper this is an immutable empty list, so callers must not add to it.
        return adxWrapper == null ? Collections.<String>emptyList() : adxWrapper.getImageList();
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        // Unlike the other getters this can return null, so callers must check the pair.
        return adxWrapper == null ? null : adxWrapper.getPicSize();
    }

    @Override
    public int convertMaterialType() {
        return adxWrapper == null ? 0 : adxWrapper.convertMaterialType();
    }

    @Override
    public String getDspRequestID() {
        return adxWrapper == null ? "" : adxWrapper.getDspRequestID();
    }

    @Override
    public String generateAdID() {
        return adxWrapper == null ? "" : adxWrapper.generateAdID();
    }

    @Override
    public boolean isFilterSDK() {
        return adxWrapper != null && adxWrapper.isFilterSDK();
    }
}
