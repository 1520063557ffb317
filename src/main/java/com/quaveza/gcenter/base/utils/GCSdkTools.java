/*
 * Gathers device identifiers and user-agent strings, and offers small helpers for URL parsing,
 * character shifting, colors and daily usage time. Most identifier getters return a value only
 * when GCenterSDK reports user privacy as allowed. Otherwise they return an empty string, or "0"
 * for getTUid. getOAid and getUUid are not gated. Both user-agent strings are computed once,
 * escaped and cached in static fields. storeUseTime and getTodayUseTime share two preference keys:
 * the day of the month and the time accumulated on it.
 */
package com.quaveza.gcenter.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.inno.innosdk.pb.InnoMain;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.DeviceUtil;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.open.manager.JFIdentifierManager;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;

/**
 * SDK基础能力：机器码、设备信息、UA编码、颜色编码等
 */
public class GCSdkTools {

    /**
     * Splits on '?' and stores the part before it under "url". Only the text between the first and
     * second '?' is parsed into pairs. A pair without '=' or with an empty value is dropped, and a
     * later duplicate key, including "url", replaces the earlier one. For example,
     * "p?x=1&y&z=a%20b" gives url=p, x=1 and z="a b".
     */
    public static HashMap<String, String> url2map(String url) {
        HashMap<String, String> map = new HashMap<>();

        if (url == null) {
            return map;
        } else {
            url = url.trim();
            if (url.equals("")) {
                return map;
            }
        }
        String[] params = url.split("\\?");
        map.put("url", params[0]);

        // url获取参数为1，直接返回
        if (params.length == 1) {
            return map;
        }

        // url获取参数大于1则进行解析
        String[] keyValues = params[1].split("&");
        for (String keyValue : keyValues) {
            String[] kvs = keyValue.split("=");
            if (kvs.length > 1) {
                // The one-argument URLDecoder.decode uses the platform default charset and turns
                // '+' into a space; any text after a second '=' in a pair is lost.
                map.put(kvs[0], URLDecoder.decode(kvs[1]));
            }
        }
        return map;
    }

    /**
     * Shifts every char up by one code unit, undoing encode: encode("b") gives "a" and decode("a")
     * gives "b".
     */
    public static String decode(String ncStr) {
        if (ncStr == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char[] ncchars = ncStr.toCharArray();
        for (char nc : ncchars) {
            result.append((char)((int)(nc) + 1));
        }
        return result.toString();
    }

    public static String encode(String srcStr) {
        if (srcStr == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char[] srcchars = srcStr.toCharArray();
        for (char src : srcchars) {
            result.append((char)((int)(src) - 1));
        }
        return result.toString();
    }

    /**
     * 将字符串编码成Unicode的ASCII码字符串
     * @param s 需要编码的字符串
     * @return 编码后的字符串
     */
    private static String encodeUa(String s) {

        StringBuilder sb = new StringBuilder();
        int n = s.length();
        for (int i = 0; i < n; i++) {
            char ch = s.charAt(i);
            /*
             * 不属于ASCII码表中的字符就要编码
             */
            if(ch <= 31 || ch >= 127) {
                sb.append(String.format("\\u%04x", (int)ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static String getAndroidId(Context context) {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return DeviceUtil.getAndroidId(context);
        }
        return "";
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static String getDeviceCode(Context context) {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return DeviceUtil.getDeviceCode(context);
        }
        return "";
    }

    public static String getImsi(Context context) {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return DeviceUtil.getSubscriberId(context);
        }
        return "";
    }

    public static String getMac() {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return DeviceUtil.getMac();
        }
        return "";
    }

    public static String getOAid() {
        return JFIdentifierManager.getInstance().getOaid();
    }

    public static String getSeed(Context context) {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return InnoMain.getInnoValue(context).getInnoSeed();
        }
        return "";
    }

    public static String getSeed() {
        return getSeed(App.get());
    }

    private static String systemUserAgent;
    public static String getSystemUserAgent() {
        // Built on first use from the http.agent system property, then cached.
        if (TextUtils.isEmpty(systemUserAgent)) {
            systemUserAgent = encodeUa(System.getProperty("http.agent"));
        }
        return systemUserAgent;
    }

    public static String getTUid(Context context) {
        if (context == null) {
            // "0" rather than an empty string marks a missing tuid, both here and when privacy is
            // not allowed.
            return "0";
        }
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return InnoMain.loadTuid(context);
        }
        return "0";
    }

    public static String getTUid() {
        return getTUid(App.get());
    }

    public static String getTk(Context context) {
        if (GCenterSDK.getInstance().isUserPrivacyAllowed()) {
            return InnoMain.getInnoValue(context).getTk();
        }
        return "";
    }

    public static String getTk() {
        return getTk(App.get());
    }

    public static Long getTodayUseTime() {
        try {
            // Returns the stored total without checking whether key_record_day is still today.
            return PreferenceUtil.getLong(App.get(), "key_record_time", 0L);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String getUUid() {
        if (App.get() == null) {
            return "";
        }
        return DeviceUtil.getUUID(App.get());
    }

    private static String userAgent;
    @SuppressLint("ObsoleteSdkInt")
    public static String getUserAgent(Context context){
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(userAgent)) {
            String ua;
            // From API 17, uses the WebView default user agent and falls back to http.agent if
            // that throws. The escaped result is cached once for all later contexts.
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    ua = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    ua = System.getProperty("http.agent");
                }
            } else {
                ua = System.getProperty("http.agent");
            }
            /*
             * 字符串编码成 ASCII
             */
            userAgent = encodeUa(ua);
        }
        return userAgent;
    }

    public static String getUserAgent() {
        return getUserAgent(App.get());
    }

    public static String reParseColor(int colorValue) {
        // Masking each channel and OR-ing them back rebuilds the same int. The result is "#" plus
        // the unpadded uppercase hex of the value: 0xFF00FF00 gives "#FF00FF00", but 0x000000FF
        // gives "#FF" because leading zeros are dropped.
        int alpha = colorValue & 0xFF000000;
        int red = colorValue & 0x00FF0000;
        int green = colorValue & 0x0000FF00;
        int blue = colorValue & 0x000000FF;
        return ("#" + Integer.toHexString(alpha | red | green | blue)).toUpperCase();
    }

    public static void storeUseTime(long useTime) {
        // Each call starts a new thread. If today's day of the month matches the stored day, the
        // time is added to the total; otherwise both keys are reset to today and this call's time.
        // For example, day 5 holding 300 plus a call of 200 on day 5 gives 500, while a call on
        // day 6 stores 6 and 200. Only the day of the month is compared.
        new Thread(){
            @Override
            public void run() {
                super.run();
                int todayIndex = getCurrentDay();
                if (PreferenceUtil.getInt(App.get(), "key_record_day") == todayIndex) {
                    long record = PreferenceUtil.getLong(App.get(),"key_record_time");
                    record += useTime;
                    PreferenceUtil.putLong(App.get(),"key_record_time", record);
                } else {
                    PreferenceUtil.putInt(App.get(),"key_record_day", todayIndex);
                    PreferenceUtil.putLong(App.get(),"key_record_time", useTime);
                }
            }
        }.start();
    }
}
