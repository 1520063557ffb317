/*
 * Wraps one loaded ad object, given through init, and drives its display. It binds the object to a
 * container with event forwarding, shows it as a reward video or splash, and reads its search id.
 * Each action first checks that the stored object is an IMultiAdObject and otherwise does nothing,
 * so calls made before init or with another type stay silent. Whether the ad SDK is on the
 * classpath is probed once and cached in a static field shared by all instances.
 */
package cn.privenex.adx.outer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.privenex.sdkdepend.dsp.api.IAdxConvertor;

import com.iclicash.advlib.core.CPCBindHelper;
import com.iclicash.advlib.core.IMultiAdObject;

public class AdxConvertor implements IAdxConvertor{

    /**
     * Holds -1 until the first probe, then 0 or 1 from then on. DSP_DEFAULT is a compile-time
     * constant, so using it here before its declaration still yields -1.
     */
    private static int isSupportCpc = AdxConvertor.DSP_DEFAULT;
    public static final int DSP_DEFAULT = -1;
    public static final int DSP_SUPORT = 0;
    public static final int DSP_NOT_SUPORT = 1;

    public static boolean isSupportAdx() {
        if (isSupportCpc == DSP_DEFAULT) {
            try {
                // Throwable is caught because a missing or broken class can surface as a
                // LinkageError or ExceptionInInitializerError, not only as ClassNotFoundException.
                Class.forName("com.iclicash.advlib.api.AiClkAdManager");
                isSupportCpc = DSP_SUPORT;
            }catch (Throwable e) {
                isSupportCpc = DSP_NOT_SUPORT;
                e.printStackTrace();
            }
        }
        return isSupportCpc == DSP_SUPORT;
    }

    private  Object adModel;


    @Override
    public boolean canHandleAd(Object adObject) {
        // Checks only that the object is non-null, not its type. The type test happens inside each
        // action.
        return isSupportAdx() && adObject != null;
    }


    @Override
    public ViewGroup convertAdEventView(ViewGroup adContainer, final ADEventListener adEventListener) {
        if (adModel instanceof IMultiAdObject) {
            // The state listener is attached before bindView, and both forward to the same
            // adEventListener.
            CPCBindHelper.bindAdStateListener((IMultiAdObject) adModel, new IMultiAdObject.ADStateListener() {
                @Override
                public void onAdEvent(int i, @NonNull Bundle bundle) {
                    if (adEventListener != null) {
                        adEventListener.onAdEvent(i, bundle);
                    }

                }
            });

            ((IMultiAdObject) adModel).bindView(adContainer, new IMultiAdObject.ADEventListener() {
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
                public void onAdFailed(String s) {
                    if (adEventListener != null) {
                        adEventListener.onAdFailed(s);
                    }
                }
            });

        }
        // Returned as passed in, whether or not anything was bound.
        return adContainer;

    }

    @Override
    public String getDspSearchId() {
        String searchid = "";
        try {
            if (adModel instanceof IMultiAdObject){
                // Same lookup as AdxAdRequest.getAdxSearchId, but on the object given to init. It
                // yields an empty string on a type mismatch or an exception, and null if the key
                // is absent.
                searchid = ((IMultiAdObject) adModel).convert2ICliBundle().tbundle.getString("search_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return searchid;
    }

    @Override
    public void init(Object adModel) {
        // Replaces any earlier model. Listeners already bound to the old model are not touched
        // here.
        this.adModel = adModel;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (adModel instanceof IMultiAdObject) {
            ((IMultiAdObject) adModel).showRewardVideo(activity);
        }
    }

    @Override
    public void showSplashView(ViewGroup parent, final SplashEventListener splashEventListener) {
        if (adModel instanceof IMultiAdObject) {
            ((IMultiAdObject) adModel).showSplashView(parent, new IMultiAdObject.SplashEventListener() {
                @Override
                public void onObClicked() {
                    if (splashEventListener != null) splashEventListener.onObClicked();
                }

                @Override
                public void onObShow() {
                    if (splashEventListener != null) splashEventListener.onObShow();
                }

                @Override
                public void onObSkip() {
                    if (splashEventListener != null) splashEventListener.onObSkip();
                }

                @Override
                public void onObTimeOver() {
                    if (splashEventListener != null) splashEventListener.onObTimeOver();
                }
            });
        }
    }
}
