/*
 * Adapts the shared ad-request interface to AiClkAdManager. Each load method copies the slot's
 * extra bundle, adds the slot's search id under "sdk_searchid", and builds an AdRequestParam with
 * the slot's DSP slot id and an ad type. It hands that to a fresh IMultiAdRequest, and results
 * arrive asynchronously through SDK listeners that forward each event to the caller's listener
 * after a null check. init is guarded by a static flag, so it does its work once per process. Only
 * a reward video load keeps the returned ad object, which the search id and version getters then
 * read.
 */
package cn.privenex.adx.outer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.privenex.sdkdepend.dsp.AdSlot;
import cn.privenex.sdkdepend.dsp.api.IAdxAdRequest;

import com.iclicash.advlib.api.AiClkAdManager;
import com.iclicash.advlib.core.AdRequestParam;
import com.iclicash.advlib.core.IMultiAdObject;
import com.iclicash.advlib.core.IMultiAdRequest;

import java.lang.reflect.Field;

public class AdxAdRequest implements IAdxAdRequest {

    /**
     * Shared by all instances, so only the first init call in the process reaches the SDK. It is
     * set before the attempt, so a call that throws is not retried.
     */
    private static boolean inited = false;

    /**
     * Set only when a reward video load succeeds and null until then, so both getters below return
     * an empty string before that. Each later successful reward load overwrites it.
     */
    private IMultiAdObject mLotAdObjectProxy;


    /**
     * Scans only the fields declared directly on clazz, not inherited ones, and returns the first
     * whose name matches, or null if none does. Because the Class itself is passed as the target,
     * the field must be static. It must also be accessible, since no access override is made.
     * Otherwise field.get throws, and the exception goes to the caller.
     */
    public static Object getValue(String fieldName, Class<?> clazz) throws Exception {
        Field[] demo = clazz.getDeclaredFields();
        for (Field field : demo) {
            if (fieldName.equals(field.getName())) {
                return field.get(clazz);
            }
        }
        return null;
    }


