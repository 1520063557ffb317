/*
 * Base class for one ad-source request within a wider load that an ObserverMan coordinates. The
 * constructor takes the request params from the observer, the per-slot timeout and a Context;
 * loadAbsAd then arms the timeout, reports the request and dispatches to a subclass loader by ad
 * type. Subclasses return results through one of the alterSuccessResult overloads or through
 * alterFailResult. Each of these cancels the pending timeout and hands a list to the observer,
 * keyed by this source's slot id. setSlotIDItemConfigEntity must run before loadAbsAd, because
 * reporting and result handling dereference itemConfigEntity.
 */
package cn.privenex.sdk.request.common;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.report.BlockReportUtil;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.exception.AdRequestException;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.MultiNetUtils;
import cn.privenex.sdk.request.network.MultiWeighting;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.request.network.SlotIDItemConfigEntity;
import cn.privenex.sdk.utils.ActivityStack;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAdRequest<T> {
    private static final String TAG = "AbstractAdRequest";

    //--------------------常量数据----------------
    public static final int INCOME_SRC_XIAOMI = 59;
    /**
     * Income source codes a subclass may return from getIncomeSrc; this class only copies that
     * value into AdInfoEntity and the response report.
     */
    public static final int INCOME_SRC_GDT = 50;
    public static final int INCOME_SRC_TOUTIAO = 51;
    public static final int INCOME_SRC_TOPON = 60;
    public static final int INCOME_SRC_CPC = 89;
    //不按列表逐条处理返回结果的slotid
    public static final List<String> SPECIAL_SLOTID =
            Arrays.asList("7177255");

    //---------------共有属性----------------
    protected Context mContext;   //当前activity Context，没有时为应用Context
    /**
     * Config for this source's own slot. Its slot id keys the result posted to the observer and is
     * reported as the DSP slot id, and its configCpm and weighting list drive pricing.
     */
    protected SlotIDItemConfigEntity itemConfigEntity;
    protected ObserverMan observerMan;
    protected LotAdRequestParam requestParam;
    /**
     * Passed straight to Handler.postDelayed, so it is in milliseconds; it is also reported as the
     * block time on timeout.
     */
    protected long timeOut; //每个adslotid请求接口的超时时间，用于接口超时处理
    /**
     * Wall-clock start set in prepare; every opt_block_time and reported start time is measured
     * against it.
     */
    protected long startTime = 0; //请求开始时间，用于计算全部的耗时
    /**
     * Volatile so the write made by the timeout runnable is visible to whichever thread later
     * builds response or error reports; it is set once and never cleared.
     */
    private volatile boolean isTimeout; // 是否超时 仅用于厂商上报超时返回的标识

    //--------------私有变量----------------

    /**
     * 每个slotid 请求的定时等待超时处理
     */
    private Runnable timeoutRunable = new Runnable() {
        // Reporting first sets isTimeout before the onTimeOut hook runs, so anything a subclass
        // reports from that hook carries timeout=1.
        @Override
        public void run() {
            // This does not stop a late result: if a subclass later calls alterSuccessResult, it
            // is still posted, only flagged as timed out in its response report.
            reportTimeOut();    //上报请求返回超时

            onTimeOut();
        }
    };


    /**
     * requestParam is read once from the observer, and a null here only surfaces in loadAbsAd; the
     * Context is resolved now, not at load time.
     */
    public AbstractAdRequest(ObserverMan observerMan, long timeOut) {
        this.observerMan = observerMan;
        this.requestParam = observerMan.getRequestParam();
        this.timeOut = timeOut;
        mContext = resetContext();
    }

    @NonNull
    public void setSlotIDItemConfigEntity(SlotIDItemConfigEntity itemConfigEntity) {
        this.itemConfigEntity = itemConfigEntity;
    }


    /**
     * 按广告类型分发加载
     */
    public void loadAbsAd() {
        // Failing here happens before the timer is armed or anything is reported.
        if (requestParam == null) {
            throw new AdRequestException("requestParam must't be null !");
        }

        // prepare must come before dispatch: a loader that delivers its result synchronously would
        // otherwise call removeCallbacks before the runnable is posted, and the timeout would
        // still fire.
        prepare();

        // Mapping: 2 interaction, 3 feed, 4 reward video, 6 splash, 7 smart video, 9 part-time
        // job; any other value, including 5 and 8, goes to loadNativeAd, and loadNativeExpressAd
        // is not reached from here.
        int requestAdType = requestParam.getAdType();
        if (requestAdType == 3) {
            loadFeedAd(requestParam);
        } else if (requestAdType == 4) {
            loadRewardVideoAd(requestParam);
        } else if (requestAdType == 6) {
            loadSplashAd(requestParam);
        } else if (requestAdType == 7) {
            loadSmartVideoAd(requestParam);
        } else if (requestAdType == 9) {
            loadPartTimeJobAd(requestParam);
        } else if (requestAdType == 2) {
            loadInterActionAd(requestParam);
        } else {
            loadNativeAd(requestParam);
        }
    }

    /**
     * 加载广告前的预备
     */
    private void prepare() {
        // Wall clock, so a clock change during the request skews the block times; AdInfoEntity
        // creation time uses elapsedRealtime instead.
        startTime = System.currentTimeMillis();
        // The timeout window starts here, before the request report is sent.
        MultiNetUtils.getHandler().postDelayed(timeoutRunable, timeOut);
        reportRequest();
    }

    /**
     * 加载广告前，首先获取当前Context
     */
    private Context resetContext() {
        // The current activity is preferred so loaders get an Activity Context; without one the
        // application Context is used.
        return ActivityStack.getInstance().getCurrentActivity() != null ?
                ActivityStack.getInstance().getCurrentActivity() : ContextUtils.getAppContext();
    }


    protected abstract void loadNativeAd(LotAdRequestParam requestParam);

    protected abstract void loadNativeExpressAd(LotAdRequestParam requestParam);

    protected abstract void loadFeedAd(LotAdRequestParam requestParam);

    protected abstract void loadRewardVideoAd(LotAdRequestParam requestParam);

    protected abstract void loadSplashAd(LotAdRequestParam requestParam);

    protected abstract void loadSmartVideoAd(LotAdRequestParam requestParam);

    protected abstract void loadPartTimeJobAd(LotAdRequestParam requestParam);

    protected abstract void loadInterActionAd(LotAdRequestParam requestParam);


    /**
     * 返回上报searchid
     */
    protected String getDspSearchId() {
        return "";
    }

    protected abstract String getAdSrc();

    protected abstract String getDspSDKVersion();

    /**
     * Called twice per wrapped model: once for the AdInfoEntity and once for its response report.
     */
    protected abstract int getIncomeSrc(Object adResult);

    /**
     * @param adModelList 返回单个或多个广告数据
     */
    protected void alterSuccessResult(Object adModelList) {
        // Sampled trace: only sent when the random config gate returns 1; the success flag
        // reflects only whether the raw result was non-null.
        if (BlockReportUtil.getConfigRandom() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("op1", "INVOKE_API");
            map.put("opt_src", getAdSrc());
            map.put("opt_adslot_id", itemConfigEntity.getSlotid());
            map.put("opt_success_flag", adModelList != null ? "1" : "0");
            map.put("opt_block_time", System.currentTimeMillis() - startTime + "");
            NetUtils.AsyncRcvReport(mContext, new TraceRcvBean(), "adbase", map);
        }

        // Stays 1 unless a list result is split per item, in which case it becomes the list size
        // and is reported as the response count of each item.
        int adNum = 1;
        List<AdInfoEntity> beanList = new ArrayList<>();

        // Lists are split per item except for ad types 5 and 8 and the special slot ids, which are
        // wrapped whole. Example: a feed (type 3) list of 3 models gives adNum 3 and up to three
        // entities, each reported with responseNum 3, while the same list for type 5 becomes one
        // entity with adNum 1.
        if (adModelList instanceof List &&
                (requestParam.getAdType() != 5) &&
                requestParam.getAdType() != 8) {
            //列表广告数据逐条处理，特殊slotid整体处理
            if (!SPECIAL_SLOTID.contains(itemConfigEntity.getSlotid())) {
                List<Object> objectList = (List) adModelList;
                adNum = objectList.size();

                // An empty list leaves beanList empty, so an empty list, not null, is posted as
                // the result.
                if (adNum > 0) {
                    for (Object adModel : objectList) {
                        // Null entries are dropped, and entries that are already AdInfoEntity pass
                        // through unpriced and unreported.
                        AdInfoEntity item = generateAdInfoEntity(adModel, adNum, null, null);
                        if (item != null) {
                            beanList.add(item);
                        }
                    }
                }
            } else {
                AdInfoEntity item = generateAdInfoEntity(adModelList, adNum, null, null);
                if (item != null) {
                    beanList.add(item);
                }
            }
        } else {
            AdInfoEntity item = generateAdInfoEntity(adModelList, adNum, null, null);
            if (item != null) {
                beanList.add(item);
            }
        }

        // A null raw result also ends up here as an empty list; only alterFailResult posts null.
        postResult(beanList);
    }

    /**
     * 开屏渠道使用，需要传入相应的Listener
     */
    protected void alterSuccessResult(Object dspAdModel, AdInfoEntity.SplashEventListener splashEventListener) {
        // Splash overload: the model is always wrapped as a single entity even if it is a List, so
        // the listener is attached once.
        if (BlockReportUtil.getConfigRandom() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("op1", "INVOKE_API");
            map.put("opt_src", getAdSrc());
            map.put("opt_adslot_id", itemConfigEntity.getSlotid());
            map.put("opt_success_flag", dspAdModel != null ? "1" : "0");
            map.put("opt_block_time", System.currentTimeMillis() - startTime + "");
            NetUtils.AsyncRcvReport(mContext, new TraceRcvBean(), "adbase", map);
        }

        int adNum = 1;
        List<AdInfoEntity> beanList = new ArrayList<>();
        // The listener is attached only when the model is wrapped here; an AdInfoEntity passed in
        // is returned as is, without it.
        AdInfoEntity item = generateAdInfoEntity(dspAdModel, adNum, splashEventListener, null);
        if (item != null) {
            beanList.add(item);
        }
        postResult(beanList);
    }

    /**
     * banner广告使用，需要传入相应的Listener
     */
    protected void alterSuccessResult(Object dspAdModel, AdInfoEntity.BannerADEventListener bannerADEventListener) {
        if (BlockReportUtil.getConfigRandom() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("op1", "INVOKE_API");
            map.put("opt_src", getAdSrc());
            map.put("opt_adslot_id", itemConfigEntity.getSlotid());
            map.put("opt_success_flag", dspAdModel != null ? "1" : "0");
            map.put("opt_block_time", System.currentTimeMillis() - startTime + "");
            NetUtils.AsyncRcvReport(mContext, new TraceRcvBean(), "adbase", map);
        }

        int adNum = 1;
        List<AdInfoEntity> beanList = new ArrayList<>();
        // Same as the splash path, but the banner listener is attached and the splash listener is
        // left null.
        AdInfoEntity item = generateAdInfoEntity(dspAdModel, adNum, null, bannerADEventListener);
        if (item != null) {
            beanList.add(item);
        }
        postResult(beanList);
    }

    /**
     * @param beanList 广告结果列表，失败时为null
     */
    private void postResult(List<AdInfoEntity> beanList) {
        // Cancelling first keeps the timeout from firing after a result; each call posts again, so
        // a source that reports twice reaches the observer twice.
        MultiNetUtils.getHandler().removeCallbacks(timeoutRunable);
        observerMan.alterResult(beanList, itemConfigEntity.getSlotid());
    }

    /**
     * @param errorMsg 返回请求的错误信息
     */
    protected void alterFailResult(String errorMsg) {
        // A null message is sent as an empty string; reportError is not called here, so a subclass
        // wanting an error report calls it separately.
        if (BlockReportUtil.getConfigRandom() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("op1", "INVOKE_API");
            map.put("opt_src", getAdSrc());
            map.put("opt_adslot_id", itemConfigEntity.getSlotid());
            map.put("opt_success_flag", "0");
            map.put("opt_error_msg", errorMsg != null ? errorMsg : "");
            map.put("opt_block_time", System.currentTimeMillis() - startTime + "");
            NetUtils.AsyncRcvReport(mContext, new TraceRcvBean(), "adbase", map);
        }
        // Null marks failure, distinct from the empty list a successful but empty load produces.
        postResult(null);
    }


    /**
     * 如果是AdInfoEntity,直接返回
     * 如果是其他非空广告对象，包装为AdInfoEntity并上报响应
     * 否则返回null
     */
    private AdInfoEntity generateAdInfoEntity(Object dspAdModel, int adNum,
                                              AdInfoEntity.SplashEventListener splashEventListener,
                                              AdInfoEntity.BannerADEventListener bannerADEventListener) {
        AdInfoEntity reAdInfoEntity = null;

        // Pass-through: an existing AdInfoEntity gets no price, weighting, listeners or response
        // report.
        if (dspAdModel instanceof AdInfoEntity) {
            reAdInfoEntity = (AdInfoEntity) dspAdModel;
        } else if (dspAdModel != null) {
            // Every caller in this class passes a positive count, so this branch runs for any
            // non-null model that is not already an AdInfoEntity.
            if (adNum > 0) {
                AdInfoEntity item = new AdInfoEntity();
                item.setAdModel(dspAdModel);
                // Monotonic clock, unaffected by wall-clock changes, so age checks on the entity
                // stay consistent.
                item.setCreateTime(SystemClock.elapsedRealtime());
                item.setItemConfigEntity(itemConfigEntity);
                item.setSearchid(observerMan.getSearchid());
                //处理竞价逻辑
                IDspAdModelWrapper higherAdModel = DspAdModelAdapter.getCurAdModelWrapper(dspAdModel);
                int cpm = DspAdModelAdapter.getRealPrice(higherAdModel,
                        itemConfigEntity.configCpm);
                // ecpm is derived from the resolved cpm and the slot config, and both are stored
                // on the item and reported.
                int ecpm = DspAdModelAdapter.getSortPrice(cpm, itemConfigEntity);
                String adID = "";
                adID = higherAdModel == null ? "" : higherAdModel.generateAdID();


                item.setAdID(adID);
                item.setEcpm(ecpm);
                item.setCpm(cpm);
                // 是否过滤sdk
                item.setFilterSDK(higherAdModel == null ? false : higherAdModel.isFilterSDK());
                // 设置渠道来源
                item.setIncomeSrc(getIncomeSrc(dspAdModel));
                // The weighting is matched against cpm, not ecpm, and then divided by 1000. A
                // matched weighting of 1200 gives 1.2. When nothing matches, the default of 1000
                // gives 1.0.
                item.setWeightingValue(matchWeighting(itemConfigEntity.getWeightingList(),
                        item.getCpm()) / 1000f);
                //设置splash事件Listener
                item.setSplashEventListener(splashEventListener);
                //设置banner事件Listener
                item.setBannerADEventListener(bannerADEventListener);
                // Reported only after the item is fully built; one response report per wrapped
                // model.
                reportResponse(dspAdModel, cpm, ecpm, adID, adNum);
                reAdInfoEntity = item;
            }
        }

        return reAdInfoEntity;
    }

    /**
     * Returns the weighting of the first range that holds the value, with both ends inclusive.
     * Overlapping ranges therefore resolve by list order. A null or empty list gives 1000.
     */
    private float matchWeighting(List<MultiWeighting> multiWeightingList, long ecpm) {
        float weighting = 1000f;
        if (multiWeightingList != null && multiWeightingList.size() != 0) {
            for (MultiWeighting multiWeighting : multiWeightingList) {
                if (ecpm >= multiWeighting.getRangeStart() && ecpm <= multiWeighting.getRangeEnd()) {
                    weighting = multiWeighting.getWeighting();
                    break;
                }
            }
        }

        return weighting;
    }

    /********************************************公用**直接处理************************************/
    protected void onTimeOut() {

    }

    //上报请求
    protected void reportRequest() {
        // slotid is the top-level slot from the request, and dspSlotid is this source's own slot;
        // limit price and DSP slot id need itemConfigEntity to be set.
        DspReporter.ReportBuilder builder = DspReporter.build()
                .setSearchid(observerMan.getSearchid())
                .setSlotid(observerMan.getRequestParam().getAdslotID())
                .setAdsrc(getAdSrc())
                .setDspSDKVersion(getDspSDKVersion())
                .setRetryNumber(observerMan.getRetryNumber())
                .setLimitPrice(itemConfigEntity.getLimitPrice())
                .setSdkAdType(observerMan.getRequestParam().getAdType())
                .setDspSlotid(itemConfigEntity.getSlotid());

        Bundle extrabundle = observerMan.getRequestParam().getExtraBundle();
        // Without an extra bundle the request report has no ad context, member id or page info.
        if (extrabundle != null) {
            String adcontext = extrabundle.getString("adContext");
            builder.setAdContext(adcontext);
            String memberId = extrabundle.getString("memberid");
            builder.setMemberid(memberId);
            appendPageIndexInfo(extrabundle, builder);
        }
        //针对个别渠道，需要处理自己的参数
        onAppendRequestAttrs(builder);
        // The subclass hook runs before sending, so channel-specific fields go into the same
        // report.
        DspReporter.reportRequest(builder);
    }

    //针对个别渠道，需要处理自己的参数
    protected void onAppendRequestAttrs(DspReporter.ReportBuilder builder) {
    }


    protected void appendPageIndexInfo(Bundle extrabundle, DspReporter.ReportBuilder builder) {
        if (extrabundle != null && builder != null) {
            // Missing int keys read as 0; note that page_sum is sent as opt_current_page,
            // page_index as opt_current_index and page_op as opt_orientation.
            String channel = extrabundle.getString("channel", "");
            int pageSum = extrabundle.getInt("page_sum");
            int pageIndex = extrabundle.getInt("page_index");
            int pageOp = extrabundle.getInt("page_op");
            builder.setChannel(channel).setExtraMap(new FactoryUtils.MapFactory<String, Object>()
                    .append("opt_current_page", pageSum)
                    .append("opt_current_index", pageIndex)
                    .append("opt_orientation", pageOp)
                    .getMap());
        }
    }

    protected void reportTimeOut() {
        // Set before reporting and never reset, so later responses and errors on this instance
        // carry timeout=1.
        isTimeout = true;
        // The block time reported is the configured timeout, not a measured elapsed time.
        DspReporter.reportTimeOut(DspReporter.build()
                .setSlotid(observerMan.getRequestParam().getAdslotID()).setDspSlotid(itemConfigEntity.getSlotid())
                .setSearchid(observerMan.getSearchid())
                .setBlockTime(timeOut)
                .setAdsrc(getAdSrc()));
    }

    /**
     * cpk is the ecpm computed in generateAdInfoEntity, and realResponseNum is the adNum of the
     * current batch.
     */
    private void reportResponse(Object adModel, int cpm, int cpk, String adID, int realResponseNum) {
        DspReporter.ReportBuilder builder = DspReporter.build()
                .setSlotid(observerMan.getRequestParam().getAdslotID())
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setSearchid(observerMan.getSearchid())
                .setAdsrc(getAdSrc())
                .setCpm(cpm)
                .setEcpm(cpk)
                .setAdID(adID)
                .setResponseNum(realResponseNum)
                .setTimeout(isTimeout ? 1 : 0)
                .setIncomeSrc(getIncomeSrc(adModel))
                .setStartTime(startTime);

        Bundle extrabundle = observerMan.getRequestParam().getExtraBundle();

        if (extrabundle != null) {
            String adcontext = extrabundle.getString("adContext");
            builder.setAdContext(adcontext);
            appendPageIndexInfo(extrabundle, builder);
        }

        // The hook runs after the base fields are set, so a subclass can add to them or overwrite
        // them.
        onAppendResponseAttrs(adModel, builder);

        DspReporter.reportResponse(builder);
    }

    //针对个别渠道，需要处理自己的参数
    protected void onAppendResponseAttrs(Object adModel, DspReporter.ReportBuilder builder) {
    }


    /**
     * Carries the timeout flag and start time, so errors arriving after the timer fired are marked
     * as late.
     */
    protected void reportError(String errorMsg) {
        DspReporter.reportError(DspReporter.build()
                .setSearchid(observerMan.getSearchid())
                .setAdsrc(getAdSrc())
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setSlotid(observerMan.getRequestParam().getAdslotID())
                .setStartTime(startTime)
                .setTimeout(isTimeout ? 1 : 0)
                .setSdkAdType(requestParam.getAdType())
                .setErrorMsg(errorMsg));

    }

}
