package cn.privenex.sdk.request.common;

import android.os.Bundle;
import android.util.Pair;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各广告源convertor的基类: 持有竞价结果、请求参数和本次searchid; 默认由广告对象的包装生成交给宿主的ICliBundle
 */
public abstract class AbsAdConvertor implements IAdConvertor {

    protected AdInfoEntity observerEntity;
    protected LotAdRequestParam adRequestParam;
    protected Object adModel;
    protected String searchId;
    protected IDspAdModelWrapper dspAdModelWrapper;
    protected ILotAdObjectProxy.ADStateListener adStateListener;
    private ICliBundle iCliBundle;

    public AbsAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam adRequestParam) {
        this.observerEntity = observerEntity;
        this.adRequestParam = adRequestParam;
        // adModel and searchId are read once here. A later setAdModel or setSearchid on the entity
        // does not change these fields.
        this.adModel = observerEntity.getAdModel();
        this.searchId = observerEntity.getSearchid();
    }

    public ICliBundle getICliBundle() {
        return iCliBundle;
    }

    public void setICliBundle(ICliBundle iCliBundle) {
        this.iCliBundle = iCliBundle;
    }

    public ILotAdObjectProxy.ADStateListener getAdStateListener() {
        return adStateListener;
    }

    @Override
    public void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    /**
     * 标题、描述、图片、素材类型和图片尺寸取自广告对象的包装, 并带上searchid和出价
     */
    @Override
    public ICliBundle convertAd2ICliBundle() {
        ICliBundle bundle = new ICliBundle();
        // dspAdModelWrapper is null unless a subclass sets it. In that case the bundle carries
        // only search_id and dspCpm.
        if (dspAdModelWrapper != null) {
            bundle.title = dspAdModelWrapper.getTitle();
            // The extra title and description mirror the main title and content.
            bundle.img_extra_title = bundle.title;
            bundle.content = dspAdModelWrapper.getDes();
            bundle.img_extra_desc = bundle.content;
            bundle.DataType = dspAdModelWrapper.convertMaterialType();
            List<String> images = dspAdModelWrapper.getImageList();
            // bmpurlarr is left unset when the image list is null or empty.
            if (images != null && !images.isEmpty()) {
                bundle.bmpurlarr = images.toArray(new String[images.size()]);
            }
            Pair<Integer, Integer> picSize = dspAdModelWrapper.getPicSize();
            if (picSize != null) {
                bundle.img_width = picSize.first;
                bundle.img_height = picSize.second;
            }
        }
        bundle.tbundle.putString("search_id", searchId);
        bundle.tbundle.putInt("dspCpm", observerEntity.getCpm());
        return bundle;
    }

    @Override
    public List<ICliBundle> convertAd2ICliBundleList() {
        List<ICliBundle> list = new ArrayList<>();
        // The default list always holds exactly one bundle.
        list.add(convertAd2ICliBundle());
        return list;
    }

    /**
     * 上报带上当前页面信息: 频道、页数、位置、方向(来自请求的extraBundle)
     */
    protected void appendCurPageInfo(Map map) {
        Bundle extraBundle = adRequestParam.getExtraBundle();
        if (extraBundle != null) {
            // As in the request reports, opt_current_page takes page_sum. The page numbers are
            // sent as strings, while opt_orientation stays an Integer.
            map.put("opt_channel", extraBundle.getString("channel", ""));
            map.put("opt_current_page", String.valueOf(extraBundle.getInt("page_sum")));
            map.put("opt_current_index", String.valueOf(extraBundle.getInt("page_index")));
            map.put("opt_orientation", extraBundle.getInt("page_op"));
        }
    }
}
