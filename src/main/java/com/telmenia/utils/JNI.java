package com.telmenia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.jifen.framework.core.utils.NetworkUtil;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;
import com.quaveza.gcenter.sdk.interfaces.IAuthCallback;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.model.WebPageOption;
import com.quaveza.gcenter.sdk.share.GCShareObj;
import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.JavaToGame;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 游戏层命令(经 GameToJava)与游戏 Activity 使用的 Java 实现：设备信息、剪贴板、分享、广告、授权、网页。
 * 游戏命令可能来自引擎线程，界面相关的操作都转到 UI 线程执行；结果异步返回的操作经 JavaToGame 通知游戏
 */
public class JNI {
    private static final String TAG = "JNI";
    private static final String PREFS = "game_prefs";

    /**
     * 游戏要求的屏幕方向：1 横屏，2 竖屏，其他值不限定
     */
    public static int screenOrientation = 0;

    private static JNI instance = null;
    private static Activity sActivity = null;

    private static int sChannelId = 0;
    private static String sAppVerName = "";
    private static String sUdidPrex = "";

    /**
     * All state is static; the instance only carries the methods that GameToJava calls.
     */
    public static JNI getInstance() {
        if (instance == null) {
            instance = new JNI();
        }
        return instance;
    }

    /**
     * Instance methods dereference sActivity and throw NullPointerException while it is null,
     * before init or after onDestroy.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        getInstance();
    }

    public static void onDestroy(Activity activity) {
        // Only the Activity that is currently registered clears it, so a new Activity's init is
        // not undone by the old one's onDestroy.
        if (sActivity == activity) {
            sActivity = null;
        }
    }

    public static void device_setChannelId(int channelId) {
        sChannelId = channelId;
    }

    public static void device_setAppVerName(String appVerName) {
        sAppVerName = appVerName;
    }

    public static void device_setUdidPrex(String udidPrex) {
        sUdidPrex = udidPrex;
    }

    /**
     * 游戏启动时读取的配置：渠道号、版本名、UDID 前缀
     */
    public static JSONObject getGameConfig() {
        JSONObject config = new JSONObject();
        try {
            // putOpt skips null values, so a null appVerName or udidPrex leaves that key out of
            // the config.
            config.putOpt("channelId", sChannelId);
            config.putOpt("appVerName", sAppVerName);
            config.putOpt("udidPrex", sUdidPrex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 游戏画面上是否盖着网页
     */
    public static boolean webView_show() {
        // Only a visible WebView counts, since findWebView stops at any view that is not VISIBLE.
        return findWebView(content()) != null;
    }

    public static void webView_remove() {
        WebView webView = findWebView(content());
        // Removes and destroys only the topmost visible WebView; any others stay. The view changes
        // must run on the UI thread.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    private static View content() {
        return sActivity == null ? null : sActivity.findViewById(android.R.id.content);
    }

    private static WebView findWebView(View view) {
        // A parent that is invisible or gone hides its whole subtree, so the search does not
        // descend into it.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last to first, so the one drawn on top is found first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                WebView webView = findWebView(group.getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    private static void runOnUiThread(Runnable runnable) {
        // Throws NullPointerException when sActivity is null. On the UI thread the runnable runs
        // at once; otherwise it is posted.
        sActivity.runOnUiThread(runnable);
    }

    /**
     * 以 auth 等模块的格式通知游戏异步操作的结果
     */
    private static void sendResult(String module, String eventKey, int code, JSONObject data, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("module", module);
            // sdkName is always "qtt". putOpt below leaves out a null data or msg.
            json.putOpt("sdkName", "qtt");
            json.putOpt("eventKey", eventKey);
            json.putOpt("code", code);
            json.putOpt("data", data);
            json.putOpt("errorMsg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(json);
    }

    // 设备
    // ==========================

    public String device_getVersion() {
        return sAppVerName;
    }

    public int device_getVersionCode() {
        return GCAppTools.getVersionCode(sActivity);
    }

    /**
     * SIM 卡运营商名，没有 SIM 卡时为 ""
     */
    public String device_getOperator() {
        TelephonyManager tm = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service or a null name both become "".
        String operator = tm == null ? null : tm.getSimOperatorName();
        return operator == null ? "" : operator;
    }

    /**
     * 网络类型："wifi"、"2g" ... "5g"、"unknown" 或 "none"
     */
    public String device_getApnType() {
        return NetworkUtil.getNetwork(sActivity);
    }

    public String device_getDeviceName() {
        return Build.MODEL;
    }

    public JSONObject device_getDeviceInfo() {
        DisplayMetrics dm = sActivity.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.putOpt("brand", Build.BRAND);
            info.putOpt("model", Build.MODEL);
            info.putOpt("system", "Android " + Build.VERSION.RELEASE);
            info.putOpt("sdkInt", Build.VERSION.SDK_INT);
            info.putOpt("screenWidth", dm.widthPixels);
            info.putOpt("screenHeight", dm.heightPixels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public String device_getUserDataSavePath() {
        return Util.getSavePath(sActivity);
    }

    /**
     * 渠道的 UDID 前缀加上本机安装标识
     */
    public String device_getUDID() {
        // UUID here is the class from this package, since java.util.UUID is not imported.
        return sUdidPrex + UUID.getUUID(sActivity);
    }

    public String device_getIMEI() {
        return Util.getIMEI(sActivity);
    }

    public String device_getIDFA() {
        return UUID.getIDFA(sActivity);
    }

    public int device_getChannelId() {
        return sChannelId;
    }

    public String app_getAppName() {
        return GCAppTools.getAppName(sActivity);
    }

    public String app_getPackageName() {
        return sActivity.getPackageName();
    }

    /**
     * 1 横屏，2 竖屏；其他值只记下，不改变当前方向
     */
    public void device_setOrientation(final int orientation) {
        // Recorded before the UI post and for every value, so it holds the last request even when
        // the orientation does not change.
        screenOrientation = orientation;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (orientation == 1) {
                    // Sensor landscape allows both landscape directions; portrait is fixed to one.
                    sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == 2) {
                    sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    /**
     * 没有电话号码时打开客服反馈页，否则打开拨号界面
     *
     * @return 是否打开了页面
     */
    public boolean device_callService(final int requestCode, final String phoneNumber) {
        // Null or empty both open the feedback page. true means the page was requested, not that
        // it opened.
        if (TextUtils.isEmpty(phoneNumber)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GCenterSDK.getInstance().openFeedBackPage();
                }
            });
            return true;
        }
        try {
            // Runs on the calling thread. The result comes back to the Activity's onActivityResult
            // with this requestCode.
            sActivity.startActivityForResult(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "device_callService no dialer", e);
            return false;
        }
    }

    public void device_toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void device_copyString(String text) {
        ClipboardManager cm = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on the calling thread. The clip label is always "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 剪贴板为空时为 ""
     */
    public String device_getPasteString() {
        ClipboardManager cm = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns URI or intent items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(sActivity);
        return text == null ? "" : text.toString();
    }

    /**
     * 游戏自己的键值存储；没有该键时为 ""
     */
    public String device_getSharedPreferencesForKey(String key) {
        // Uses its own private prefs file, PREFS, so keys here cannot clash with other preference
        // files.
        return sActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public void device_setSharedPreferencesForKey(String key, String value) {
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        sActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * imageType 为 0 时拍照，其他值从相册选图
     */
    public void device_camera(int imageType) {
        // Started with startActivity, so no photo or picked image comes back to this class.
        Intent intent = imageType == 0 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            sActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "device_camera no app for " + intent.getAction(), e);
        }
    }

    /**
     * @param dt 振动时长(毫秒)
     */
    public void device_vibrate(int dt) {
        Vibrator vibrator = (Vibrator) sActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(dt);
        }
    }

    /**
     * 在应用市场打开 appPkg 的详情页；marketPkg 不为空时只用该市场
     */
    public void rateToMarketApp(String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // With a package set and that market missing, the ActivityNotFoundException is only
        // logged.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            sActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "rateToMarketApp no market " + marketPkg, e);
        }
    }

    // 分享
    // ==========================

    private static IShareCallBack shareCallBack(final String eventKey) {
        return new IShareCallBack() {
            @Override
            public void shareResult(int type, int status, String msg) {
                // Success reports code 200 with the SDK status. An error reports 500 with status
                // -1.
                sendResult("share", eventKey, 200, shareData(type, status), msg);
            }

            @Override
            public void shareError(int type, String msg) {
                sendResult("share", eventKey, 500, shareData(type, -1), msg);
            }
        };
    }

    private static JSONObject shareData(int type, int status) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("type", type);
            data.putOpt("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 分享链接给微信好友；useSysShare 时改用系统分享面板
     *
     * @return 是否发起了分享
     */
    public boolean share_thirdSdk(final String title, final String desc, final String iconUrl, final String link, boolean useSysShare) {
        // The system share path runs on the calling thread and reports whether a chooser opened.
        // The SDK path always returns true and reports its outcome as share_wx_link_result.
        if (useSysShare) {
            // EXTRA_TEXT joins desc and link with a space: desc "Come play" and link "L" give
            // "Come play L".
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, desc + " " + link);
            try {
                sActivity.startActivity(Intent.createChooser(send, title));
                return true;
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "share_thirdSdk no share app", e);
                return false;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCShareObj shareObj = new GCShareObj(2);
                shareObj.title = title;
                shareObj.desc = desc;
                shareObj.iconUrl = iconUrl;
                shareObj.link = link;
                shareObj.target = 1;
                // The target is also passed in its string form, "1".
                GCenterSDK.getInstance().share(sActivity, shareObj, String.valueOf(shareObj.target), shareCallBack("share_wx_link_result"));
            }
        });
        return true;
    }

    /**
     * 按分享位分享，attach 的各项作为分享参数
     *
     * @return 是否发起了分享
     */
    public boolean share_qtt_quick(final int thirdSdk, final JSONObject attach) {
        final HashMap<String, String> extra = new HashMap<>();
        // Every value is flattened with optString; {"a":1,"b":{"c":2}} gives a="1" and
        // b="{\"c\":2}".
        if (attach != null) {
            Iterator<String> keys = attach.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, attach.optString(key));
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // thirdSdk is sent as a string, and a null attach is sent as "".
                GCenterSDK.getInstance().share(sActivity, String.valueOf(thirdSdk), attach == null ? "" : attach.toString(),
                        extra, shareCallBack("share_qtt_quick_result"));
            }
        });
        return true;
    }

    // 广告
    // ==========================

    public void ad_loadAndShowVideo(int positionId, int taskId, int sdkId, String adId, String taskName, String fenqun) {
        AdUtil.loadAndShowVideo(positionId, taskId, sdkId, adId, taskName, fenqun);
    }

    // 授权、提现、上报
    // ==========================

    public void app_authorizeLoginWithType(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Authorize.getInstance().authorizeLoginWithType(type);
            }
        });
    }

    /**
     * 提现授权(绑定提现账户)，结果以 auth_withdraw_result 通知游戏
     *
     * @return 是否发起了授权
     */
    public boolean cash_quttBind(final int wdType, final int amount) {
        // Returns true once posted. The outcome is sent to the game as auth_withdraw_result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().authWithdraw(sActivity, wdType, amount, new IAuthCallback() {
                    @Override
                    public void success(int selectWay, String authUserName, HashMap<String, String> userInfo) {
                        JSONObject data = new JSONObject();
                        try {
                            data.putOpt("wdType", selectWay);
                            data.putOpt("authUserName", authUserName);
                            if (userInfo != null) {
                                // userInfo entries are added last, so a key named wdType or
                                // authUserName replaces the value put before it.
                                for (Map.Entry<String, String> entry : userInfo.entrySet()) {
                                    data.putOpt(entry.getKey(), entry.getValue());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendResult("auth", "auth_withdraw_result", 200, data, "success");
                    }

                    @Override
                    public void failure(int code, String msg) {
                        // The SDK's failure code becomes the event code, with empty data.
                        sendResult("auth", "auth_withdraw_result", code, new JSONObject(), msg);
                    }
                });
            }
        });
        return true;
    }

    public void report_qutt_info(String infoType, String openId, String extStr) {
        // Runs on the calling thread, not posted to the UI thread.
        GCenterSDK.getInstance().reportInfo(new GCReportInfo.Builder()
                .setInfoType(infoType)
                .setOpenId(openId)
                .setExtension(extStr)
                .build());
    }

    // 页面
    // ==========================

    public void app_openQrGame(final String gameUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().openQrGame(gameUrl);
            }
        });
    }

    /**
     * kword：1 隐私政策，2 第三方 SDK 列表，其他值为用户协议
     */
    public void open_protocolFromQtt(final int kword) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than 1 or 2, including 0 from a missing kword, opens the user
                // agreement.
                if (kword == 1) {
                    GCenterSDK.getInstance().openPrivacyPolicy(sActivity);
                } else if (kword == 2) {
                    GCenterSDK.getInstance().openThirdSdkPolicy(sActivity);
                } else {
                    GCenterSDK.getInstance().openUserAgreement(sActivity);
                }
            }
        });
    }

    public void open_webviewFromSdk(final String webUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageOption option = new WebPageOption();
                option.url = webUrl;
                GCenterSDK.getInstance().openWebPage(sActivity, option);
            }
        });
    }
}
