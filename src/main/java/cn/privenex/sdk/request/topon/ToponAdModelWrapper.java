/*
 * Adapts a loaded TopOn ad object to IDspAdModelWrapper, so shared reporting code can read a price
 * and a material type from it. Only getPrice and convertMaterialType look at the wrapped object.
 * Every other accessor returns a fixed empty string, null or false.
 */
package cn.privenex.sdk.request.topon;

import android.util.Pair;

import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;

import java.util.List;

public class ToponAdModelWrapper implements IDspAdModelWrapper {
    private Object mAdModel;

    public ToponAdModelWrapper(Object AdModel) {
        mAdModel = AdModel;
    }

    @Override
    public boolean isFilterSDK() {
        return false;
    }

    /**
     * Reads the ecpm through checkAdStatus, multiplies it by 100 and truncates it, so an ecpm of
     * 1.234 gives 123. Any exception returns 0, and so does an object that is none of the four ad
     * types.
     */
    @Override
    public int getPrice() {
        try {
            if (mAdModel instanceof ATRewardVideoAd) {
                return (int) (((ATRewardVideoAd) mAdModel).checkAdStatus().getATTopAdInfo().getEcpm() * 10.0 * 10.0);
            } else if (mAdModel instanceof ATSplashAd) {
                return (int) (((ATSplashAd) mAdModel).checkAdStatus().getATTopAdInfo().getEcpm() * 10.0 * 10.0);
            } else if (mAdModel instanceof ATInterstitial) {
                return (int) (((ATInterstitial) mAdModel).checkAdStatus().getATTopAdInfo().getEcpm() * 10.0 * 10.0);
            } else if (mAdModel instanceof ATBannerView) {
                return (int) (((ATBannerView) mAdModel).checkAdStatus().getATTopAdInfo().getEcpm() * 10.0 * 10.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        return null;
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        return null;
    }

    /**
     * Returns 12 only when the wrapped object is a reward video ad, and 0 for every other object,
     * including null.
     */
    @Override
    public int convertMaterialType() {
        int advType = 0;
        if (mAdModel instanceof ATRewardVideoAd) {
            advType = 12;
        }
        return advType;
    }

    @Override
    public String getDspRequestID() {
        return "";
    }

    @Override
    public String generateAdID() {
        return "";
    }
}
