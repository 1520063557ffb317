/*
 * Holds one ad candidate: its raw ad model and slot config, price and ranking values, and the
 * listeners that receive its banner or splash events. Fields are set and read through plain
 * accessors with no checks, so each keeps its Java default (null, 0 or false) until set. It also
 * declares the two listener interfaces that LotAdRequest implements to forward events to the
 * caller's own listeners.
 */
package cn.privenex.sdk.request.network;

import android.support.annotation.NonNull;

public class AdInfoEntity {

    /**
     * Untyped, so readers must check its runtime type before casting.
     */
    private Object adModel;
    private SlotIDItemConfigEntity itemConfigEntity;
    private int ecpm;  //当前广告计算最高价
    private int cpm;
    private int rankAdCount;
    private String adID;
    private float weightingValue;
    private long createTime;  //创建时间
    private String searchid;
    private boolean isFilterSDK;
    /**
     * LotAdRequest compares this against its INCOME_SRC constants to count cached ads per source.
     */
    private int IncomeSrc;
    /**
     * Both listeners may stay null; callers must null-check before invoking them.
     */
    private SplashEventListener splashEventListener;
    private BannerADEventListener bannerADEventListener;

    public void setBannerADEventListener(BannerADEventListener bannerADEventListener) {
        this.bannerADEventListener = bannerADEventListener;
    }

    public BannerADEventListener getBannerADEventListener() {
        return bannerADEventListener;

    }

    public void setSplashEventListener(SplashEventListener splashEventListener) {
        this.splashEventListener = splashEventListener;
    }

    public SplashEventListener getSplashEventListener() {
        return splashEventListener;
    }

    public AdInfoEntity() {
    }

    public Object getAdModel() {
        return adModel;
    }

    public void setAdModel(Object adModel) {
        this.adModel = adModel;
    }

    @NonNull
    public SlotIDItemConfigEntity getItemConfigEntity() {
        return itemConfigEntity;
    }

    @NonNull
    public void setItemConfigEntity(SlotIDItemConfigEntity itemConfigEntity) {
        this.itemConfigEntity = itemConfigEntity;
    }

    public int getRankAdCount() {
        return rankAdCount;
    }

    public void setRankAdCount(int rankAdCount) {
        this.rankAdCount = rankAdCount;
    }

    public String getAdID() {
        return adID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    //竞价版的出价
    public int getEcpm() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setWeightingValue(float weightingValue) {
        this.weightingValue = weightingValue;
    }

    public float getWeightingValue() {
        return weightingValue;
    }

    /*返回创建的时间*/
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }

    public boolean isFilterSDK() {
        return isFilterSDK;
    }

    public void setFilterSDK(boolean filterSDK) {
        isFilterSDK = filterSDK;
    }

    public int getCpm() {
        return cpm;
    }

    public void setCpm(int cpm) {
        this.cpm = cpm;
    }


    public int getIncomeSrc() {
        return IncomeSrc;
    }

    public void setIncomeSrc(int adSrc) {
        IncomeSrc = adSrc;
    }

    /**
     * Implemented in LotAdRequest.loadFeedAd, where each event is forwarded only when the caller
     * supplied a listener.
     */
    public interface BannerADEventListener {
        void onAdFailed(String message);

        /**
         * 广告外层布局被点击时回调。
         */
        void onAdClick();

        /**
         * 广告外层布局曝光时回调。
         */
        void onADExposed();
    }

    /**
     * Implemented in LotAdRequest.loadSplashAd with the same null-checked forwarding of all four
     * events.
     */
    public interface SplashEventListener {
        void onObClicked();

        void onObShow();

        void onObSkip();

        void onObTimeOver();

    }
}
