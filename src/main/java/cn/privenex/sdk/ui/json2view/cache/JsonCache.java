/*
 * Downloads a style configuration JSON into static state and answers lookups for the style JSON
 * that matches an ad's style id, type and interaction type. request() fetches asynchronously. It
 * parses the body into styleJsonObject under lock and copies its isRecode and versioncode fields
 * into recode and latestStyleVersion. Failed fetches retry a bounded number of times. A lookup
 * that runs while no config object exists parses TestRecodeJson.builder instead, and a later
 * successful download replaces whatever object is held.
 */
package cn.privenex.sdk.ui.json2view.cache;

import android.support.v4.util.ArrayMap;
import android.util.Pair;

import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.listener.RowJsonHttpCallbackListener;
import cn.privenex.sdk.report.BlockReportUtil;
import cn.privenex.sdk.ui.json2view.TestRecodeJson;
import cn.privenex.sdk.utils.NetUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {

    public static String requestUrl;
    /**
     * Empty array used only as the monitor shared by the download callback and
     * prepareStyleJsonObject, so the two sources are never parsed into styleJsonObject at the same
     * time.
     */
    private static char[] lock = new char[0];
    /**
     * Stays true until a downloaded config supplies isRecode; it is returned as the second element
     * of every hasLocalJsonWithRecode pair.
     */
    public static boolean recode = true;

    private static JSONObject styleJsonObject =null;
    public static String latestStyleVersion = "";

    //失败请求的重试计数
    public static int requestConunt = 0;
    /**
     * With requestConunt starting at 0, failures seen at counts 0, 1 and 2 each trigger one more
     * request, so at most three retries follow; the counter is static and shared by every
     * prepare() call.
     */
    public static final int MAX_RELOAD_CONUNT = 3;

    /**
     * Sets the URL before requesting because request() and every retry read requestUrl.
     */
    public static void prepare() {
        initRequestUrl();
        request();
    }

    private static void initRequestUrl() {
        requestUrl = ApiConstants.getInstance().URL_JSON;
    }

    private static void request() {
        // nextInt(1000) yields 0 to 999, so only a draw of 1, about one request in a thousand,
        // sends the START, FINISH or FAIL download reports; the callback reuses the same draw so a
        // sampled request reports both its start and its outcome.
        final int random = new Random().nextInt(1000);
        final long time = System.currentTimeMillis();
        if (random == 1) {
            BlockReportUtil.reportDownload(null, "START", "jsonconfig", requestUrl, 0);
        }
        NetUtils.AsyncRequest(requestUrl, "", new RowJsonHttpCallbackListener() {
            @Override
            public void onResult(HttpJobMsg job, int result, String jsonObject, String msg) {
                if (result == 1) {
                    if (random == 1) {
                        ArrayMap<String, String> data = new ArrayMap<>(1);
                        data.put("opt_download_size", jsonObject.length() + "");
                        BlockReportUtil.reportDownload(null, "FINISH", "jsonconfig", requestUrl, (System.currentTimeMillis() - time), data);
                    }
                    // Setting builder to an empty string after a successful parse drops the
                    // fallback text, which is no longer needed once a downloaded object exists.
                    synchronized (lock) {
                        try {
                            styleJsonObject = new JSONObject(jsonObject);
                            recode = (boolean) styleJsonObject.get("isRecode");
                            latestStyleVersion = (String) styleJsonObject.get("versioncode");
                            TestRecodeJson.builder = "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (random == 1) {
                        ArrayMap<String, String> data = new ArrayMap<>(1);
                        data.put("opt_error_msg", msg);
                        BlockReportUtil.reportDownload(null, "FAIL", "jsonconfig", requestUrl, (System.currentTimeMillis() - time), data);
                    }
                    // Post-increment compares the old count, then retries recursively from inside
                    // the callback.
                    if (requestConunt++ < MAX_RELOAD_CONUNT) {
                        request();
                    }
                }
            }
        });
    }

    /**
     * Double-checked: the outer test skips locking once an object exists, the inner one stops a
     * second thread from parsing the fallback again; the text is nulled after use, and a parse
     * failure leaves styleJsonObject null.
     */
    private static void prepareStyleJsonObject() {
        if(styleJsonObject ==null){
            synchronized (lock){
                if(styleJsonObject ==null){
                    try {
                        styleJsonObject = new JSONObject(TestRecodeJson.builder);
                        TestRecodeJson.builder = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the styleJson of the first entry in the config's list array that passes
     * JsonCacheHelper.handleAd, so list order decides between several matches; null when nothing
     * matches or the JSON is malformed.
     */
    public static String hasLocalJson(String style_id, int type, String interaction_type) {
        try {
            prepareStyleJsonObject();
            JSONArray list = styleJsonObject.getJSONArray("list");
            for (int i=0;i< list.length();i++) {
                JSONObject object =  list.getJSONObject(i);
                if(JsonCacheHelper.handleAd(object, style_id,type, interaction_type))
                    return  (String) object.get("styleJson");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same scan as hasLocalJson, but pairs the found styleJson with the current recode flag.
     */
    public static Pair<String, Boolean> hasLocalJsonWithRecode(String style_id, int type, String interaction_type) {
        try {
            prepareStyleJsonObject();
            JSONArray list = styleJsonObject.getJSONArray("list");
            for (int i=0;i< list.length();i++) {
                JSONObject object =  list.getJSONObject(i);
                if(JsonCacheHelper.handleAd(object, style_id,type, interaction_type))
                    return new Pair<>( (String) object.get("styleJson"), recode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes type 0 and a null interaction type: type 0 matches only entries with no type, an
     * empty type or "0", and since nothing equals null, only entries with no or an empty
     * interaction_type can match.
     */
    public static Pair<String, Boolean> hasLocalJsonWithRecode(String style_id) {
        return hasLocalJsonWithRecode(style_id, 0,null);
    }

    /**
     * Builds the three keys from the ad by string concatenation, so numeric fields become their
     * decimal text.
     */
    public static Pair<String, Boolean> hasLocalJsonWithRecode(AdsObject ads) {
        return hasLocalJsonWithRecode(ads.style_id+"",ads.native_material.type,ads.native_material.interaction_type+"");
    }

}
