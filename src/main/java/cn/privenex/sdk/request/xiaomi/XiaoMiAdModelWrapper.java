package cn.privenex.sdk.request.xiaomi;

import android.util.Pair;

import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import java.util.Collections;
import java.util.List;

/**
 * 小米系统开屏服务的广告: 服务不给出价格和素材信息, 竞价按配置价格, 各项为空值
 */
public class XiaoMiAdModelWrapper implements IDspAdModelWrapper {

    private final Object adModel;

    public XiaoMiAdModelWrapper(Object adModel) {
        // The model is only checked for null, in convertMaterialType.
        this.adModel = adModel;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDes() {
        return "";
    }

    @Override
    public List<String> getImageList() {
        return Collections.emptyList();
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        // Returns null rather than a pair, so callers must check before reading a size.
        return null;
    }

    /**
     * 开屏服务为6(开屏), 没有服务对象时为0
     */
    @Override
    public int convertMaterialType() {
        return adModel != null ? 6 : 0;
    }

    @Override
    public String getDspRequestID() {
        return "";
    }

    @Override
    public String generateAdID() {
        // Always "", so opt_adid in XiaoMiAdRequest's report is always empty.
        return "";
    }

    @Override
    public boolean isFilterSDK() {
        // Always false, so XiaoMiAdRequest reports opt_isFilterSDK as "0".
        return false;
    }
}
