/*
 * Requests a Xiaomi splash ad by binding to a system service and cancels the request once the
 * bidding round ends or a cancel event arrives. loadSplashAd only binds. On connection, unless a
 * cancel came first, the request registers on EventBus, obtains the AIDL interface and calls
 * requestSplashAd with a listener. Both listener outcomes unregister and unbind. A loaded ad
 * delivers the service object as the ad and reports "dspShow" once. The volatile flags are shared
 * between the connection callback, the AIDL listener and the cancel paths.
 */
package cn.privenex.sdk.request.xiaomi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.common.eventbus.EventBus;
import cn.privenex.sdk.common.eventbus.EventMsg;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.request.network.MultiNetUtils;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.miui.externalserver.IExternalMediaSplashAdListener;
import com.miui.externalserver.IExternalMediaSplashAdService;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 小米开屏广告请求
 */
public class XiaoMiAdRequest extends AbstractAdRequest implements Observer {
    private static final String TAG = "XiaoMiAdRequest";
    /**
     * Set on connection and later handed to alterSuccessResult as the ad model.
     */
    private IExternalMediaSplashAdService iExternalMediaSplashAdService;
    /**
     * True from connection until unbind or disconnect. unbindSplashService checks it, so each
     * binding is released at most once.
     */
    private volatile boolean isBinded;
    /**
     * True from EventBus registration until the listener answers. cancelSplashAd asks the service
     * to cancel only while this is set.
     */
    private volatile boolean isPosting;//是否正在 eventbus注册时
    /**
     * Once set, a connection that arrives later unbinds at once instead of requesting an ad.
     */
    private volatile boolean isCanceled;
    /**
     * Keeps "dspShow" to a single report even if onAdLoaded fires more than once.
     */
    private volatile boolean showReported;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                isBinded = true;
                // A cancel can arrive before the bind completes. This check stops a late
                // connection from starting a request.
                if (!isCanceled) {
                    isPosting = true;
                    // Registered before the request so that update() can receive cancel events
                    // while the ad is pending.
                    EventBus.get().register(XiaoMiAdRequest.this);
                    Bundle receiver = new Bundle();
                    receiver.putBoolean("splash_default_enable", false);
                    iExternalMediaSplashAdService = IExternalMediaSplashAdService.Stub
                            .asInterface(service);
                    iExternalMediaSplashAdService.requestSplashAd(mContext.getPackageName(),
                            new IExternalMediaSplashAdListener.Stub(){
                                @Override
                                public void onAdError(int errorCode) {
                                    LogMan.d(TAG, "onAdError errorCode: %d", errorCode);
                                    isPosting = false;
                                    EventBus.get().unRegister(XiaoMiAdRequest.this);
                                    // This failure carries only the service's error code, without
                                    // a message.
                                    alterFailResult("ErrorCode:" + errorCode);

                                    unbindSplashService();
                                }

                                @Override
                                public void onAdLoaded() {
                                    LogMan.d(TAG, "onAdLoaded");
                                    isPosting = false;
                                    EventBus.get().unRegister(XiaoMiAdRequest.this);
                                    // The service interface itself becomes the ad model, which
                                    // XiaoMiAdConvertor.canHandleAd recognises by its type.
                                    alterSuccessResult(iExternalMediaSplashAdService);
                                    if (!showReported) {
                                        showReported = true;
                                        reportEvent("dspShow");
                                    }
                                    unbindSplashService();
                                }
                            }, receiver);
                } else {
                    // Already canceled before connecting, so the binding is released without any
                    // request.
                    unbindSplashService();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any failure while setting up the request is handled as a cancellation.
                cancelSplashAd();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // A system-side disconnect only clears the flag, so a later unbind call is skipped.
            isBinded = false;
        }
    };

    public XiaoMiAdRequest(ObserverMan observerMan, long timeOut) {
        super(observerMan, timeOut);
        // Whenever the ObserverMan round finishes, the Xiaomi request is canceled. If Xiaomi had
        // already answered, isPosting is false, so this only unregisters and unbinds.
        observerMan.addCallbackListener(new MultiNetUtils.CallbackListener() {
            @Override
            public void callback(AdInfoEntity resultBean) {
                LogMan.d(TAG, "callback FINISH");
                cancelSplashAd();
            }
        });
    }

    @Override
    protected void loadFeedAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadNativeAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadNativeExpressAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadRewardVideoAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {
        try {
            LogMan.d(TAG, "loadSplashAd");
            Intent intent = new Intent();
            intent.setClassName("com.miui.systemAdSolution",
                    "com.miui.systemAdSolution.splashAd.ExternalMediaSplashAdService");
            // Binding goes through the application context. Only an exception thrown here marks
            // the request failed directly, and everything else arrives through the connection
            // callback.
            ContextUtils.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.printStackTrace();
            alterFailResult("ErrorMsg:" + e.getMessage());
        }
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {

    }

    private void cancelSplashAd() {
        try {
            // Set first, so a connection that completes after this point unbinds instead of
            // requesting.
            isCanceled = true;
            // The service is asked to cancel only when a request was sent and is still unanswered,
            // and the failure is recorded before that call.
            if (iExternalMediaSplashAdService != null && isPosting) {
                LogMan.d(TAG, "cancel xiaomi's splash ads");
                alterFailResult("cancel xiaomi's splash ads");
                iExternalMediaSplashAdService.cancelSplashAd(mContext.getPackageName());
            }
            EventBus.get().unRegister(this);
            unbindSplashService();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void reportEvent(String eventName) {
        LogMan.d(TAG, "reportEvent %s", eventName);
        // Nothing is reported if the service never connected.
        if(iExternalMediaSplashAdService != null) {

            // The service object serves as the ad model for the price and ad id lookups.
            Map map = getReportCommonBaseData(iExternalMediaSplashAdService);
            map.put("opt_event", eventName);
            map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(observerMan.getSearchid(), 0), "dspReport", map);
        }
    }

    private Map getReportCommonBaseData(Object adModel) {
        // Unlike the convertor's map, this one mixes types: price, income source and ad type are
        // stored as ints, not strings.
        Map xiaoMiMap = new HashMap<String, Object>();
        xiaoMiMap.put("opt_searchid", observerMan.getSearchid());
        xiaoMiMap.put("opt_slotid", requestParam.getAdslotID());
        xiaoMiMap.put("opt_dsp_slotid", itemConfigEntity.getSlotid() == null ? "" : itemConfigEntity.getSlotid());

        //本质是获取价格
        IDspAdModelWrapper comparator = new XiaoMiAdModelWrapper(adModel);
        // The price comes from the wrapper together with the configured cpm, and the ecpm is
        // derived from that price and the config item.
        int price = DspAdModelAdapter.getRealPrice(comparator, itemConfigEntity.configCpm);
        xiaoMiMap.put("opt_price", price);//不管是谁分数都用这个
        xiaoMiMap.put("opt_dsp_ecpm", DspAdModelAdapter.getSortPrice(price, itemConfigEntity));
        xiaoMiMap.put("opt_isFilterSDK", comparator.isFilterSDK() ? "1" : "0");
        xiaoMiMap.put("opt_src", "XIAOMI");
        xiaoMiMap.put("opt_report_type", "0");
        xiaoMiMap.put("opt_unique_slotid", "");
        xiaoMiMap.put("opt_adid", comparator.generateAdID());
        xiaoMiMap.put("opt_income_src", INCOME_SRC_XIAOMI);
        xiaoMiMap.put("opt_sdk_adtype", requestParam.getAdType());
        xiaoMiMap.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        // Page fields are added only when an extras bundle exists. Missing int keys read as 0 and
        // a missing channel reads as "".
        if (requestParam.getExtraBundle() != null) {
            String channel = requestParam.getExtraBundle().getString("channel", "");
            int curPage = requestParam.getExtraBundle().getInt("page_sum");
            int curIndex = requestParam.getExtraBundle().getInt("page_index");
            int op = requestParam.getExtraBundle().getInt("page_op");
            xiaoMiMap.put("opt_current_page", String.valueOf(curPage));
            xiaoMiMap.put("opt_current_index", String.valueOf(curIndex));
            xiaoMiMap.put("opt_orientation", op);
            xiaoMiMap.put("opt_channel", channel);
        }
        return xiaoMiMap;
    }

    private void unbindSplashService(){
        // Without this guard a second unbindService call on the same connection would throw, and
        // the try block absorbs any other failure.
        if(isBinded){
            try{
                LogMan.d(TAG, "unbindSplashService");
                isBinded = false;
                ContextUtils.getAppContext().unbindService(connection);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
    @Override
    protected String getAdSrc() {
        return "XIAOMI";
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        return INCOME_SRC_XIAOMI;
    }

    @Override
    protected String getDspSDKVersion() {
        // No SDK version is reported for Xiaomi.
        return "";
    }

    @Override
    public void update(Observable o, Object arg) {
        // This assumes every EventBus notification carries an EventMsg, and any other argument
        // would throw here.
        EventMsg msg = (EventMsg) arg;
        // 126: cancel splash ad event
        if (msg.what == 126) {
            LogMan.d(TAG, "EventMsg.EVENT_BIDSDK_CANCEL_SPLASHAD");
            cancelSplashAd();
        }
    }
}
