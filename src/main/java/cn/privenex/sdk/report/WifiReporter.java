package cn.privenex.sdk.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * WiFi监测上报: 连上一个新的WiFi(名称或BSSID变化)时上报一次。
 * 默认以本次进程的LIFETIME_ID作为searchid, 全局配置 wifireport_without_searchid 命中时不带。
 */
public class WifiReporter {

    /**
     * Set before registering, so a registration that throws is not tried again on a later prepare
     * call.
     */
    private static boolean sPrepared = false;

    private static String sLastWifi = null;

    /**
     * 监听网络变化并立即检查一次当前WiFi(重复调用只注册一次)
     */
    public static synchronized void prepare() {
        if (sPrepared) {
            return;
        }
        final Context context = ContextUtils.getAppContext();
        // Returning before sPrepared is set lets a later call try again once a context exists.
        if (context == null) {
            return;
        }
        sPrepared = true;
        try {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Uses the captured application context, not the receiver's argument.
                    check(context);
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This first check covers a WiFi that is already connected when prepare runs; if a
        // broadcast also arrives, sLastWifi suppresses the repeat.
        check(context);
    }

    private static void check(final Context context) {
        HandlerUtil.getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                String name = CoreConstant.DevIdGenerator.getWifiName(context);
                String mac = CoreConstant.DevIdGenerator.getWifiMac(context);
                // With no WiFi, sLastWifi is kept, so going back to the same network after a drop
                // sends no new report.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(mac)) {
                    return;
                }
                // A null part becomes "null": name null and MAC "m" give "null|m". This key is
                // only compared and never sent.
                String wifi = name + "|" + mac;
                if (wifi.equals(sLastWifi)) {
                    return;
                }
                sLastWifi = wifi;
                GlobalConfig config = GlobalConfig.getInstance();
                String searchId = config.isApplyNewVersion(config.wifiReportWithoutSearchID) ? "" : CoreConstant.LIFETIME_ID;
                Map<String, String> data = new HashMap<>();
                data.put("op1", "WIFI_CONNECTED");
                data.put("opt_wifi_name", name);
                data.put("opt_wifi_mac", mac);
                NetUtils.AsyncRcvReport(context, new TraceRcvBean(searchId, 0), "wifi", data);
            }
        });
    }
}
