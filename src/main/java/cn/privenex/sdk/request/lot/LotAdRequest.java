/*
 * Loads ads for several placement kinds by building an HTTP job, running it on a shared cached
 * thread pool, and turning the outcome into success or failure results through the inherited
 * alterSuccessResult and alterFailResult methods. Feed and splash loads wrap the caller's listener
 * in an AdInfoEntity listener that forwards events only when a caller listener exists. Native
 * express, reward video, smart video and part-time job loads all reuse the native path. Each
 * instance works on a clone of one lazily built static Request template. adCount stays 0 until
 * setSlotIDItemConfigEntity runs, so that call belongs before any load.
 */
package cn.privenex.sdk.request.lot;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.request.Request;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.thread.ThreadPoolFactory;
import cn.privenex.sdk.exception.NetAPIException;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.request.network.SlotIDItemConfigEntity;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class LotAdRequest extends AbstractAdRequest {

    /**
     * Shared by every instance, so each load method returns as soon as its work is queued and the
     * network call happens on a pool thread.
     */
    public static ExecutorService service = ThreadPoolFactory.newCachedThreadPool("CpcAdRequest");
    /**
     * This request's own model, cloned from the shared template; it carries this request's extra
     * bundle and is passed into every HTTP job.
     */
    private Request mRequestModel;
    /**
     * Lazily built template shared across instances; it is reached only through getRequestModel.
     */
    private static Request sRequestModel;
    /**
     * Cached ads from other sources, handed to each HTTP job and counted per income source in
     * onAppendRequestAttrs; may be null.
     */
    private List<AdInfoEntity> dspCacheList;
    /**
     * Number of ads to ask for, copied from the slot config.
     */
    private int adCount;


    public LotAdRequest(ObserverMan observerMan, long timeOut, List<AdInfoEntity> dspCacheList) {
        super(observerMan, timeOut);
        this.dspCacheList = dspCacheList;
        final LotAdRequestParam adRequestParam = observerMan.getRequestParam();
        // Sets the bundle on a clone of the template rather than on the shared template itself.
        mRequestModel = getRequestModel().cloneBean();
        mRequestModel.userprofile.setBundleObj(adRequestParam.getExtraBundle());


    }

    @Override
    @NonNull
    public void setSlotIDItemConfigEntity(SlotIDItemConfigEntity itemConfigEntity) {
        super.setSlotIDItemConfigEntity(itemConfigEntity);
        // Caches the count here because the InvokeADV overloads pass adCount, not the config, into
        // the job factory.
        adCount = itemConfigEntity.getAdCount();
    }

    @Override
    public void loadFeedAd(LotAdRequestParam param) {
        //第三方监听事件
        final LotAdRequestParam.BannerADEventListener bannerADEventListener = param.getBannerADEventListener();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Adapts the internal banner listener to the caller's listener; each event is
                // dropped when the caller gave none.
                InvokeADV(param, new AdInfoEntity.BannerADEventListener() {
                    @Override
                    public void onAdFailed(String errorMsg) {
                        if (bannerADEventListener != null) {
                            bannerADEventListener.onAdFailed(errorMsg);
                        }

                    }

                    @Override
                    public void onAdClick() {
                        if (bannerADEventListener != null) {
                            bannerADEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onADExposed() {
                        if (bannerADEventListener != null) {

                            bannerADEventListener.onADExposed();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void loadNativeAd(LotAdRequestParam param) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Uses the listener-free overload, so a success goes only through
                // alterSuccessResult(adsObjectList).
                InvokeADV(param);
            }
        });

    }

    @Override
    public void loadNativeExpressAd(LotAdRequestParam param) {
        // Native express ads share the native path, as do the reward video, smart video and
        // part-time job loads below.
        loadNativeAd(param);

    }

    @Override
    protected void loadRewardVideoAd(LotAdRequestParam param) {
        loadNativeAd(param);
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {
        loadNativeAd(param);

    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {
        loadNativeAd(param);


    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {


        // Same pattern as loadFeedAd: captured here, null-checked before each forwarded event.
        final LotAdRequestParam.SplashEventListener splashEventListener = param.getSplashEventListener();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Adapts the four internal splash events to the caller's listener one to one.
                InvokeADV(param, new AdInfoEntity.SplashEventListener() {
                    @Override
                    public void onObClicked() {
                        if (splashEventListener != null) {
                            splashEventListener.onObClicked();
                        }

                    }

                    @Override
                    public void onObShow() {

                        if (splashEventListener != null) {

                            splashEventListener.onObShow();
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
        });


    }


    @Override
    protected String getAdSrc() {
        // Source tag this request reports under.
        return "LOT";
    }

    @Override
    protected String getDspSDKVersion() {
        return "3.110-main";
    }

    private void InvokeADV(final LotAdRequestParam param) {

        // The callback given to the factory receives the parsed outcome; failures are reported
        // before being handed to the base class.
        HttpJobMsg httpJobMsg = PostDataFactory.createHttpJobMsg(mContext, itemConfigEntity, observerMan, mRequestModel, adCount, dspCacheList, new LotHttpCallbackListener.onResponseCallback() {
            @Override
            public void onResponse(Object adsObjectList) {
                alterSuccessResult(adsObjectList);
            }

            @Override
            public void onError(String errorMsg) {
                // Reports first, then passes the same message on as the failure result.
                reportError(errorMsg);
                alterFailResult(errorMsg);
            }
        });

        // requestAd rethrows only IOExceptions whose message is not in its known list. Here those
        // are printed and then passed on as a failure result.
        try {
            requestAd(httpJobMsg);
        } catch (IOException e) {
            e.printStackTrace();
            // Status 0 marks failure, the same code requestAd uses for an empty body;
            // String.valueOf turns a null message into the text "null".
            httpJobMsg.callbackListener.onResult(httpJobMsg, 0, String.valueOf(e.getMessage()));
        }

    }

    /**
     * Same as InvokeADV(param) except that successes carry the splash listener when one is given.
     */
    private void InvokeADV(final LotAdRequestParam param, final AdInfoEntity.SplashEventListener splashEventListener) {

        HttpJobMsg httpJobMsg = PostDataFactory.createHttpJobMsg(mContext, itemConfigEntity, observerMan, mRequestModel, adCount, dspCacheList, new LotHttpCallbackListener.onResponseCallback() {
            @Override
            public void onResponse(final Object adsObjectList) {
                // A null listener falls back to the plain success path, matching the listener-free
                // overload.
                if (splashEventListener != null) {
                    alterSuccessResult(adsObjectList, splashEventListener);
                } else {
                    alterSuccessResult(adsObjectList);
                }
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                alterFailResult(errorMsg);
            }
        });


        try {
            requestAd(httpJobMsg);
        } catch (IOException e) {
            e.printStackTrace();
            httpJobMsg.callbackListener.onResult(httpJobMsg, 0, String.valueOf(e.getMessage()));
        }

    }

    /**
     * Banner counterpart of the splash overload; successes carry the banner listener when one is
     * given.
     */
    private void InvokeADV(final LotAdRequestParam param, final AdInfoEntity.BannerADEventListener bannerADEventListener) {

        HttpJobMsg httpJobMsg = PostDataFactory.createHttpJobMsg(mContext, itemConfigEntity, observerMan, mRequestModel, adCount, dspCacheList, new LotHttpCallbackListener.onResponseCallback() {
            @Override
            public void onResponse(final Object adsObjectList) {
                if (bannerADEventListener != null) {
                    alterSuccessResult(adsObjectList, bannerADEventListener);
                } else {
                    alterSuccessResult(adsObjectList);
                }
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                alterFailResult(errorMsg);
            }
        });


        try {
            requestAd(httpJobMsg);
        } catch (IOException e) {
            e.printStackTrace();
            httpJobMsg.callbackListener.onResult(httpJobMsg, 0, String.valueOf(e.getMessage()));
        }

    }


    /**
     * When onPreRequest returns true, no request is sent and no result is delivered from here.
     * Otherwise the job's callbackListener gets exactly one onResult, unless an unlisted
     * IOException escapes to the caller.
     */
    private void requestAd(HttpJobMsg httpJobMsg) throws IOException {
        try {

            if (!httpJobMsg.callbackListener.onPreRequest(httpJobMsg)) {

                String result = NetUtils.Request(httpJobMsg);
                // A non-empty body gives status 1 with the body; a null or empty body gives status
                // 0 with a null message.
                if (!TextUtils.isEmpty(result)) {

                    httpJobMsg.callbackListener.onResult(httpJobMsg, 1, result);
                } else {
                    httpJobMsg.callbackListener.onResult(httpJobMsg, 0, null);
                }
            }

        } catch (IOException e) {


            // String.valueOf keeps the equals checks below working when the message is null; it
            // then reads "null" and matches none of them.
            String msg = String.valueOf(e.getMessage());
            // These three messages become ordinary failures; for example "No more ADs from pool"
            // yields onResult(job, 0, "No more ADs from pool"), while any other IOException is
            // rethrown to InvokeADV.
            if ("Illegal path".equals(msg) || "Illegal request in form identity".equals(msg) || "No more ADs from pool".equals(msg)) {
                httpJobMsg.callbackListener.onResult(httpJobMsg, 0, msg);
            } else {
                throw e;
            }
        } catch (NetAPIException e) {
            // Delivered as a failure without an exception report.
            httpJobMsg.callbackListener.onResult(httpJobMsg, 0, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            // Any other exception becomes a failure result and is then reported asynchronously,
            // tagged with the NetUtils class and this key.
            httpJobMsg.callbackListener.onResult(httpJobMsg, 0, String.valueOf(e.getMessage()));
            BugMan.asyncReportException(NetUtils.class, "exp_NetUtils_CallbackRequest", String.valueOf(e.getMessage()), e);
        }

    }


    @Override
    protected void onAppendResponseAttrs(Object adModel, DspReporter.ReportBuilder reportBuilder) {
        // Only the first ad feeds the report, whether the model is a list or a single ad.
        AdsObject adsObject = firstAdsObject(adModel);
        if (adsObject != null) {
            // A null mediaAppsid is sent as an empty string so the key is always present.
            Map<String, Object> adInfo = new FactoryUtils.MapFactory<String, Object>()
                    .append("opt_media_appsid", adsObject.mediaAppsid == null ? "" : adsObject.mediaAppsid)
                    .append("opt_adx_sid", adsObject.getSearchID())
                    .append("opt_adslot_type", adsObject.adslotType)
                    .append("opt_imageList", StringUtils.splitList(adsObject.getBmpUrlList()))
                    .getMap();

            // Native-material fields are added only when material_type is not 2 and
            // native_material exists; type 4 also adds the material URL as the video URL.
            if (adsObject.material_type != 2 && adsObject.native_material != null) {
                reportBuilder.setIdeaID(adsObject.native_material.idea_id);
                adInfo.put("opt_unitid", adsObject.native_material.groupId);
                adInfo.put("opt_planid", adsObject.native_material.planId);
                adInfo.put("opt_userid", adsObject.native_material.user_id);
                adInfo.put("opt_dsp_media_id", adsObject.native_material.dspMediaId);
                adInfo.put("opt_Title", adsObject.native_material.title);
                adInfo.put("opt_Description", adsObject.native_material.desc);
                adInfo.put("opt_material_type", adsObject.native_material.type);
                if (adsObject.native_material.type == 4) {
                    adInfo.put("opt_material_url_video", adsObject.native_material.url);
                }
            }
            // Reached only with a non-null ad; with none, the builder's extra map is left
            // untouched.
            reportBuilder.setExtraMap(adInfo);
        }
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        // Yields the native material's ad_src, or 0 when there is no ad or no native material.
        AdsObject adsObject = firstAdsObject(adModel);
        if (adsObject != null && adsObject.native_material != null) {
            return adsObject.native_material.ad_src;
        }
        return 0;
    }

    /**
     * Accepts either a List of AdsObject or a single AdsObject and returns null for anything else.
     */
    private AdsObject firstAdsObject(Object adModel) {
        AdsObject adsObject = null;
        if (adModel instanceof List) {
            List<AdsObject> adList = (List<AdsObject>) adModel;
            // An empty list also yields null.
            if (!adList.isEmpty()) {
                adsObject = adList.get(0);
            }
        } else if (adModel instanceof AdsObject) {
            adsObject = (AdsObject) adModel;
        }
        return adsObject;
    }

    @Override
    protected void onAppendRequestAttrs(DspReporter.ReportBuilder builder) {
        // Counts cached ads per income source; entries with any other source go into neither
        // count, and a null list leaves both at 0.
        int gdtSize = 0;
        int ttSize = 0;
        if (dspCacheList != null) {
            for (AdInfoEntity adInfoEntity : dspCacheList) {
                if (adInfoEntity.getIncomeSrc() == INCOME_SRC_GDT) {
                    gdtSize++;
                } else if (adInfoEntity.getIncomeSrc() == INCOME_SRC_TOUTIAO) {
                    ttSize++;
                }
            }
        }
        // Flags are sent as the strings "1" or "0" while counts stay integers.
        builder.setExtraMap(new FactoryUtils.MapFactory<String, Object>()
                .append("is_cache", (observerMan.isCacheEnable() ? "1" : "0"))
                .append("gdt_ad_num", gdtSize)
                .append("toutiao_ad_num", ttSize)
                .append("is_background", ContextUtils.isInBackground() ? "1" : "0")
                .getMap());
    }

    public static Request getRequestModel() {
        // Built on first call with the application context and reused by every later call.
        if (sRequestModel == null) {
            sRequestModel = new Request(ContextUtils.getAppContext());
        }
        return sRequestModel;
    }
}
