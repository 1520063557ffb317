/*
 * Reports timing and download events, with timing sampled. randomReportInfo draws a number through
 * getRandom and calls reportInfo only when it equals 1. reportInfo measures the time since a start
 * the caller supplies, merges optional extras and sends an "nsdkdelay" event; reportDownload sends
 * a "Download" event on every call. Both catch any failure so it never reaches the caller, and
 * reportInfo also forwards it to BugMan.
 */
package cn.privenex.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class BlockReportUtil {

    public static String GET_ADREQUEST = "GET_ADREQUEST";
    public static String INIT_INSTANCE = "INIT_INSTANCE";
    public static String INVOKE_ADV = "INVOKE_ADV";
    public static String INVOKE_ADV_NETWORK = "INVOKE_ADV_NETWORK";
    public static String INVOKE_BIDDING_NETWORK = "INVOKE_BIDDING_NETWORK";
    public static String UPDATE_VIEW = "UPDATE_VIEW";
    public static String RENDER_VIEW_IMAGELOADER = "RENDER_VIEW_IMAGELOADER";
    public static String RENDER_VIEW_IMAGELOADER_ERROR = "RENDER_VIEW_IMAGELOADER_ERROR";
    public static String RENDER_VIEW = "RENDER_VIEW";

    public static final String INVOKE_API = "INVOKE_API";
    public static final String INVOKE_API_NETWORK = "INVOKE_API_NETWORK";
    public static final String INVOKE_ADV_CALLBACK = "INVOKE_ADV_CALLBACK";

    /**
     * 耗时埋点 (默认时间比较统计)
     * @param position
     * @param lastTime
     */
    public static void randomReportInfo(String position, long lastTime) {
        randomReportInfo(position, lastTime, null);
    }

    /**
     * 耗时埋点 (时间比较统计)
     * @param position
     * @param lastTime
     * @param extraMaps
     */
    public static void randomReportInfo(String position, long lastTime, Map<String, String> extraMaps) {
        if (isRandom()) {
            reportInfo(position, lastTime, extraMaps);
        }
    }


    /**
     * 耗时埋点
     * @param position
     * @param lastTime
     * @param extraMaps
     */
    public static void reportInfo(String position, long lastTime, Map<String, String> extraMaps) {
        try {
            String searchid = "BlockReport";
            int ideaid = 0;
            // lastTime is a System.currentTimeMillis() value from the caller; a start of 5,000 and
            // a current time of 5,320 give opt_block_time "320".
            long timeCost = System.currentTimeMillis() - lastTime;
            Map<String, String> map = new HashMap<>();
            if(extraMaps!=null){
                map.putAll(extraMaps);
                // Extras can supply the trace ids: a non-empty "searchid" replaces the
                // "BlockReport" default, and "opt_ideaid" is parsed to an int. A non-numeric id
                // throws, and the catch below reports it to BugMan instead of sending the event.
                String ext = extraMaps.get("searchid");
                if(!TextUtils.isEmpty(ext)) {
                    searchid=ext;
                }
                Object extideaid = extraMaps.get("opt_ideaid");
                if(extideaid instanceof String){
                    ideaid= Integer.valueOf((String)extideaid);
                }else if(extideaid instanceof Integer){
                    ideaid= ((Integer) extideaid).intValue();
                }
            }
            // Written after putAll, so op1 and opt_block_time override any keys of the same name
            // in extraMaps.
            map.put("op1",position);
            map.put("opt_block_time", String.valueOf(timeCost));
            LogMan.d("BlockReportUtil",new JSONObject(map).toString());
            NetUtils.AsyncRcvReport(null, new TraceRcvBean(searchid, ideaid), "nsdkdelay", map);
        } catch (Throwable e) {
            e.printStackTrace();
            BugMan.asyncReportException(BlockReportUtil.class, "exp_BlockReportUtil_reportInfo", e);
        }
    }

    public static int RANDOM_SAMPLE_RATE = -1;
    public static int getConfigRandom(){
        // Picks the bound on first call: 100 for spe or builtin builds, 1 for -b builds, 30000
        // otherwise. "3.110-main" matches none of these, so the bound becomes 30000; with a bound
        // of 1, nextInt would always return 0.
        if(RANDOM_SAMPLE_RATE<=0){
            //初始化
            RANDOM_SAMPLE_RATE =
                    ("3.110-main".contains("spe") || "3.110-main".contains("builtin"))?100:("3.110-main".contains("-b")?1:30000);
        }
        return new Random().nextInt(RANDOM_SAMPLE_RATE);
    }

    /**
     * 采样：spe/builtin 版本百分之一，-b 版本全部，其余三万分之一
     * @return
     */
    private static int getRandom(){
        // With "3.110-main" neither branch matches, so this is nextInt(30000), and isRandom is
        // true about once in 30000 calls; a -b build would return 1 every time.
        return ("3.110-main".contains("spe") || "3.110-main".contains("builtin"))?new Random().nextInt(100):("3.110-main".contains("-b")?1:new Random().nextInt(30000));
    }

    public static boolean isRandom(){
        return getRandom()==1;
    }

    /**
     * 下载埋点
     * @param con
     * @param op1
     * @param url
     * @param time
     */
    public static void reportDownload(Context con,String op1,String downloadType,String url,long time) {
        reportDownload(con,op1, downloadType, url, time,null);
    }

    /**
     * 下载埋点
     * @param con
     * @param op1
     * @param url
     * @param time
     * @param extMap
     */
    public static void reportDownload(Context con,String op1,String downloadType,String url,long time,Map<String, String> extMap) {
        try {
            HashMap<String, String> lastReportMap= new HashMap<>();
            lastReportMap.put("op1", op1);
            lastReportMap.put("opt_download", downloadType);
            lastReportMap.put("opt_url", ""+url);
            // Zero or negative times are left out of the report.
            if(time>0){
                lastReportMap.put("opt_block_time", ""+time);
            }
            if(extMap!=null){
                // Merged last, so extMap can replace op1, opt_download or opt_url.
                lastReportMap.putAll(extMap);
            }
            NetUtils.AsyncRcvReport(con, new TraceRcvBean(), "Download", lastReportMap);
        } catch (Throwable e) {
        }
    }
}
