/*
 * Runs each ad load for a slot on a single background looper. invokeADV checks the parameters and
 * sends preload requests to the cache manager. Otherwise it may first query a token-risk endpoint,
 * then requestAd fills in a default channel and queues a what=1 message carrying an ObserverMan.
 * On that looper, handleRequest builds per-source requests from BiddingConfig for the current
 * retry number, attaches a listener, arms the observer's timeout and starts the requests in random
 * order. The listener reports success or failure, or queues another pass with the retry number
 * raised by one; success and failure callbacks run on the main thread and reach the client
 * listener by reflection.
 */
package cn.privenex.sdk.request.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.common.thread.QueueThreadPool;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.delegate.LotAdFactoryDelegate;
import cn.privenex.sdk.delegate.LotAdObjectDelegate;
import cn.privenex.sdk.report.BlockReportUtil;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.adcache.AdCacheManager;
import cn.privenex.sdk.request.adx.CpcAdRequest;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.exception.AdRequestException;
import cn.privenex.sdk.request.gdt.GDTAdRequest;
import cn.privenex.sdk.request.lot.LotAdRequest;
import cn.privenex.sdk.request.lot.PostDataFactory;
import cn.privenex.sdk.request.topon.ToponAdRequest;
import cn.privenex.sdk.request.toutiao.TouTiaoAdRequest;
import cn.privenex.sdk.request.xiaomi.XiaoMiAdRequest;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdk.utils.reflect.Reflect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MultiNetUtils {
    private static final String TAG = "MultiNetUtils";
    /**
     * Background thread whose looper handles every what=1 message; getHandler starts it on first
     * use, not when the class loads.
     */
    private static final HandlerThread thread = new HandlerThread(ContextUtils.getThreadName("unionset"));
    /**
     * Highest retry number that still fires requests. A second pass (retry number 2) fails in
     * handleRequest after the lists are built, so it can succeed only through a customize entry
     * configured for that retry number.
     */
    private static final int DEFAULT_RETRY_NUMBER = 1;
    /**
     * Volatile so the double-checked locking in getHandler hands a fully built Handler to other
     * threads.
     */
    private volatile static Handler handler;

    /**
     * Creates the handler once under the class lock. The inner null check stops two racing callers
     * from starting the thread twice, which HandlerThread would reject with
     * IllegalThreadStateException.
     */
    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MultiNetUtils.class) {
                if (handler == null) {
                    // The thread must be started before getLooper is called; getLooper then waits
                    // until the looper is prepared.
                    thread.start();
                    handler = new Handler(thread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Every message on this looper goes to handleRequest, which acts only
                            // on what == 1.
                            handleRequest(msg);
                        }

                    };
                }
            }
        }
        return handler;
    }

    /**
     * Runs on the handler thread and handles one pass for one ObserverMan. Any Throwable raised
     * while building or firing the requests is caught and only logged.
     */
    private static void handleRequest(Message msg) {
        switch (msg.what) {
            case 1: {
                try {
                    final long beginTime;
                    if (msg.getData() != null) {
                        // A beginTime of 0 means unknown, and both callbacks then skip the
                        // blocking-time report.
                        beginTime = msg.getData().getLong("beginTime", 0);
                    } else {
                        beginTime = 0;
                    }
                    ObserverMan observerMan = (ObserverMan) msg.obj;
                    observerMan.setHandler(handler);
                    int retryNumber = observerMan.getRetryNumber();
                    String adslotID = observerMan.getRequestParam().getAdslotID();
                    // One timeout per slot, shared by every request built in this pass and by
                    // observerMan.post.
                    long timeOut = BiddingConfig.getInstance().getSlotTimeOut(adslotID);
                    List<AbstractAdRequest> list = new ArrayList<>();

                    // A customize entry skips all network requests: the first entry is wrapped
                    // with this pass's searchid and delivered as a success, and any later entries
                    // are ignored.
                    List<SlotIDItemConfigEntity> customizeList = BiddingConfig.getInstance().getCustomizeSlotIDs(adslotID, retryNumber);
                    if (customizeList.size() > 0) {
                        AdInfoEntity observerEntity = new AdInfoEntity();
                        observerEntity.setSearchid(observerMan.getSearchid());
                        observerEntity.setItemConfigEntity(customizeList.get(0));
                        callbackSuccess(observerMan.getRequestParam(), observerEntity, beginTime);
                        return;
                    }

                    // When the cache is enabled, each lot entry polls the cache manager and passes
                    // the result into its request. adInfoEntity keeps the last polled value for
                    // the skip checks below.
                    List<SlotIDItemConfigEntity> lotList = BiddingConfig.getInstance().getLotSlotIDs(adslotID, retryNumber);
                    List<AdInfoEntity> adInfoEntity = null;
                    for (SlotIDItemConfigEntity itemConfigEntity : lotList) {
                        if (observerMan.isCacheEnable()) {
                            adInfoEntity = AdCacheManager.getInstance().poll(observerMan.getRequestParam(), observerMan.getSearchid());
                        }
                        LotAdRequest lotAdRequest = new LotAdRequest(observerMan, timeOut, adInfoEntity);
                        lotAdRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(lotAdRequest);
                    }

                    // The adx loop also polls the cache when it is enabled and overwrites
                    // adInfoEntity. The skip checks below therefore see the result of the last
                    // poll made in either loop.
                    List<SlotIDItemConfigEntity> adxList = BiddingConfig.getInstance().getAdxSlotIDs(adslotID, retryNumber);
                    for (SlotIDItemConfigEntity itemConfigEntity : adxList) {
                        if (observerMan.isCacheEnable()) {
                            adInfoEntity = AdCacheManager.getInstance().poll(observerMan.getRequestParam(), observerMan.getSearchid());
                        }
                        CpcAdRequest adxRequest = new CpcAdRequest(observerMan, timeOut);
                        adxRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(adxRequest);
                    }

                    List<SlotIDItemConfigEntity> touTiaoList = BiddingConfig.getInstance().getTouTiaoSlotIDs(adslotID, retryNumber);
                    for (SlotIDItemConfigEntity itemConfigEntity : touTiaoList) {
                        // An entry with isCacheOn == 1 is dropped when the cache is enabled and
                        // the last poll returned a non-empty list. For example, one cached ad
                        // means this entry is never requested. Entries with any other isCacheOn
                        // value are always requested.
                        if (observerMan.isCacheEnable() && itemConfigEntity.getIsCacheOn() == 1) {
                            if (adInfoEntity != null && !adInfoEntity.isEmpty()) {
                                continue;
                            }
                        }
                        TouTiaoAdRequest touTiaoAdRequest = new TouTiaoAdRequest(observerMan, timeOut);
                        touTiaoAdRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(touTiaoAdRequest);
                    }

                    // Same cache-based skip rule as the entries above.
                    List<SlotIDItemConfigEntity> gdtList = BiddingConfig.getInstance().getGDTSlotIDs(adslotID, retryNumber);
                    for (SlotIDItemConfigEntity itemConfigEntity : gdtList) {
                        if (observerMan.isCacheEnable() && itemConfigEntity.getIsCacheOn() == 1) {
                            if (adInfoEntity != null && !adInfoEntity.isEmpty()) {
                                continue;
                            }
                        }
                        GDTAdRequest gdtAdRequest = new GDTAdRequest(observerMan, timeOut);
                        gdtAdRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(gdtAdRequest);
                    }

                    List<SlotIDItemConfigEntity> xiaomiList = BiddingConfig.getInstance().getXiaoMiSlotIDs(adslotID, retryNumber);
                    for (SlotIDItemConfigEntity itemConfigEntity : xiaomiList) {
                        if (observerMan.isCacheEnable() && itemConfigEntity.getIsCacheOn() == 1) {
                            if (adInfoEntity != null && !adInfoEntity.isEmpty()) {
                                continue;
                            }
                        }
                        XiaoMiAdRequest xiaomiAdRequest = new XiaoMiAdRequest(observerMan, timeOut);
                        xiaomiAdRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(xiaomiAdRequest);
                    }

                    List<SlotIDItemConfigEntity> toponList = BiddingConfig.getInstance().getToponSlotIDs(adslotID, retryNumber);
                    for (SlotIDItemConfigEntity itemConfigEntity : toponList) {
                        if (observerMan.isCacheEnable() && itemConfigEntity.getIsCacheOn() == 1) {
                            if (adInfoEntity != null && !adInfoEntity.isEmpty()) {
                                continue;
                            }
                        }
                        ToponAdRequest toponAdRequest = new ToponAdRequest(observerMan, timeOut);
                        toponAdRequest.setSlotIDItemConfigEntity(itemConfigEntity);
                        list.add(toponAdRequest);
                    }

                    // Checked only after all lists are built, so a retry pass that reaches this
                    // point fails without firing any request.
                    if (retryNumber > DEFAULT_RETRY_NUMBER) {
                        callbackFail(observerMan, beginTime);
                        return;
                    }

                    // With no configured source, one lot request with a default entry for the slot
                    // is added. A first pass therefore always fires at least one request.
                    if (list.size() == 0) {
                        LotAdRequest lotAdRequest = new LotAdRequest(observerMan, timeOut, null);
                        lotAdRequest.setSlotIDItemConfigEntity(SlotIDItemConfigEntity.generateDefaultEntity(adslotID));
                        list.add(lotAdRequest);
                    }

                    // The expected count must be read here, because requestAll removes items from
                    // the list while it starts them.
                    observerMan.setMaxReuqestCount(list.size());
                    observerMan.addCallbackListener(new CallbackListener() {
                        @Override
                        public void callback(AdInfoEntity resultBean) {
                            // A null result, or one with no ad model, counts as no fill. With the
                            // cache enabled the load fails at once. Otherwise the load is queued
                            // again at retry number plus one, with no delay, the same searchid and
                            // the original beginTime, so the reported block time covers both
                            // passes.
                            if (resultBean == null || resultBean.getAdModel() == null) {
                                if (observerMan.isCacheEnable()) {
                                    callbackFail(observerMan, beginTime);
                                } else {
                                    invokeADV(observerMan.getRequestParam(), observerMan.getSearchid(), observerMan.getRetryNumber() + 1, observerMan.isCacheEnable(), beginTime, 0);
                                }
                            } else {
                                callbackSuccess(observerMan.getRequestParam(), resultBean, beginTime);
                            }
                        }
                    });
                    LogMan.d("AdCacheManager", "当前请求searchid:" + observerMan.getSearchid() + " slotid:" + adslotID + "  是否开启缓存：" + observerMan.isCacheEnable());
                    // Arms the observer's timeout before any request is started.
                    observerMan.post(timeOut);
                    // Starts every request; afterwards the list holds only the last one started.
                    requestAll(list);
                } catch (Throwable e) {
                    LogMan.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Posts to the main thread, wraps the result with the original parameters, and calls the
     * client listener's onADLoaded by reflection. With no listener set, nothing is delivered or
     * reported.
     */
    private static void callbackSuccess(final LotAdRequestParam adRequestParam, final AdInfoEntity resultBean, final long beginTime) {
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LotAdObjectDelegate object = new LotAdObjectDelegate(resultBean, adRequestParam);
                if (adRequestParam.getAdLoadListener() != null) {
                    Reflect.on(adRequestParam.getAdLoadListener()).call("onADLoaded", object);
                    if (object.convert2ICliBundle() != null && object.convert2ICliBundle().tbundle != null) {
                        LogMan.d("privenex", "load success:%s", object.convert2ICliBundle().tbundle.getString("convertorName"));
                    }
                    //阻塞上报 成功上报
                    if (BlockReportUtil.getConfigRandom() == 1 && beginTime != 0) {
                        // Reached only when getConfigRandom returns 1 and beginTime is known.
                        // opt_block_time runs from the start in requestAd to this main-thread
                        // callback; for example, a start at 1000 ms and a callback at 1350 ms give
                        // 350.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("op1", "INVOKE_ADV_CALLBACK");
                        map.put("opt_success_flag", "1");
                        map.put("opt_adslot_id", adRequestParam.getAdslotID());
                        map.put("opt_block_time", "" + (System.currentTimeMillis() - beginTime));
                        NetUtils.AsyncRcvReport(null, new TraceRcvBean(), "adbase", map);
                    }
                }
            }
        });
    }

    /**
     * Posts to the main thread and calls onAdFailed by reflection with an empty message when a
     * listener is set. Unlike callbackSuccess, the block report and the DSP error are sent even
     * when no listener is set.
     */
    private static void callbackFail(final ObserverMan observerMan, final long beginTime) {
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String errorMsg = "";
                final LotAdRequestParam adRequestParam = observerMan.getRequestParam();
                if (adRequestParam.getAdLoadListener() != null) {
                    Reflect.on(adRequestParam.getAdLoadListener()).call("onAdFailed", errorMsg);
                }
                LogMan.e("returnADInfo", errorMsg);
                //阻塞上报 失败上报
                if (BlockReportUtil.getConfigRandom() == 1 && beginTime != 0) {
                    // Same sampling and block-time rule as the success report, with the success
                    // flag set to 0.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("op1", "INVOKE_ADV_CALLBACK");
                    map.put("opt_success_flag", "0");
                    map.put("opt_adslot_id", adRequestParam.getAdslotID());
                    map.put("opt_block_time", "" + (System.currentTimeMillis() - beginTime));
                    NetUtils.AsyncRcvReport(null, new TraceRcvBean(), "adbase", map);
                }
                // Each failure is also reported as a DSP error with code 1000001, tagged with the
                // searchid, slot id and ad type.
                DspReporter.reportError(DspReporter.build()
                        .setSearchid(observerMan.getSearchid())
                        .setSlotid(observerMan.getRequestParam().getAdslotID())
                        .setSdkAdType(observerMan.getRequestParam().getAdType())
                        .setErrorMsg("1000001"));
                LogMan.wqculog("竞价广告请求失败--失败信息:ERROR_MSG_NO_AD--adslotId:" + adRequestParam.getAdslotID() + "--searchId:" + observerMan.getSearchid());
            }
        });
    }

    /**
     * Calls randomReq once per original item. Each call removes and starts one random item, until
     * one is left, which is started without being removed. For example, with three requests, two
     * are removed at random and the last is started in place, so each request starts once.
     */
    private static void requestAll(List<AbstractAdRequest> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            randomReq(list);
        }
    }

    private static void randomReq(List<AbstractAdRequest> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                list.get(0).loadAbsAd();
            } else {
                // Takes a value from 0 to 99, modulo the current size; for example, 57 with three
                // items left gives index 0.
                int random = (int) (Math.random() * 100.0);
                int index = random % list.size();
                list.remove(index).loadAbsAd();
            }
        }
    }

    /**
     * Receives the observer's final result for one pass; a null result or one without an ad model
     * means no fill.
     */
    public interface CallbackListener {
        void callback(AdInfoEntity resultBean);
    }

    /**
     * Public entry point. It throws AdRequestException for a null parameter or an empty slot id
     * before doing anything else. A preload goes only to the cache manager; any other load reaches
     * requestAd, either directly or after the risk lookup.
     */
    public static void invokeADV(final LotAdRequestParam requestParam) {
        checkAdRequestParamValid(requestParam);
        final Bundle extraBundle = requestParam.getExtraBundle();
        boolean isPreload = extraBundle != null && extraBundle.getBoolean("is_preload");
        if (isPreload) {
            LogMan.d("AdCacheManager", "slotid：%s 客户端触发的预加载", requestParam.getAdslotID());
            AdCacheManager.getInstance().preloadAds(requestParam);
            return;
        }

        // The risk lookup is skipped when cid is "lot" or when the bundle already carries
        // anti_spam_sdk_hit, which a successful lookup puts there.
        if ("lot".equals(LotAdFactoryDelegate.cid) || (extraBundle != null && extraBundle.containsKey("anti_spam_sdk_hit"))) {
            requestAd(requestParam, extraBundle);
            return;
        }

        // Query the risk level of the current token before requesting ads
        Map<String, Object> params = new FactoryUtils.MapFactory<String, Object>()
                .append("cid", LotAdFactoryDelegate.cid)
                .append("timeout", 1000)
                .append("pid", "newidea-newidea4-gamecenter")
                .append("tk", CoreConstant.TKID)
                .append("tuid", CoreConstant.TUID)
                .append("sig", StringUtils.md5(LotAdFactoryDelegate.cid + "newidea-newidea4-gamecenter" + CoreConstant.TKID + CoreConstant.TUID + "SIGN_SECRET_PLACEHOLDER"))
                .getMap();
        // A lookup that fails or gives an unusable answer still goes on into requestAd with the
        // bundle read before the lookup, so the ad load continues either way.
        HttpLite.get().doGet(ApiConstants.getInstance().CHECK_TK, params, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(String jsonConfig) {
                if (!TextUtils.isEmpty(jsonConfig)) {
                    try {
                        JSONObject configObject = new JSONObject(jsonConfig);
                        // Only code 200 uses the parameter's current bundle, which may be a new
                        // one holding the risk value; any other code keeps the captured
                        // extraBundle.
                        if (configObject.optInt("code") == 200) {
                            JSONObject dataObject = configObject.optJSONObject("data");
                            if (dataObject != null) {
                                if (dataObject.has("risk")) {
                                    int risk = dataObject.optInt("risk");
                                    // Puts the risk value into the request's extra bundle, created
                                    // when missing, so it is sent on with the request.
                                    if (requestParam.getExtraBundle() == null) {
                                        requestParam.setExtraBundle(new Bundle());
                                    }
                                    requestParam.getExtraBundle().putInt("anti_spam_sdk_hit", risk);
                                }
                            }
                            // Reads the bundle again because setExtraBundle above may have
                            // replaced it.
                            requestAd(requestParam, requestParam.getExtraBundle());
                        } else {
                            requestAd(requestParam, extraBundle);
                        }
                    } catch (Throwable e) {
                        requestAd(requestParam, extraBundle);
                        e.printStackTrace();
                    }
                } else {
                    requestAd(requestParam, extraBundle);
                }
            }

            @Override
            public void onFail(Exception e) {
                requestAd(requestParam, extraBundle);
            }
        });

    }

    /**
     * When an app context exists, sets a default channel built from the package name with dots
     * turned into underscores (package a.b gives gmc.waimei.wbhz.a_b.sp), but only if the bundle
     * has no non-empty channel. Then records the start time, reads the slot's cache flag and
     * delay, creates a searchid, and queues the first pass at retry number 1.
     */
    private static void requestAd(LotAdRequestParam requestParam, Bundle extraBundle) {
        if (ContextUtils.getAppContext() != null) {
            String pkg = ContextUtils.getAppContext().getPackageName();
            if (!TextUtils.isEmpty(pkg)) {
                pkg = pkg.replace(".", "_");
            }
            String currentChannel = "gmc.waimei.wbhz." + pkg + ".sp";
            if (extraBundle != null) {
                String channel = extraBundle.getString("channel", "");
                if (TextUtils.isEmpty(channel)) {
                    extraBundle.putString("channel", currentChannel);
                }
            } else {
                extraBundle = new Bundle();
                extraBundle.putString("channel", currentChannel);
            }
            // Done only when an app context exists; without one, the parameter's bundle is left
            // unchanged.
            requestParam.setExtraBundle(extraBundle);
        }
        LogMan.onlineLog("privenex", "load start:%s", requestParam.getAdslotID());
        // Set after the risk lookup, so the reported block time does not include the lookup.
        long beginTime = System.currentTimeMillis();
        boolean isCacheEnable = BiddingConfig.getInstance().isCacheEnable(requestParam.getAdslotID());
        int delayedTime = BiddingConfig.getInstance().getDelayedTimeMillis(requestParam.getAdslotID());
        // One searchid per load; a retry queued by the listener reuses it.
        String searchid = PostDataFactory.createSearchId(requestParam.getAdslotID());
        invokeADV(requestParam, searchid, 1, isCacheEnable, beginTime, delayedTime);
    }

    private static void checkAdRequestParamValid(LotAdRequestParam adRequestParam) {
        if (adRequestParam == null) {
            throw new AdRequestException("AdRequestParam must not be null !");
        }
        if (TextUtils.isEmpty(adRequestParam.getAdslotID())) {
            throw new AdRequestException("you should set adslotID at first!");
        }
    }

    /**
     * Wraps one pass in a new ObserverMan and a what=1 message whose data carries beginTime. A
     * positive delay hands the send to QueueThreadPool as a TimeRunnable with that delay; zero or
     * less sends it at once, and retries always pass 0.
     */
    private static void invokeADV(final LotAdRequestParam adRequestParam, final String searchid, final int retryNumber, final boolean isCacheEnable, final long beginTime, long delayTime) {
        Handler handler = getHandler();
        // In the null case the request is only logged and dropped.
        if (handler != null) {
            final ObserverMan observerMan = new ObserverMan(adRequestParam, searchid, retryNumber, isCacheEnable);
            final Message message = new Message();
            message.what = 1;
            message.obj = observerMan;
            Bundle bundle = new Bundle();
            bundle.putLong("beginTime", beginTime);
            message.setData(bundle);
            if (delayTime > 0) {
                LogMan.d(TAG, "加入请求队列 slotid:" + adRequestParam.getAdslotID());
                QueueThreadPool.addQueue(new QueueThreadPool.TimeRunnable(delayTime) {
                    @Override
                    public void run() {
                        // Sends from inside the queued runnable; the message is then handled on
                        // the handler thread, like an undelayed one.
                        handler.sendMessage(message);
                    }
                });
            } else {
                handler.sendMessage(message);
            }
        } else {
            LogMan.e(TAG, "Handler没有初始化！");
        }
    }
}
