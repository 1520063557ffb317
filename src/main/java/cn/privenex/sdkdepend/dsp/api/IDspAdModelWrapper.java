package cn.privenex.sdkdepend.dsp.api;

import android.util.Pair;

import java.util.List;

/**
 * 第三方广告对象的统一读取: 价格、素材信息、广告id, 供竞价和上报使用
 */
public interface IDspAdModelWrapper {

    /**
     * 广告给出的价格, 拿不到时为0
     */
    int getPrice();

    /**
     * The material getters use only platform and JDK types, so bidding and reporting code needs no
     * ad SDK classes.
     */
    String getTitle();

    String getDes();

    List<String> getImageList();

    Pair<Integer, Integer> getPicSize();

    /**
     * 素材类型(如4视频、12激励视频), 未知时为0
     */
    int convertMaterialType();

    String getDspRequestID();

    String generateAdID();

    /**
     * 是否在竞价中过滤该SDK的广告
     */
    boolean isFilterSDK();
}
