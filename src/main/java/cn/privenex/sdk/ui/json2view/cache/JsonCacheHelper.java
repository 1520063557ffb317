/*
 * Decides whether one entry of the style config list applies to a given ad by chaining four field
 * checks that must all pass. styleId must be present and equal. type and interaction_type act as
 * optional filters that accept anything when absent or empty, and minSdkVersion must be present
 * and not above this SDK's version.
 */
package cn.privenex.sdk.ui.json2view.cache;

import android.text.TextUtils;

import cn.privenex.sdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheHelper {
    /**
     * The && chain short-circuits in this order, so an entry with the wrong styleId never reaches
     * the version check.
     */
    public static boolean handleAd(JSONObject object, String styleId,int type, String interaction_type) {

        return  handleStyleId(object, styleId) &&
                handleType(object,type+"") &&
                handleInteractionType(object, interaction_type)&&
                handleMinsdkVersion(object);
    }

    /**
     * Example: an entry with interaction_type "2" matches only the argument "2"; a null argument
     * never equals a non-empty value.
     */
    private static boolean handleInteractionType(JSONObject object, String interaction_type) {
        boolean result = true;
        if (object.has("interaction_type")) {
            String jsonInter = null;
            try {
                jsonInter = (String) object.get("interaction_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(jsonInter) || jsonInter.equals(interaction_type)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 判断sdk版本
     */
    private static boolean handleMinsdkVersion(JSONObject styleObject) {
        // Starts false so a missing minSdkVersion key, which throws JSONException, rejects the
        // entry.
        boolean result = false;
        try {
            Object minSdkVersion = styleObject.get("minSdkVersion");
            double d_min_sdk_version;
            // JSON numbers may arrive as Double or Integer; anything else is parsed from its text,
            // e.g. "3.5" becomes 3.5.
            if (minSdkVersion instanceof Double) {
                d_min_sdk_version = (double) minSdkVersion;
            } else if (minSdkVersion instanceof Integer) {
                d_min_sdk_version = new Double((int) minSdkVersion);
            } else {
                String s_min_sdk_version = minSdkVersion.toString();
                d_min_sdk_version = Double.valueOf(s_min_sdk_version);
            }
            double d_sdk_verison = Double.valueOf(StringUtils.TrimVersion("3.110-main"));
            // A minimum of 0 always passes; otherwise the version from StringUtils.TrimVersion,
            // parsed as a double, must be at least the minimum.
            if (d_min_sdk_version == 0 || d_sdk_verison >= d_min_sdk_version) {
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean handleType(JSONObject object, String type){
        boolean result = true;
        // Same optional filter as interaction_type; the caller passes the int as decimal text, so
        // type 5 matches only "5".
        if(object.has("type")){
            String jsonType = null;
            try {
                jsonType = (String) object.get("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(jsonType) || jsonType.equals(type)) {
                result = true;
            } else {
                result = false;
            }
        }else{
            result = true;
        }
        return result;
    }

    private static boolean handleStyleId(JSONObject object,String styleId){
        boolean result = false;
        try {
            // Compares the raw JSON value with the string argument, so an entry only matches when
            // styleId is stored as a JSON string; a missing key throws and yields false.
            result = object.get("styleId").equals(styleId);
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
