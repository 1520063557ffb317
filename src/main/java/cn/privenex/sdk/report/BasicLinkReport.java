/*
 * Sends one-off tracking events over an ad's life: install-to-open timing, click coordinates with
 * material details, SDK start, per-step funnel progress and install-state mismatches. Each method
 * builds a string map whose "op1" names the event and hands it to NetUtils.AsyncRcvReport,
 * together with an ad or TraceRcvBean and a channel name. The static installTimeMap is filled by
 * initInstallTime and read and restarted by reportOpenAppTime. Per-ad state lives on the
 * AdsObject: the touch map is cleared after reporting, and the reported-step map prevents repeats.
 */
package cn.privenex.sdk.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BasicLinkReport {

    public static final String RENDER_START = "RENDER_START";
    public static final String RENDER_FINISH = "RENDER_FINISH";
    /**素材渲染完成，且绑定到屏幕成功*/
    public static final String RENDER_ATTACH_ON_SCREEN = "ATTACH_ON_SCREEN";
    public static final String LOAD_AD_MATERIAL = "MATERIAL_LOADED";
    public static final String RENDER_FIRST_FRAME = "RENDER_FIRST_FRAME";
    public static final String REPORT_PLAYTIME = "REPORT_PLAYTIME";
    public static final String REPORT_CLICK = "REPORT_CLICK";
    public static final String REPORT_SHOW = "REPORT_SHOW";
    public static final String START_PLAY = "START_PLAY";

    /**
     * app之前从安装到启动的过程
     * @param context
     * @param mAdsObject
     */
    public static void reportOpenAppTime(Context context, AdsObject mAdsObject) {
        FactoryUtils.MapFactory<String, String> mapFactory = new FactoryUtils.MapFactory<String, String>()
                .append("op1","REPORT_DOWNLOAD_ALREADY");
        // Elapsed time is added only when a start was recorded for this download key; otherwise
        // the event goes out with op1 alone. Example: a start of 1,000,000 ms and a current time
        // of 1,045,000 ms give op2 "45000".
        if(installTimeMap.containsKey(mAdsObject.getDownloadKey())){
            String time = String.valueOf(System.currentTimeMillis()-installTimeMap.get(mAdsObject.getDownloadKey()));
            mapFactory.append("op2",time);
            // Restarts the clock for this key, so a later report measures from now rather than
            // from the first start.
            BasicLinkReport.initInstallTime(mAdsObject);
            LogMan.e("reportOpenAppTime", "time = " + time);
        }
        NetUtils.AsyncRcvReport(context, mAdsObject,"apkdown",mapFactory.getMap());
    }



    //下载key对应的开始计时时间，单位毫秒
    private static Map<String,Long> installTimeMap = new HashMap<>();
    public static void initInstallTime(AdsObject adsObject){
        installTimeMap.put(adsObject.getDownloadKey(),System.currentTimeMillis());
    }
    public static void initInstallTime(String downloadKey){
        installTimeMap.put(downloadKey,System.currentTimeMillis());
    }

    public static void reportPlaytimeAndClick(AdsObject adsObject) {
        // No recorded touches means nothing to send; touchMap is nulled at the end, so a repeat
        // call without new touches also stops here.
        if(adsObject.getTouchMap()==null || adsObject.getTouchMap().size()==0){
            return;
        }
        Map<String,Integer> touchMap = adsObject.getTouchMap();//点击时记录的坐标
        Map<String,String> map = new HashMap<>();
        map.put("op1", "traceClick2");
        if (touchMap != null && touchMap.size() > 0) {
            for (Map.Entry<String, Integer> m : touchMap.entrySet()) {
                map.put(m.getKey(), "" + String.valueOf(m.getValue()));
            }
        }
        /**
         * opt_type  素材类型
         * opt_adclass  广告行业
         * opt_playTime  播放时长 视频类型
         * opt_orientation  素材方向
         */
        try{
            // Any failure while reading the material is swallowed, and the report still goes out
            // with whatever keys were added before the throw.
            map.put("opt_type",""+adsObject.getNativeMaterial().type);
            map.put("opt_adclass",""+adsObject.getNativeMaterial().class_id);

            if(adsObject.getNativeMaterial().type==4||adsObject.getNativeMaterial().type==15||adsObject.getNativeMaterial().type==12){
                map.put("opt_playTime",""+adsObject.getPlayTime());
            }
            // Orientation is reported only when both sides are known; equal sides count as
            // HORIZONTAL (720x720), while 720x1280 is VERTICAL.
            if(adsObject.getNativeMaterial().width!=0 && adsObject.getNativeMaterial().height!=0){
                if(adsObject.getNativeMaterial().width>=adsObject.getNativeMaterial().height){
                    map.put("opt_orientation","HORIZONTAL");
                }else {
                    map.put("opt_orientation","VERTICAL");
                }
            }
        }catch (Throwable ex){
        }
        NetUtils.AsyncRcvReport(null, adsObject,"banner",map);
        adsObject.setTouchMap(null);//全部报告完之后 置空
    }

    public static void reportSdkInit(Context context) {
        HandlerUtil.getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> lastReportMap = new HashMap<>();
                    String searchID = "";
                    // The shell part falls back to "0" when SdkVersion.shellVersion is empty, and
                    // the joined string goes through TrimVersion once more before it is sent as
                    // opt_remote.
                    String version_full = StringUtils.TrimVersion(StringUtils.TrimVersion("3.110-main") + "." + (SdkVersion.shellVersion.equals("") ? "0" : StringUtils.TrimVersion(SdkVersion.shellVersion)));
                    lastReportMap.put("opt_remote", version_full);
                    lastReportMap.put("op1", "START");
                    NetUtils.AsyncRcvReport(null, new TraceRcvBean(searchID, 0), "sdkinit", lastReportMap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 广告漏斗埋点上报，同一广告的每个step只上报一次
     * @param mAdsObject
     * @param op1
     */
    public static void reportStep(Context con, AdsObject mAdsObject,String op1, Map<String, String> extMap ){
        // A step is sent at most once per AdsObject because op1 is recorded in getReportedStep
        // after sending; DSP ads and ads without the experiment flag are never reported.
        if(mAdsObject==null||mAdsObject.isDspAd()||mAdsObject.getReportedStep().containsKey(op1)){
            return;
        }
        if(!mAdsObject.hasExpFeature("100156")){
            return;
        }
        Map<String, String> lastReportMap = new HashMap<>();
        lastReportMap.put("op1","AD_FUNNEL");
        lastReportMap.put("opt_adtype", mAdsObject.getAdType()+"");
        lastReportMap.put("opt_adslot_id", mAdsObject.getAdslotId()+"");
        lastReportMap.put("opt_ideaid", mAdsObject.getIdeaId()+"");
        lastReportMap.put("opt_preload", mAdsObject.isPreloaded()+"");
        // Always "true" at this point, since DSP ads returned above.
        lastReportMap.put("opt_isCpc", (!mAdsObject.isDspAd())+"");
        lastReportMap.put("opt_step", op1+"");
        lastReportMap.put("opt_isbidsdk", (mAdsObject.isBid()?1:0)+"");
        if(extMap!=null){
            // Merged last, so extMap entries overwrite the standard keys, op1 included.
            lastReportMap.putAll(extMap);
        }
        NetUtils.AsyncRcvReport(con,new TraceRcvBean(mAdsObject.getSearchID(), mAdsObject.getIdeaId()),"adFunnel",lastReportMap);
        mAdsObject.getReportedStep().put(op1,lastReportMap.toString());
    }

    /**
     * bad case上报
     * put_type=1 且应用已安装时按 apkdown 上报
     * put_type=2 且应用未安装时按 clkmagic2 上报
     * @param mAdsObject
     */
    public static void reportBadCase(@NonNull AdsObject mAdsObject){
        if(mAdsObject.native_material==null){
            return;
        }
        String pkgName=mAdsObject.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        String op1 = "AD_BAD_CASE";
        Context con = ContextUtils.getAppContext();
        boolean mAppExist = APKUtils.checkApkExist(con, pkgName);
        String trace_type = null;
        // Only two cases are reported: put_type 1 with the package already installed goes to
        // apkdown, and put_type 2 with the package missing goes to clkmagic2. Every other
        // combination returns without sending.
        if (mAdsObject.native_material.put_type == 1 && mAppExist) {
            trace_type = "apkdown";
        }else if (mAdsObject.native_material.put_type == 2 && !mAppExist) {
            trace_type = "clkmagic2";
        }else {
            return;
        }
        // TreeMap keeps the keys in sorted order.
        Map<String, String> data = new TreeMap<>();
        data.put("t", trace_type);
        data.put("op1", op1);
        data.put("opt_package", mAdsObject.getPackageName());
        data.put("opt_appname", mAdsObject.getAppName());
        NetUtils.AsyncRcvReport(con,mAdsObject,trace_type,data);
    }
}
