/*
 * Builds ad requests for the ad SDK from an AdSlot and passes the SDK's load callbacks on to the
 * caller's listeners. Each load method follows the same path: it copies the slot's extra bundle,
 * adds the slot's search id, reads the host app's version name, asks the SDK factory for a native
 * multi-ad request, then invokes it with a parameter object carrying the slot id, an ad type and a
 * listener adapter. Only the reward video path stores the loaded ad object. So getAdxSearchId,
 * getSDKVersion and getLotAdObjectProxy describe the most recently loaded reward video, and return
 * an empty value or null before one has loaded.
 */
package cn.privenex.adx.inner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.privenex.sdkdepend.dsp.AdSlot;
import cn.privenex.sdkdepend.dsp.api.IAdxAdRequest;

import com.iclicash.advlib.core.AdRequestParam;
import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.core.IMultiAdObject;
import com.iclicash.advlib.core.IMultiAdRequest;

public class AdxAdRequest implements IAdxAdRequest{


    /**
     * Assigned only in the reward video load callback and overwritten by each later reward load;
     * it stays null until then and is read by the three getters below.
     */
    private IMultiAdObject mLotAdObjectProxy;

    @Override
    public String getAdxSearchId() {
        // Reads search_id from the SDK's bundle view of the stored ad. Any exception while
        // converting or reading, such as a null tbundle, is printed, and the method falls back to
        // an empty string.
        try{
            // The instanceof test is false while the field is null, so before any reward video
            // loads this returns "" without calling into the SDK.
            if(mLotAdObjectProxy instanceof IMultiAdObject){
                return mLotAdObjectProxy.convert2ICliBundle().tbundle.getString("search_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Object getLotAdObjectProxy() {
        return mLotAdObjectProxy;
    }

    /**
     * Does the same lookup as getAdxSearchId, but for the sdk_version key, with the same
     * empty-string fallback when no reward ad is stored or the read throws.
     */
    @Override
    public String getSDKVersion() {
        try{
            if(mLotAdObjectProxy instanceof IMultiAdObject){
                return mLotAdObjectProxy.convert2ICliBundle().tbundle.getString("sdk_version");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadSplashAd(final Context context,
                             final AdSlot adSlot,
                             @NonNull final SphAdListener adLoadListener) {
        // A fresh bundle is filled, so adding the search id below does not change the bundle owned
        // by the slot.
        final Bundle bundle = new Bundle();
        if (null != adSlot.getExtraBundle()) {
            bundle.putAll(adSlot.getExtraBundle());
        }
        // This is put after putAll, so it overrides any sdk_searchid entry already present in the
        // slot's extras.
        bundle.putString("sdk_searchid", adSlot.getSearchid());
        // Stays empty if the package manager cannot find this app's own package; the request is
        // then still built and sent with an empty version name.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A request is obtained from the factory on every call, using the context and the version
        // name read above.
        final IMultiAdRequest multiAdRequest = ICliFactory.obtainInstance(context, versionName)
                .createNativeMultiAdRequest();
        // Splash requests always pass the fixed ad type 6 instead of the slot's type. The native
        // and reward paths use adSlot.getAdType().
        AdRequestParam param = new AdRequestParam.Builder().adslotID(adSlot.getDspSlotid()).adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(final IMultiAdObject multiAdObject) {
                        if (adLoadListener != null) {
                            // Success is reported through onSphVsLoad. Unlike the reward path, the
                            // loaded object is not kept in mLotAdObjectProxy, so the getters do
                            // not see splash ads.
                            adLoadListener.onSphVsLoad(multiAdObject);
                        }

                    }

                    @Override
                    public void onAdFailed(final String message) {
                        if (adLoadListener != null) {
                            adLoadListener.onError(message);
                        }
                    }
                }).extraBundle(bundle).build();
        // If the factory returns no request, nothing is sent and neither onSphVsLoad nor onError
        // is ever called.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(param);
        }


    }

    @Override
    public void loadNativeAd(final Context context,
                                 final AdSlot adSlot,
                                 @NonNull final AdLoadListener adLoadListener) {
        // Uses the same bundle, version and request setup as loadSplashAd. Here the ad type comes
        // from the slot, and results go to onAdLoad or onAdFailed.
        final Bundle bundle = new Bundle();
        if (null != adSlot.getExtraBundle()) {
            bundle.putAll(adSlot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", adSlot.getSearchid());
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final IMultiAdRequest multiAdRequest = ICliFactory.obtainInstance(context, versionName)
                .createNativeMultiAdRequest();
        AdRequestParam param = new AdRequestParam.Builder().adslotID(adSlot.getDspSlotid()).adType(adSlot.getAdType())
                .extraBundle(bundle)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(final IMultiAdObject multiAdObject) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdLoad(multiAdObject);
                        }
                    }

                    @Override
                    public void onAdFailed(final String message) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdFailed(message);
                        }
                    }
                }).build();
        // The method returns nothing, so the caller learns the outcome only through the listener
        // adapter built above.
        multiAdRequest.invokeADV(param);
    }

    @Override
    public void loadInterActionAd(final Context context,
                                       final AdSlot adSlot,
                                       @NonNull final AdLoadListener adLoadListener) {
        // Builds the request the same way as loadNativeAd, except that the ad type is the fixed
        // value 2 rather than the slot's.
        final Bundle bundle = new Bundle();
        if (null != adSlot.getExtraBundle()) {
            bundle.putAll(adSlot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", adSlot.getSearchid());
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final IMultiAdRequest multiAdRequest = ICliFactory.obtainInstance(context, versionName)
                .createNativeMultiAdRequest();
        AdRequestParam param = new AdRequestParam.Builder().adslotID(adSlot.getDspSlotid()).adType(2)
                .extraBundle(bundle)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(final IMultiAdObject multiAdObject) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdLoad(multiAdObject);
                        }
                    }

                    @Override
                    public void onAdFailed(final String message) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdFailed(message);
                        }
                    }
                }).build();
        multiAdRequest.invokeADV(param);
    }

    @Override
    public void loadRewardVideoAd(final Context context,
                                       final AdSlot adSlot,
                                       @NonNull final RdVideoAdListener rdVideoAdListener) {

        // Sets up the request like the other load methods, but also attaches a second listener
        // that forwards playback events for the loaded video.
        final Bundle bundle = new Bundle();
        if (null != adSlot.getExtraBundle()) {
            bundle.putAll(adSlot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", adSlot.getSearchid());

        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final IMultiAdRequest multiAdRequest = ICliFactory.obtainInstance(context, versionName)
                .createNativeMultiAdRequest();

        AdRequestParam param = new AdRequestParam.Builder().adslotID(adSlot.getDspSlotid()).adType(adSlot.getAdType())
                .extraBundle(bundle)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(final IMultiAdObject multiAdObject) {
                        // The object is stored before the listener is notified, so code inside
                        // onRdVideoAdLoad can already read the search id and SDK version of this
                        // ad through the getters.
                        mLotAdObjectProxy = multiAdObject;
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onRdVideoAdLoad(multiAdObject);
                        }
                    }

                    @Override
                    public void onAdFailed(final String message) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onRdVideoAdFail(message);
                        }
                    }
                }).adRewardVideoListener(new AdRequestParam.ADRewardVideoListener() {
                    // Each playback callback below hands the SDK's bundle unchanged to the method
                    // of the same name on the caller's reward listener, and does nothing when that
                    // listener is null.
                    @Override
                    public void onReward(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onReward(bundle);
                        }
                    }

                    @Override
                    public void onAdShow(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onAdShow(bundle);
                        }
                    }

                    @Override
                    public void onAdClose(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onAdClose(bundle);
                        }
                    }

                    @Override
                    public void onAdClick(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onAdClick(bundle);
                        }
                    }

                    @Override
                    public void onSkippedVideo(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onSkippedVideo(bundle);
                        }
                    }

                    @Override
                    public void onVideoComplete(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onVideoComplete(bundle);
                        }
                    }

                    @Override
                    public void onVideoError(final Bundle bundle) {
                        if (rdVideoAdListener != null) {
                            rdVideoAdListener.onVideoError(bundle);
                        }
                    }
                })
                .build();
        multiAdRequest.invokeADV(param);
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, @NonNull final AdLoadListener adLoadListener) {

    }


    @Override
    public void loadSmartVideo(final AdSlot adSlot, @NonNull final AdLoadListener adLoadListener) {

    }
}
