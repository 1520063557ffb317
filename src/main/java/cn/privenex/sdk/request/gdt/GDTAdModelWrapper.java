package cn.privenex.sdk.request.gdt;

import android.text.TextUtils;
import android.util.Pair;

import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广点通广告对象(原生广告NativeUnifiedADData或激励视频RewardVideoAD)的读取
 */
public class GDTAdModelWrapper implements IDspAdModelWrapper {

    /**
     * The model may be of any type or null; every getter checks the type first, so an unrecognised
     * model yields 0, "" or an empty list rather than throwing.
     */
    private final Object adModel;

    public GDTAdModelWrapper(Object adModel) {
        this.adModel = adModel;
    }

    @Override
    public int getPrice() {
        // Only the reward video model carries a price here; native unified data always gives 0.
        if (adModel instanceof RewardVideoAD) {
            return ((RewardVideoAD) adModel).getECPM();
        }
        return 0;
    }

    @Override
    public String getTitle() {
        return adModel instanceof NativeUnifiedADData ? ((NativeUnifiedADData) adModel).getTitle() : "";
    }

    @Override
    public String getDes() {
        return adModel instanceof NativeUnifiedADData ? ((NativeUnifiedADData) adModel).getDesc() : "";
    }

    /**
     * 三图广告(样式3)取图片列表, 其它取主图
     */
    @Override
    public List<String> getImageList() {
        if (!(adModel instanceof NativeUnifiedADData)) {
            return Collections.emptyList();
        }
        NativeUnifiedADData data = (NativeUnifiedADData) adModel;
        if (data.getAdPatternType() == 3) {
            // For pattern 3 the SDK's image list is returned as given, without the empty-URL check
            // applied to the main image below.
            return data.getImgList();
        }
        List<String> list = new ArrayList<>();
        // An empty main image URL gives an empty list, never a list holding "".
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            list.add(data.getImgUrl());
        }
        return list;
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        // No picture size is known for this source, so callers always get null.
        return null;
    }

    /**
     * 视频(样式2)为4, 三图为3, 其它原生为1, 激励视频为12
     */
    @Override
    public int convertMaterialType() {
        if (adModel instanceof RewardVideoAD) {
            return 12;
        }
        if (adModel instanceof NativeUnifiedADData) {
            int pattern = ((NativeUnifiedADData) adModel).getAdPatternType();
            return pattern == 2 ? 4 : pattern == 3 ? 3 : 1;
        }
        // Any other model, including null, gives 0.
        return 0;
    }

    @Override
    public String getDspRequestID() {
        return "";
    }

    /**
     * 原生广告以标题和描述生成id, 同一条广告不变
     */
    @Override
    public String generateAdID() {
        if (adModel instanceof NativeUnifiedADData) {
            // Two native ads with the same title and description get the same id; for example,
            // both "A"+"B" and "AB"+"" hash the same string.
            return StringUtils.md5(getTitle() + getDes());
        }
        return "";
    }

    @Override
    public boolean isFilterSDK() {
        return false;
    }
}
