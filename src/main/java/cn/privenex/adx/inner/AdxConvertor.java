/*
 * Holds one ad object returned by the ad SDK and lets the host show it or bind it to views,
 * forwarding the SDK's callbacks to the host's listeners. init stores the object; showRewardVideo,
 * convertAdEventView, getDspSearchId and showSplashView act only when the object is an
 * IMultiAdObject. A static check, cached after its first run, tells whether the SDK classes can be
 * loaded at all, and canHandleAd depends on it.
 */
package cn.privenex.adx.inner;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.privenex.sdkdepend.dsp.api.IAdxConvertor;

import com.iclicash.advlib.core.CPCBindHelper;
import com.iclicash.advlib.core.IMultiAdObject;

public class AdxConvertor implements IAdxConvertor{

    public static final int DSP_DEFAULT = -1;
    public static final int DSP_SUPORT = 0;
    public static final int DSP_NOT_SUPORT = 1;

    /**
     * Starts at DSP_DEFAULT and is set to DSP_SUPORT or DSP_NOT_SUPORT by the first isSupportAdx
     * call; nothing resets it afterwards.
     */
    private static int isSupportCpc = DSP_DEFAULT;


    /**
     * Null until init is called. Every method checks it with instanceof, so an object of any other
     * type turns them into no-ops or makes them return "".
     */
    private Object adModel;
    public AdxConvertor() {

    }

    // Checks once whether the ad SDK is on the classpath and caches the result.
    public static boolean isSupportAdx(){
        // Any Throwable, including a class-not-found error, counts as not supported. That result
        // is cached as well, so the lookup is not retried.
        if(isSupportCpc == DSP_DEFAULT){
            try {
                Class.forName("com.iclicash.advlib.core.ICliFactory");
                isSupportCpc = DSP_SUPORT;
            }catch (Throwable t){
                isSupportCpc = DSP_NOT_SUPORT;
                t.printStackTrace();
            }
        }
        return isSupportCpc == DSP_SUPORT;
    }

    @Override
    public boolean canHandleAd(final Object object) {
        // Returns true only when the SDK is present and the object is non-null; the object's
        // actual type is not checked here.
        return isSupportAdx() && object!= null;
    }

    @Override
    public void init(Object sdkAdData) {
        adModel = sdkAdData;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if(adModel instanceof IMultiAdObject){
            ((IMultiAdObject) adModel).showRewardVideo(activity);
        }

    }

    @Override
    public ViewGroup convertAdEventView(ViewGroup viewGroup,final ADEventListener adEventListener) {
        if(adModel instanceof IMultiAdObject){
            // Attaches two separate SDK listeners: a state listener that receives a numeric event
            // code with a bundle, and a view listener for exposure, click and failure. Both
            // forward to the same host listener.
            CPCBindHelper.bindAdStateListener((IMultiAdObject)adModel, new IMultiAdObject.ADStateListener() {
                @Override
                public void onAdEvent(final int i, @NonNull final Bundle bundle) {
                    if (adEventListener != null) {
                        adEventListener.onAdEvent(i, bundle);
                    }
                }
            });
            ( (IMultiAdObject)adModel).bindView(viewGroup, new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    if (adEventListener != null) {
                        adEventListener.onADExposed();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adEventListener != null) {
                        adEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdFailed(final String message) {
                    if (adEventListener != null) {
                        adEventListener.onAdFailed(message);
                    }
                }
            });
        }

        // The same ViewGroup is returned whether or not any binding took place.
        return viewGroup;
    }

    @Override
    public String getDspSearchId() {
        try{
            if(adModel instanceof IMultiAdObject){
                // Performs the same search_id lookup as AdxAdRequest.getAdxSearchId, but on the
                // object passed to init rather than on a stored reward ad.
                return ((IMultiAdObject) adModel).convert2ICliBundle().tbundle.getString("search_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void showSplashView(ViewGroup viewGroup, final SplashEventListener splashEventListener) {
        // If the stored object is not an IMultiAdObject, nothing is shown and none of the splash
        // callbacks fire.
        if(adModel instanceof IMultiAdObject){
            ((IMultiAdObject) adModel).showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {
                @Override
                public void onObShow() {
                    if (splashEventListener != null) {
                        splashEventListener.onObShow();
                    }
                }

                @Override
                public void onObClicked() {
                    if (splashEventListener != null) {
                        splashEventListener.onObClicked();
                    }
                }

                @Override
                public void onObSkip() {
                    if (splashEventListener != null) {
                        splashEventListener.onObSkip();
                    }
                }

                @Override
                public void onObTimeOver() {
                    if (splashEventListener != null) {
                        splashEventListener.onObTimeOver();
                    }
                }
            });
        }

    }
}