    @Override
    public String getAdxSearchId() {
        // Stays empty when no ad is held or the lookup throws. If the ad is held but the key is
        // absent, Bundle.getString returns null.
        String searchid = "";
        try {
            // The instanceof test is false for null as well, so it also covers the case where no
            // ad has been stored.
            if (mLotAdObjectProxy instanceof IMultiAdObject){
                searchid = mLotAdObjectProxy.convert2ICliBundle().tbundle.getString("search_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return searchid;
    }

    @Override
    public Object getLotAdObjectProxy() {
        return mLotAdObjectProxy;
    }



    @Override
    public String getSDKVersion() {
        String version ="";
        try {
            if (mLotAdObjectProxy instanceof IMultiAdObject){
                // Reads the same converted SDK bundle as getAdxSearchId, under a different key.
                version = mLotAdObjectProxy.convert2ICliBundle().tbundle.getString("sdk_version");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void init(Context context) {
        if (!inited) {
            inited = true;
            try {
                    // The channel string is "com.waimei." followed by the reflected sdktype value,
                    // and a null value is concatenated as the text "null". If the class cannot be
                    // loaded, Class.forName throws, the exception is printed, and the SDK init is
                    // never called.
                    AiClkAdManager.getInstance().init(context, "1.0", "com.waimei."+ getValue("sdktype",Class.forName("cn.privenex.shell.update.ShellVersion")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void loadInterActionAd(Context context, AdSlot slot, @NonNull final AdLoadListener adLoadListener) {
        // Extras are copied first and the search id is added after them. Any "sdk_searchid"
        // already in the extras is therefore replaced by slot.getSearchid().
        Bundle bundle = new Bundle();
        if (slot.getExtraBundle() != null) {
            bundle.putAll(slot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", slot.getSearchid());

        // A new request object is created per call, so each builder's listener belongs to this
        // load only.
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // The ad type is fixed at 2 here rather than taken from the slot, unlike the native and
        // reward loads.
        multiAdRequest.invokeADV(new AdRequestParam.Builder().adslotID(slot.getDspSlotid()).adType(2).extraBundle(bundle).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject proxy) {
                if (adLoadListener != null) {
                    // The raw SDK object is passed on but not stored in mLotAdObjectProxy, so the
                    // getters above do not see it.
                    adLoadListener.onAdLoad(proxy);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(msg);
                }
            }
        }).build());
    }

    @Override
    public void loadSmartVideo(AdSlot slot, @NonNull AdLoadListener listener) {

    }

    @Override
    public void loadNativeAd(Context context, AdSlot slot, @NonNull final AdLoadListener adLoadListener) {

        Bundle bundle = new Bundle();
        if (slot.getExtraBundle() != null) {
            bundle.putAll(slot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", slot.getSearchid());

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // Same flow as loadInterActionAd, except that the ad type comes from slot.getAdType().
        multiAdRequest.invokeADV(new AdRequestParam.Builder()
                .adslotID(slot.getDspSlotid())
                .adType(slot.getAdType())
                .extraBundle(bundle)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject proxy) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdLoad(proxy);
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        if (adLoadListener != null) {
                            adLoadListener.onAdFailed(msg);
                        }
                    }
                }).build());
    }

    @Override
    public void loadFeedAd(AdSlot slot, @NonNull AdLoadListener listener) {

    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot slot, @NonNull final RdVideoAdListener rdVideoAdListener) {

        Bundle bundle = new Bundle();
        if (slot.getExtraBundle() != null) {
            bundle.putAll(slot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", slot.getSearchid());

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // Besides the load listener, a reward video listener is registered. Playback events
        // (click, close, show, reward, skip, complete, error) therefore reach rdVideoAdListener
        // with the SDK's bundle passed through.
        multiAdRequest.invokeADV(new AdRequestParam.Builder().adslotID(slot.getDspSlotid()).adType(slot.getAdType()).extraBundle(bundle).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject proxy) {
                // Stored before the listener is notified, so a getter called from inside
                // onRdVideoAdLoad already sees this ad.
                mLotAdObjectProxy = proxy;
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onRdVideoAdLoad(proxy);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // A failure leaves any ad stored by an earlier load in place, so the getters keep
                // returning its values.
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onRdVideoAdFail(msg);
                }
            }
        }).adRewardVideoListener(new AdRequestParam.ADRewardVideoListener() {
            @Override
            public void onAdClick(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onAdClick(bundle);
                }
            }

            @Override
            public void onAdClose(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onAdClose(bundle);
                }
            }

            @Override
            public void onAdShow(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onAdShow(bundle);
                }
            }

            @Override
            public void onReward(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onReward(bundle);
                }
            }

            @Override
            public void onSkippedVideo(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onSkippedVideo(bundle);
                }
            }

            @Override
            public void onVideoComplete(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onVideoComplete(bundle);
                }
            }

            @Override
            public void onVideoError(Bundle bundle) {
                if (rdVideoAdListener != null) {
                    rdVideoAdListener.onVideoError(bundle);
                }
            }
        }).build());
    }

    @Override
    public void loadSplashAd(Context context, final AdSlot slot, @NonNull final SphAdListener sphAdListener) {

        Bundle bundle = new Bundle();
        if (slot.getExtraBundle() != null) {
            bundle.putAll(slot.getExtraBundle());
        }
        bundle.putString("sdk_searchid", slot.getSearchid());
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();

        // The ad type is fixed at 6. Load maps to onSphVsLoad and failure maps to onError.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(slot.getDspSlotid())
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject proxy) {
                        if (sphAdListener != null) {
                            sphAdListener.onSphVsLoad(proxy);
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        if (sphAdListener != null) {
                            sphAdListener.onError(msg);
                        }
                    }
                })
                .extraBundle(bundle).build();
        // If createAdRequest returned null, nothing is sent and sphAdListener is never called.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(adRequestParam);
        }

    }
}
