/*
 * Acts as the SDK's factory entry point. Construction runs a one-off startup that stores the app
 * id, channel id and country in static fields and singletons, then picks the API base URL. It then
 * queues further setup on a pool thread, and that task schedules the rest on the main thread five
 * seconds later. getFactoryDelegate caches one shared instance, but each public constructor also
 * runs the full startup. Afterwards, getADRequest hands out request delegates that share one
 * lazily built Request model, and other methods create multi-request or multi-reporter delegates
 * or show the age dialog.
 */
package cn.privenex.sdk.delegate;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.privenex.bridge.api.ILotAdFactoryProxy;
import cn.privenex.bridge.api.IMultiAdRequestProxy;
import cn.privenex.bridge.api.IMultiReporterProxy;
import cn.privenex.bridge.listener.AdContentListener;
import cn.privenex.sdk.ageQuestion.AgeQuestionHelper;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.bean.request.Device;
import cn.privenex.sdk.bean.request.Media;
import cn.privenex.sdk.bean.request.Request;
import cn.privenex.sdk.browser.proload.WebPreloadManager;
import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.imageloader.ImageLoaderWrapper;
import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.incite.InciteADManager;
import cn.privenex.sdk.receivers.BroadcastHelper;
import cn.privenex.sdk.receivers.ScreenshotObserver;
import cn.privenex.sdk.report.BasicLinkReport;
import cn.privenex.sdk.report.BlockReportUtil;
import cn.privenex.sdk.report.ReportManager;
import cn.privenex.sdk.report.WifiReporter;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.report.flow.ReportHelper;
import cn.privenex.sdk.request.iclifactory.ICliFactoryAdapter;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.ui.json2view.cache.JsonCache;
import cn.privenex.sdk.ui.json2view.view.utils.HootUtils;
import cn.privenex.sdk.ui.json2view.view.utils.VideoManager;
import cn.privenex.sdk.utils.ActivityStack;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.ConvChartFieldUtils;
import cn.privenex.sdk.utils.DeviceUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.MainThreadUtils;
import cn.privenex.sdk.utils.NetUtils;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.Option;
import com.jifen.open.manager.JFIdentifierManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LotAdFactoryDelegate implements ILotAdFactoryProxy {

    /**
     * Assigned only inside getFactoryDelegate, under the class lock; constructing the class
     * directly does not set it.
     */
    private static LotAdFactoryDelegate instance = null;

    public static final String client_version = "1.6.0";
    /**
     * Filled by setHost: the V5 production URL when ICliFactoryAdapter.isV5() is true, otherwise
     * the plain production URL.
     */
    public static String url;
    public static boolean is_urlV5 = false;
    public static boolean is_urlV6Supported;

    //链接地址   0-正式地址
    public static final int CGI_URL_PRODUCE = 0;

    public static final int[] NSDK_SUPPORT_FEATURE = {1, 5, 6, 8, 12};
    public static final int MATERIAL_NATIVE = 1; //1-原生广告
    public static final int MATERIAL_BOTTOMING = 2;
    public static final int CONTENT_VIDEO = 4; //4-视频广告素材

    public static String model = null;
    /**
     * Stays true until initInstance overwrites it with ContextUtils.isMainProcess.
     */
    public static boolean isMainProcess = true;
    /**
     * Each construction overwrites appId only when it gets a non-empty value, so an earlier value
     * survives a blank argument.
     */
    public static String appId = "";
    public static String cid = "";

    private Context mContext;
    private Request requestModel;


    /**
     * The first successful call's arguments win; later calls return the cached instance and ignore
     * their shellVersion and country.
     */
    public static LotAdFactoryDelegate getFactoryDelegate(Context context, String shellVersion, String country) {
        if (null == instance) {
            synchronized (LotAdFactoryDelegate.class) {
                if (null == instance) {
                    instance = new LotAdFactoryDelegate(context, shellVersion, country);
                }
            }
        }
        return instance;
    }

    public LotAdFactoryDelegate(Context context, String shellVersion, String country) {
        // Only the application context is kept. SdkVersion.shellVersion is assigned after
        // initInstance returns, so the synchronous startup steps run before it changes, and a
        // blank argument leaves the previous value.
        initInstance(context.getApplicationContext(), "", "", country);
        if (!TextUtils.isEmpty(shellVersion)) {
            SdkVersion.shellVersion = shellVersion;
        }
    }

    public LotAdFactoryDelegate(Context context, String shellVersion){
        // Passes blank appId and cid, so cid falls back to "lot" and initInno runs; country is
        // "0".
        initInstance(context.getApplicationContext(), "", "" , "0");
        if (!TextUtils.isEmpty(shellVersion)) {
            SdkVersion.shellVersion = shellVersion;
        }
    }

    public LotAdFactoryDelegate(Context context, String shellVersion, String appId, String cid) {
        // Same as the four-argument form but with country fixed to "0".
        initInstance(context.getApplicationContext(), appId, cid , "0");
        if (!TextUtils.isEmpty(shellVersion)) {
            SdkVersion.shellVersion = shellVersion;
        }
    }

    public LotAdFactoryDelegate(Context context, String shellVersion, String appId, String cid, String country) {
        initInstance(context.getApplicationContext(), appId, cid, country);
        if (!TextUtils.isEmpty(shellVersion)) {
            SdkVersion.shellVersion = shellVersion;
        }
    }

    /**
     * Order matters here: ApiConstants must be initialised with the country before initConfig
     * reads its production URLs in setHost.
     */
    private void initInstance(@NonNull Context context, String appId, String cid, String country) {
        //setting language
        Language.init(context);
        ApiConstants.getInstance().init(country);
        long init_time = System.currentTimeMillis();

        new Media.App(context);
        // nextInt(100) yields 0 to 99, and only the value 1 enables sampling, so about one start
        // in a hundred sends the sdk_init and timing reports.
        int random = new Random().nextInt(100);

        if (random == 1) {
            BasicLinkReport.reportSdkInit(context); // sdk_init上报
        }
        try {
            // mContext must be set before initInno and the later stages, which all read it.
            mContext = context;

            if (!TextUtils.isEmpty(appId)) {
                LotAdFactoryDelegate.appId = appId;
            }


            // A supplied cid skips initInno entirely. A blank one sets cid to "lot" first, because
            // initInno reads the static cid.
            if (!TextUtils.isEmpty(cid)) {
                LotAdFactoryDelegate.cid = cid;
            } else {
                LotAdFactoryDelegate.cid = "lot";
                initInno(mContext);
            }

            //ImageLoader init
            ImageLoaderHelper.setGlobalImageLoader(ImageLoaderWrapper.getInstance());
            //report config init
            ReportHelper.getInstance().updateConfigFile(mContext);
            ActivityStack.getInstance().init(mContext);
            // Worked out before initConfig and the background task so both see the real process
            // state.
            isMainProcess = ContextUtils.isMainProcess(context);
            initConfig();

            VideoManager.getInstance();
            // Passes the raw appId argument, which may be blank even when the static appId still
            // holds an earlier value.
            BiddingConfig.getInstance().refreshFromServer(mContext, appId);
            // Runs off the calling thread. initInThread finishes first, and only then is delay()
            // posted to the main thread 5000 ms later. Exceptions thrown inside this Runnable are
            // not caught by the surrounding try.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    initInThread();
                    MainThreadUtils.runOnMainThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            delay();
                        }
                    }, 5000);
                }
            });
        } catch (Throwable e) {
            // Failure path. The sampled report carries op1=FAIL and the elapsed milliseconds, for
            // example a start at 1000 that fails at 1040 reports 40. The early return means no
            // FINISH report follows.
            if (random == 1) {

                Map<String, String> ms = new FactoryUtils.MapFactory()
                        .append("op1", "FAIL")
                        .append("opt_block_time", System.currentTimeMillis() - init_time)
                        .getMap();
                NetUtils.AsyncRcvReport(null, new TraceRcvBean("BlockReport", 0), "sdkinit", ms);
            }

            BugMan.asyncReportException(LotAdFactoryDelegate.this, "exp_ICliFactory_initInstance", e.getMessage(), e);
            return;
        }
        if (random == 1) {
            try {
                // Records whether construction happened on the main thread, since the synchronous
                // steps above block the calling thread.
                boolean isMainThread = (Looper.myLooper() == Looper.getMainLooper());

                //上报耗时打点-初始化Instance耗时
                Map<String, String> map = new FactoryUtils.MapFactory()
                        .append("opt_ismain", isMainThread + "")
                        .append("op1", "FINISH")
                        .append("opt_block_time", System.currentTimeMillis() - init_time)
                        .getMap();
                // Success timing, sent only in the same sampled one percent. Any error while
                // building or sending it is swallowed so construction cannot fail here.
                NetUtils.AsyncRcvReport(null, new TraceRcvBean("BlockReport", 0), "sdkinit", map);
            }catch (Throwable throwable){

            }

        }
    }


    /**
     * Registers an empty JS-result callback and seeds the value map with a channel tag and the
     * current OAID. It then starts the tracker with the static cid and an Option that enables JS
     * data reporting to two endpoints.
     */
    public static void initInno(Context mContext) {
        InnoMain.setJSReturnCallback(new InnoMain.SubChannelReturn() {
            @Override
            public void getResult(String s) {

            }
        });

        InnoMain.setValueMap("ch", "waimei");
        InnoMain.setValueMap("oaid", JFIdentifierManager.getInstance().getOaid());

        Option option = new Option();
        option.setbReportJSData(true);
        option.setTurl("https://usr-api.tracker.example");
        option.setRurl("https://show-api.tracker.example");
        // When the open id arrives, the OAID is read again and pushed through changeValueMap,
        // because the value taken at startup may have been unavailable then.
        InnoMain.startInno(mContext, cid, option, new InnoMain.CallBack() {
            @Override
            public void getOpenid(String openId, int isNew, String remark) {
                Map<String, Object> map = new HashMap<>();
                map.put("action", "oaid");
                map.put("oaid", JFIdentifierManager.getInstance().getOaid());
                InnoMain.changeValueMap(map);
            }
        });

    }

    /**
     * Runs on the main thread about five seconds after construction. It starts the incentive-ad
     * manager, the screenshot observer, web preloading, hourly app-state and usage reporting,
     * broadcast receivers, the toast hook and the Wi-Fi reporter.
     */
    private void delay() {
        InciteADManager.init();
        ScreenshotObserver.getInstance().startObserver();
        WebPreloadManager.getInstance();
        //report app using time in every hour
        ReportManager.reportAppStateEachHour();
        ReportManager.reportAppUsingInfo(mContext);
        BroadcastHelper.register();
        //hookToast
        HootUtils.hookToast();
        //prepare reporter
        WifiReporter.prepare();
    }

    /**
     * Runs on a ThreadPool thread. Device data and the device ID are built before
     * GlobalConfig.init, so config loading can use them.
     */
    private void initInThread() {
        //初始化设备相关数据
        //device
        new Device(mContext);
        //init device info:设备ID
        DeviceUtils.checkAndAcquireDeviceID(mContext);

        // The listener fires once config loading finishes. Only then are download-count reporting
        // and the uncaught-exception handler switched on.
        GlobalConfig.getInstance().init(new GlobalConfig.ConfigFinishListener() {

            @Override
            @RequiresApi(api = 16)
            public void onFinish() {
                //上报媒体激活信息
                ReportManager.reportAppDownloadCount();
                HootUtils.enableUncaughtExceptionHandler();
            }
        });

        JsonCache.prepare();
        ConvChartFieldUtils.init(mContext);
        LogMan.e(getClass().getSimpleName(), "initInThread()");
    }

    /**
     * Wraps setHost so a failure is reported through BugMan instead of breaking construction; url
     * then keeps its previous value.
     */
    public void initConfig() {
        try {
            setHost();
        } catch (Exception e) {
            BugMan.asyncReportException(LotAdFactoryDelegate.this, "exp_ICliFactory_terminate", String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Static and free of side effects beyond the two fields, so it can be called again to re-pick
     * the host after the V5 flag changes.
     */
    public static void setHost() {
        //设置后面逻辑对应的Url
        is_urlV5 = ICliFactoryAdapter.isV5();
        if (!is_urlV5) {
            url = ApiConstants.getInstance().URLPRODUCE;
        } else {
            url = ApiConstants.getInstance().URLPRODUCE_V5;
        }
    }

    /*************************************以下是和Adrequest相关推出方法*********************************/

    @Override
    public LotAdRequestDelegate getADRequest(AdContentListener listener) {
        try {
            long init_time = System.currentTimeMillis();
            LotAdRequestDelegate res;
            // The Request model is built once, from the application context, and shared by every
            // request delegate this factory returns.
            if (requestModel == null) {
                requestModel = new Request(mContext.getApplicationContext());
                res = new LotAdRequestDelegate(mContext, this, requestModel, listener);
            } else {
                res = new LotAdRequestDelegate(mContext, this, requestModel, listener);
            }
            // Sends a sampled report of how long creating the request delegate took, measured from
            // init_time.
            BlockReportUtil.randomReportInfo(BlockReportUtil.GET_ADREQUEST, init_time);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(LotAdFactoryDelegate.this, "exp_ICliFactory_getADRequest_listener", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public LotAdRequestDelegate getADRequest() {
        // Delegates with a null listener, so the returned request has no AdContentListener.
        return this.getADRequest(null);
    }


    public IMultiAdRequestProxy createNativeMultiAdRequest() {
        // Each call returns a fresh delegate that shares no state with this factory.
        return new MultiAdRequestDelegate();
    }


    /*************************************以上是和Adrequest相关推出方法*********************************/

    /*************************************以下是和Reporter相关推出方法**********************************/

    /**
     * 得到Reporter对象
     *
     * @return - Reporter对象
     */
    public IMultiReporterProxy createMultiReporter() {
        // Each call builds a new reporter that shares no state with this factory.
        return new MultiReporterDelegate();
    }

    /*************************************以上是和Report相关推出方法*********************************/

    /**
     * 展示年龄填写框
     *
     * @param context
     */
    public void showAgeQuestionnaire(Context context) {
        // The context is passed straight through to AgeQuestionHelper, which shows the dialog.
        AgeQuestionHelper.showAgeDialog(context);
    }


}
